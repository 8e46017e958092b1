/*
 * Binds a TitleHolder's category text view by id and clears it on unbind.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class ProductAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ProductAdapter.TitleHolder target;

  @UiThread
  public ProductAdapter$TitleHolder_ViewBinding(ProductAdapter.TitleHolder target, View source) {
    this.target = target;

    // A required lookup: a missing tv_category_shopping id fails immediately with an error naming
    // tvCategory.
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category_shopping, "field 'tvCategory'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target cleared before the field, so a repeated unbind throws rather than silently
    // succeeding.
    this.target = null;

    target.tvCategory = null;
  }
}
