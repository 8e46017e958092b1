/*
 * Fills and clears the six view fields of an OrderAdapter.Holder for ButterKnife. The constructor
 * looks up each view by id inside the row, casts it to the field's type and stores it on the
 * holder. unbind drops those references and forgets the holder.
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

public class OrderAdapter$Holder_ViewBinding implements Unbinder {
  private OrderAdapter.Holder target;

  @UiThread
  public OrderAdapter$Holder_ViewBinding(OrderAdapter.Holder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws an error. The quoted field name appears in
    // that error message.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item_order, "field 'imageView'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_order, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvBackPrice = Utils.findRequiredViewAsType(source, R.id.tv_back_price, "field 'tvBackPrice'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type_item_order, "field 'tvType'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number_item_order, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter.Holder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvBackPrice = null;
    target.tvType = null;
    target.tvNumber = null;
  }
}
