/*
 * Connects WithdrawFragment's four view fields to the inflated layout, and routes taps on the time
 * selector to its click method. unbind reverses both.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawFragment_ViewBinding implements Unbinder {
  private WithdrawFragment target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View viewSelectTime;

  @UiThread
  public WithdrawFragment_ViewBinding(final WithdrawFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'listView'", ListView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time_withdraw, "field 'tvTime'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The selector is required too: binding throws if the layout has no view_select_time, naming
    // the click method.
    view = Utils.findRequiredView(source, R.id.view_select_time, "method 'click'");
    viewSelectTime = view;
    // A DebouncingOnClickListener ignores taps that come in quick succession, so one double tap
    // passes a single click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.tvTime = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // Removing the listener stops the selector from calling into the fragment after unbind.
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
  }
}
