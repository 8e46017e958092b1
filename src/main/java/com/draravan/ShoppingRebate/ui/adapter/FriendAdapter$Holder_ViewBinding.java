/*
 * Wires each view field of FriendAdapter.Holder to the view with the matching id inside a row, and
 * later clears those fields again. The constructor does all lookups at once and stops on any id
 * the row lacks. It keeps the holder so unbind can null the same fields, and unbind may run only
 * once per binding.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

/**
 * Implements Unbinder, so the holder's bind call can hand back an object that releases the view
 * references.
 */
public class FriendAdapter$Holder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FriendAdapter.Holder target;

  /**
   * Runs on the UI thread because it walks the view hierarchy under source.
   */
  @UiThread
  public FriendAdapter$Holder_ViewBinding(FriendAdapter.Holder target, View source) {
    this.target = target;

    // Each required lookup searches source for the id and throws, naming the field from the quoted
    // description, if the id is absent. The typed variant also casts to the given class, so a
    // layout view of another type fails here rather than at first use.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'imageView'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.circle_image, "field 'ivUser'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    // voucher, extension and superView are kept as plain View, so no cast is checked for them.
    target.voucher = Utils.findRequiredView(source, R.id.ll_voucher, "field 'voucher'");
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvPromoteProfit = Utils.findRequiredViewAsType(source, R.id.tv_promote_profit, "field 'tvPromoteProfit'", TextView.class);
    target.tvMarkHigh = Utils.findRequiredViewAsType(source, R.id.tv_mark_high, "field 'tvMarkHigh'", TextView.class);
    target.tvMarkLow = Utils.findRequiredViewAsType(source, R.id.tv_mark_low, "field 'tvMarkLow'", TextView.class);
    target.tvMarkSuper = Utils.findRequiredViewAsType(source, R.id.tv_mark_super, "field 'tvMarkSuper'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvSuper = Utils.findRequiredViewAsType(source, R.id.tv_super, "field 'tvSuper'", TextView.class);
    // ivLow, ivSuper and ivHigh are looked up as TextView to match the holder's declared field
    // types; the adapter only sets their backgrounds.
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", TextView.class);
    target.ivSuper = Utils.findRequiredViewAsType(source, R.id.iv_super, "field 'ivSuper'", TextView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", TextView.class);
    target.extension = Utils.findRequiredView(source, R.id.layout_extension, "field 'extension'");
    target.superView = Utils.findRequiredView(source, R.id.layout_super, "field 'superView'");
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection_item_product, "field 'tvCollection'", TextView.class);
    target.tvRob = Utils.findRequiredViewAsType(source, R.id.tv_rob, "field 'tvRob'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer points at the holder once the method
    // returns.
    this.target = null;

    // Nulling every bound field drops the holder's references to the row views. Any later read
    // through the holder sees null.
    target.imageView = null;
    target.ivUser = null;
    target.tvTitle = null;
    target.tvType = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.tvOriginalPrice = null;
    target.tvPresentPrice = null;
    target.voucher = null;
    target.tvVoucher = null;
    target.tvPromoteProfit = null;
    target.tvMarkHigh = null;
    target.tvMarkLow = null;
    target.tvMarkSuper = null;
    target.tvHigh = null;
    target.tvLow = null;
    target.tvSuper = null;
    target.ivLow = null;
    target.ivSuper = null;
    target.ivHigh = null;
    target.extension = null;
    target.superView = null;
    target.tvCollection = null;
    target.tvRob = null;
  }
}
