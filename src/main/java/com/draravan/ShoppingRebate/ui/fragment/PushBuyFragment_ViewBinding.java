/*
 * Assigns the recycler, refresh layout and loading layout of the push-buy page to the fragment's
 * fields and clears them again in unbind. No listeners are set, so unbinding only nulls fields. A
 * second unbind throws because the target is already cleared.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PushBuyFragment_ViewBinding implements Unbinder {
  private PushBuyFragment target;

  @UiThread
  public PushBuyFragment_ViewBinding(PushBuyFragment target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing from the layout or the view there has another
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
  }
}
