/*
 * Attaches ModifyForwardActivity's eight view fields by id and routes clicks on the send-code text
 * and the confirm button to its click method. Both clickable views are kept so unbind can detach
 * their listeners, and a second unbind is rejected.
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

public class ModifyForwardActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ModifyForwardActivity target;

    private View sendVerifyClickView;
    private View confirmClickView;

    @UiThread
    public ModifyForwardActivity_ViewBinding(ModifyForwardActivity target) {
        // The decor view is the root for all id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyForwardActivity_ViewBinding(final ModifyForwardActivity target, View source) {
        super(target, source);
        this.target = target;

        target.verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'verify'", LinearLayout.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'password'", LinearLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvPhone'", TextView.class);
        target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
        View view;
        // The send-code view is both a field and a click source, so it is found once as a plain
        // view and then cast, with the error text naming both uses.
        view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvVerify' and method 'click'");
        target.tvVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvVerify'", TextView.class);
        sendVerifyClickView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so
        // one tap cannot run click twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The id of p0 decides in click() which action runs.
                target.click(p0);
            }
        });
        target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
        target.etConfirmNewPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_pwd, "field 'etConfirmNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.confirm, "field 'button' and method 'click'");
        target.button = Utils.castView(view, R.id.confirm, "field 'button'", Button.class);
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyForwardActivity target = this.target;
        // Clearing target before touching the fields makes a repeated unbind throw instead of
        // failing on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verify = null;
        target.password = null;
        target.tvPhone = null;
        target.etVerify = null;
        target.tvVerify = null;
        target.etNewPwd = null;
        target.etConfirmNewPwd = null;
        target.button = null;

        // Listeners are removed so the views no longer hold a reference back to the activity.
        sendVerifyClickView.setOnClickListener(null);
        sendVerifyClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;

        super.unbind();
    }
}
