/*
 * Binds MyAdActivity's list, refresh layout and loading overlay to views under a source view,
 * using the window's decor view when none is given. unbind clears them again. No click listeners
 * are attached here.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyAdActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyAdActivity target;

    @UiThread
    public MyAdActivity_ViewBinding(MyAdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyAdActivity_ViewBinding(MyAdActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.listView = Utils.findRequiredViewAsType(source, R.id.lv_ad_launch, "field 'listView'", ListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    }

    @Override
    public void unbind() {
        MyAdActivity target = this.target;
        // Unbinding twice fails here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;

        super.unbind();
    }
}
