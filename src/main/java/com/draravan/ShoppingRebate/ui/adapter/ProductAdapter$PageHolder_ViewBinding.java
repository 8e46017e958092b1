/*
 * Binds a PageHolder's category pager and page indicator from its item view and clears both on
 * unbind.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.CustomViewPager;
import com.rd.PageIndicatorView;

public class ProductAdapter$PageHolder_ViewBinding implements Unbinder {
  private ProductAdapter.PageHolder target;

  @UiThread
  public ProductAdapter$PageHolder_ViewBinding(ProductAdapter.PageHolder target, View source) {
    this.target = target;

    // Cast to the app's CustomViewPager, so the layout must use that class at this id.
    target.pager = Utils.findRequiredViewAsType(source, R.id.view_pager_category, "field 'pager'", CustomViewPager.class);
    // Cast to PageIndicatorView from the com.rd library; a different view type at this id fails
    // the cast.
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicatorView'", PageIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.PageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws above.
    this.target = null;

    target.pager = null;
    target.indicatorView = null;
  }
}
