/*
 * Connects RedHistoryFragment's list, refresh layout and loading layout to views found by id under
 * the given root. No click listeners are bound, so unbind only nulls the three fields. A second
 * unbind throws because target is already cleared.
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

public class RedHistoryFragment_ViewBinding implements Unbinder {
    private RedHistoryFragment target;

    @UiThread
    public RedHistoryFragment_ViewBinding(RedHistoryFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_income, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
    }
}
