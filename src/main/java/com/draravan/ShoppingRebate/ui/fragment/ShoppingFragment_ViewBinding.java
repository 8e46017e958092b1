/*
 * Connects ShoppingFragment's fields to views found by id under the given root and sends clicks on
 * the iv_up image to the fragment's click method through a debouncing listener. The constructor
 * fills the ten fields, and unbind nulls them and detaches the single listener. Calling unbind a
 * second time throws, because target is cleared on the first call.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingFragment_ViewBinding implements Unbinder {
    private ShoppingFragment target;

    private View view7f0901a1;

    @UiThread
    public ShoppingFragment_ViewBinding(final ShoppingFragment target, View source) {
        this.target = target;

        View view;
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg, "field 'radioGroup'", RadioGroup.class);
        target.rbTaobao = Utils.findRequiredViewAsType(source, R.id.rb_t, "field 'rbTaobao'", RadioButton.class);
        target.rbJingdong = Utils.findRequiredViewAsType(source, R.id.rb_j, "field 'rbJingdong'", RadioButton.class);
        target.rbPinduoduo = Utils.findRequiredViewAsType(source, R.id.rb_p, "field 'rbPinduoduo'", RadioButton.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The view is fetched untyped first because the same object is needed both as the click
        // target and for the ImageView field.
        view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
        // castView throws, naming the field, if the view found is not an ImageView.
        target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
        view7f0901a1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        // topView and layoutTitle are plain View fields, so they need no type check.
        target.topView = Utils.findRequiredView(source, R.id.top_tab, "field 'topView'");
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.tv_category_shopping, "field 'topTextView'", TextView.class);
        target.layoutTitle = Utils.findRequiredView(source, R.id.shopping_title, "field 'layoutTitle'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioGroup = null;
        target.rbTaobao = null;
        target.rbJingdong = null;
        target.rbPinduoduo = null;
        target.refreshLayout = null;
        target.ivUp = null;
        target.recyclerView = null;
        target.topView = null;
        target.topTextView = null;
        target.layoutTitle = null;

        // Only iv_up had a listener, so it is the only view kept for detaching here.
        view7f0901a1.setOnClickListener(null);
        view7f0901a1 = null;
    }
}
