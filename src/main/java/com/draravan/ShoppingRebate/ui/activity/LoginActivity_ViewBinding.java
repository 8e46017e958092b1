/*
 * Binds LoginActivity's inputs, the send-code and login buttons and the three optional field
 * containers from the layout, after the base binding has bound its own views. Only the two buttons
 * get listeners; both are debounced and forward to the activity's click, which switches on the
 * view id. unbind reverses this in the same split: this class nulls its fields and detaches its
 * two listeners, then hands over to the base unbind.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  private View tvSendVerifyView;
  private View btLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without a source view, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The base class binds first, before this class adds its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is absent or the
    // view has a different type.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    target.etQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'etQQ'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvVerify' and method 'click'");
    target.tvVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvVerify'", TextView.class);
    tvSendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'btLogin' and method 'click'");
    target.btLogin = Utils.castView(view, R.id.bt_login, "field 'btLogin'", TextView.class);
    btLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The containers are bound as plain View because the activity only changes their visibility.
    target.layoutQQ = Utils.findRequiredView(source, R.id.qq_layout, "field 'layoutQQ'");
    target.layoutWx = Utils.findRequiredView(source, R.id.wx_layout, "field 'layoutWx'");
    target.layoutInvite = Utils.findRequiredView(source, R.id.invite_layout, "field 'layoutInvite'");
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerify = null;
    target.etQQ = null;
    target.etWx = null;
    target.etInvite = null;
    target.tvVerify = null;
    target.btLogin = null;
    target.layoutQQ = null;
    target.layoutWx = null;
    target.layoutInvite = null;

    tvSendVerifyView.setOnClickListener(null);
    tvSendVerifyView = null;
    btLoginView.setOnClickListener(null);
    btLoginView = null;

    // The base unbind runs last, after this class's references are cleared.
    super.unbind();
  }
}
