/*
 * Connects RecoveryManualFragment's annotated fields to views found by id under the given root,
 * and sends clicks on the store frame and the recovery button to the fragment's click method. The
 * constructor fills the fields and installs the listeners. unbind reverses this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;

public class RecoveryManualFragment_ViewBinding implements Unbinder {
    private RecoveryManualFragment target;

    /**
     * These keep the two clickable views so unbind can detach their listeners after the fragment's
     * fields are nulled.
     */
    private View view7f09015f;
    private View view7f090146;

    @UiThread
    public RecoveryManualFragment_ViewBinding(final RecoveryManualFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field in its message, when the id is missing
        // under source or the view is not of the given type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // One view serves both as the typeLayout field and as a click target, so it is looked up
        // once and reused.
        view = Utils.findRequiredView(source, R.id.frame_search_type, "field 'typeLayout' and method 'click'");
        target.typeLayout = view;
        view7f09015f = view;
        // DebouncingOnClickListener drops taps that come too quickly after the last one, so a
        // double tap does not open two popups or send two searches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.editText = Utils.findRequiredViewAsType(source, R.id.et_order_manual, "field 'editText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.recovery, "method 'click'");
        view7f090146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RecoveryManualFragment target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.loadingLayout = null;
        target.tvType = null;
        target.typeLayout = null;
        target.editText = null;

        // Removing the listener stops the view from holding a path back to the fragment through
        // the anonymous listener.
        view7f09015f.setOnClickListener(null);
        view7f09015f = null;
        view7f090146.setOnClickListener(null);
        view7f090146 = null;
    }
}
