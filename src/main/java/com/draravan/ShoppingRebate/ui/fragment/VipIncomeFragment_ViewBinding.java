/*
 * Connects VipIncomeFragment's three view fields to views found in the inflated layout, and clears
 * them again on unbind.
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

public class VipIncomeFragment_ViewBinding implements Unbinder {
  private VipIncomeFragment target;

  @UiThread
  public VipIncomeFragment_ViewBinding(VipIncomeFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the layout lacks the id or the view has
    // another type. A layout mismatch therefore fails at binding time.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipIncomeFragment target = this.target;
    // The target is nulled on the first unbind, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
