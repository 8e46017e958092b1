/*
 * Binds the nickname edit field by id and sends confirm-button clicks to ModifyNickActivity.click,
 * undoing both on unbind.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ModifyNickActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyNickActivity target;

    private View confirmClickView;

    @UiThread
    public ModifyNickActivity_ViewBinding(ModifyNickActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyNickActivity_ViewBinding(final ModifyNickActivity target, View source) {
        super(target, source);
        this.target = target;

        target.editText = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'editText'", EditText.class);
        View view;
        // The confirm button is only a click source, not a field, so it is found without a cast.
        view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
        confirmClickView = view;
        // Rapid repeat clicks are dropped by the debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyNickActivity target = this.target;
        // Nulling target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;

        // Detaches the click listener so the button stops referring to the activity.
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;

        super.unbind();
    }
}
