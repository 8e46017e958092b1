/*
 * Binds the product item holder's views by id from the item view and clears every binding on
 * unbind. Each lookup is required, so a layout missing any of these ids fails at binding time with
 * an error naming the field. The constructor and unbind list the same fields, so a new binding
 * must be added to both.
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
 * Holds the holder only between construction and unbind; after unbind this object keeps no
 * reference to it.
 */
public class ProductAdapter$Holder_ViewBinding implements Unbinder {
  private ProductAdapter.Holder target;

  @UiThread
  public ProductAdapter$Holder_ViewBinding(ProductAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup searches the view tree under source, so source must be the inflated item layout.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'imageView'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRob = Utils.findRequiredViewAsType(source, R.id.tv_rob, "field 'tvRob'", TextView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection_item_product, "field 'tvCollection'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    // voucher, superView and extension are bound as plain View; the other fields are cast to their
    // declared type.
    target.voucher = Utils.findRequiredView(source, R.id.ll_voucher, "field 'voucher'");
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvMarkLow = Utils.findRequiredViewAsType(source, R.id.tv_mark_low, "field 'tvMarkLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvMarkHigh = Utils.findRequiredViewAsType(source, R.id.tv_mark_high, "field 'tvMarkHigh'", TextView.class);
    target.tvPromoteProfit = Utils.findRequiredViewAsType(source, R.id.tv_promote_profit, "field 'tvPromoteProfit'", TextView.class);
    target.superView = Utils.findRequiredView(source, R.id.layout_super, "field 'superView'");
    target.tvSuper = Utils.findRequiredViewAsType(source, R.id.tv_super, "field 'tvSuper'", TextView.class);
    target.tvMarkSuper = Utils.findRequiredViewAsType(source, R.id.tv_mark_super, "field 'tvMarkSuper'", TextView.class);
    target.extension = Utils.findRequiredView(source, R.id.layout_extension, "field 'extension'");
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    // ivLow, ivHigh and ivSuper are looked up as TextView despite their prefix, so their layout
    // views must be TextView or a subclass.
    target.ivLow = Utils.findRequiredViewAsType(source, R.id.iv_low, "field 'ivLow'", TextView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", TextView.class);
    target.ivSuper = Utils.findRequiredViewAsType(source, R.id.iv_super, "field 'ivSuper'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws above instead of nulling the fields
    // twice.
    this.target = null;

    // Nulling each field lets the holder drop its view references once unbound.
    target.imageView = null;
    target.tvType = null;
    target.tvTitle = null;
    target.tvRob = null;
    target.tvCollection = null;
    target.tvPresentPrice = null;
    target.tvOriginalPrice = null;
    target.voucher = null;
    target.tvLow = null;
    target.tvMarkLow = null;
    target.tvHigh = null;
    target.tvMarkHigh = null;
    target.tvPromoteProfit = null;
    target.superView = null;
    target.tvSuper = null;
    target.tvMarkSuper = null;
    target.extension = null;
    target.tvVoucher = null;
    target.ivLow = null;
    target.ivHigh = null;
    target.ivSuper = null;
  }
}
