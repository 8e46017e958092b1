/*
 * Wires a ProductDetailActivity to its layout. The constructor looks up each required view under
 * the source root and stores it in the activity's fields. It also routes clicks on five views to
 * the activity's single click(View) method, which tells them apart by the view it is passed. The
 * base class binding is made first and released last. Each clickable view is also kept in a field
 * here so unbind can detach its listener. unbind may run at most once, and afterwards the
 * activity's view fields are null.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.youth.banner.Banner;

public class ProductDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private ProductDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from this same view. The other four view
   * fields below serve the same purpose.
   */
  private View view7f070039;

  private View view7f07006d;

  private View view7f07008b;

  private View view7f07008c;

  private View view7f0700db;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity hierarchy. The
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(final ProductDetailActivity target, View source) {
    // Base bindings are made before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup stops the constructor with an exception naming the field if the id is
    // absent or the view has the wrong type.
    target.container_ = Utils.findRequiredViewAsType(source, R.id.container_, "field 'container_'", LinearLayout.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    target.tvSharePrice = Utils.findRequiredViewAsType(source, R.id.tv_share_price, "field 'tvSharePrice'", TextView.class);
    target.tvBuySelfPrice = Utils.findRequiredViewAsType(source, R.id.tv_buy_self_price, "field 'tvBuySelfPrice'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View and then
    // cast, so the same reference can receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_collection_detail, "field 'ivCollection' and method 'click'");
    target.ivCollection = Utils.castView(view, R.id.iv_collection_detail, "field 'ivCollection'", ImageView.class);
    view7f070039 = view;
    // The debouncing listener drops a click that follows another too quickly, then hands the view
    // to the activity's shared click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tv_present_price, "field 'tvPresentPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvVoucherAfter = Utils.findRequiredViewAsType(source, R.id.tv_voucher_after, "field 'tvVoucherAfter'", TextView.class);
    target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
    target.tvLow = Utils.findRequiredViewAsType(source, R.id.tv_low, "field 'tvLow'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvRob = Utils.findRequiredViewAsType(source, R.id.tv_rob, "field 'tvRob'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMarkLow = Utils.findRequiredViewAsType(source, R.id.tv_mark_low, "field 'tvMarkLow'", TextView.class);
    target.tvMarkHigh = Utils.findRequiredViewAsType(source, R.id.tv_mark_high, "field 'tvMarkHigh'", TextView.class);
    // voucherView is held as a plain View on the activity, so no cast is needed before attaching
    // the listener.
    view = Utils.findRequiredView(source, R.id.layout_voucher, "field 'voucherView' and method 'click'");
    target.voucherView = view;
    view7f0700db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The last three click targets have no field on the activity. The reference kept here is the
    // only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.buy_self, "method 'click'");
    view7f07006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_buy, "method 'click'");
    view7f07008c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_detail, "method 'click'");
    view7f07008b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProductDetailActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already-cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    // Nulling the activity's view references lets the views be collected while the activity object
    // lives on.
    target.container_ = null;
    target.tvCollection = null;
    target.tvSharePrice = null;
    target.tvBuySelfPrice = null;
    target.ivCollection = null;
    target.tvPresentPrice = null;
    target.tvOriginalPrice = null;
    target.tvName = null;
    target.tvType = null;
    target.banner = null;
    target.tvVoucherAfter = null;
    target.tvVoucher = null;
    target.tvLow = null;
    target.tvHigh = null;
    target.tvRob = null;
    target.tvTime = null;
    target.tvMarkLow = null;
    target.tvMarkHigh = null;
    target.voucherView = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // the activity.
    view7f070039.setOnClickListener(null);
    view7f070039 = null;
    view7f0700db.setOnClickListener(null);
    view7f0700db = null;
    view7f07006d.setOnClickListener(null);
    view7f07006d = null;
    view7f07008c.setOnClickListener(null);
    view7f07008c = null;
    view7f07008b.setOnClickListener(null);
    view7f07008b = null;

    // Base bindings are released last, in reverse of the construction order.
    super.unbind();
  }
}
