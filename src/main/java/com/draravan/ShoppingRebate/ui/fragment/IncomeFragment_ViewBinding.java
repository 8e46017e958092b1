/*
 * Looks up the income list, refresh layout and loading layout by id in the source view and stores
 * them in the IncomeFragment's fields. unbind nulls them. Each lookup requires a view of the named
 * type to exist. unbind may run only once, because a second call finds the target already cleared
 * and throws.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IncomeFragment_ViewBinding implements Unbinder {
  private IncomeFragment target;

  @UiThread
  public IncomeFragment_ViewBinding(IncomeFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields means any later unbind call fails the null check
    // above.
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
