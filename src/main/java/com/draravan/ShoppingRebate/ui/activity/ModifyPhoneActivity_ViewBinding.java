/*
 * Binds ModifyPhoneActivity's annotated fields to views found under a source view. It also routes
 * taps on the confirm button and both send labels to the activity's click method. The one-argument
 * constructor uses the window's decor view as the source. unbind reverses the work by clearing
 * fields and listeners, and it may run only once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ModifyPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind; unbind relies on this to detect a second call.
     */
    private ModifyPhoneActivity target;

    /**
     * Kept so that unbind can detach the click listeners from these views.
     */
    private View verifyView, sendNewVerifyView, confirmView;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'verify'", LinearLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'password'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvPhone'", TextView.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvVerify' and method 'click'");
        target.tvVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvVerify'", TextView.class);
        verifyView = view;
        // The debouncing listener lets rapid repeated taps reach click only once, and it hands
        // over the tapped view so click can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send_new_verify, "field 'tvSendNewVerify' and method 'click'");
        target.tvSendNewVerify = Utils.castView(view, R.id.tv_send_new_verify, "field 'tvSendNewVerify'", TextView.class);
        sendNewVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
        target.etNewVerify = Utils.findRequiredViewAsType(source, R.id.et_new_verify, "field 'etNewVerify'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'button' and method 'click'");
        target.button = Utils.castView(view, R.id.confirm, "field 'button'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // A second unbind fails here instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verify = null;
        target.password = null;
        target.tvPhone = null;
        target.etVerify = null;
        target.tvVerify = null;
        target.tvSendNewVerify = null;
        target.etNewPhone = null;
        target.etNewVerify = null;
        target.button = null;

        // Listeners are removed before the view references are dropped, so the views no longer
        // point back at the activity.
        verifyView.setOnClickListener(null);
        verifyView = null;
        sendNewVerifyView.setOnClickListener(null);
        sendNewVerifyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        // The base class's bindings are released last, after this class's own fields.
        super.unbind();
    }
}
