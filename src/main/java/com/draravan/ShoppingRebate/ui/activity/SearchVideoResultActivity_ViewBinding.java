/*
 * Binds SearchVideoResultActivity's view fields to views found by id in the layout, and sends taps
 * on the up, back and search views to the activity's click method. ButterKnife's debouncing
 * listener drops a second tap that arrives too soon after the first. unbind clears the fields and
 * the listeners, and the stored target lets it detect a second call.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchVideoResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchVideoResultActivity target;

    private View ivUpView;
    private View ivBackView;
    private View tvSearchView;

    @UiThread
    public SearchVideoResultActivity_ViewBinding(SearchVideoResultActivity target) {
        // With no view given, the bindings look up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchVideoResultActivity_ViewBinding(SearchVideoResultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.editTextView = Utils.findRequiredViewAsType(source, R.id.et, "field 'editTextView'", ClearEditTextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        View view;
        // iv_up is both a bound field and a click source, so it is found once, cast for the field,
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
        target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
        ivUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // Back and search have no fields; their views are kept only so unbind can remove the
        // listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchVideoResultActivity target = this.target;
        // The target is set to null on the first unbind, so a second call fails here rather than
        // touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextView = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.loadingLayout = null;
        target.ivUp = null;

        // The listeners hold the target, so clearing them stops taps from reaching an activity
        // that has been unbound.
        ivUpView.setOnClickListener(null);
        ivUpView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

        super.unbind();
    }
}
