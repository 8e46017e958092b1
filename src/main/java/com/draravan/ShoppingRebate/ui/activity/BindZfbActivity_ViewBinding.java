/*
 * Binds BindZfbActivity's inputs, panels and labels from the layout, and sends clicks on the
 * confirm button and the send-code label to the activity's click(View), which branches on view id.
 * Both clickable views are also kept here so unbind can remove their listeners. unbind runs once,
 * nulls every bound field, and then lets the base binding unbind.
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

public class BindZfbActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BindZfbActivity target;

  private View confirmView;

  private View tvSendVerifyView;

  @UiThread
  public BindZfbActivity_ViewBinding(BindZfbActivity target) {
    // Defaults the lookup root to the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindZfbActivity_ViewBinding(final BindZfbActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account_forward_alipay, "field 'etAccount'", EditText.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name_forward_alipay, "field 'etRealName'", EditText.class);
    // A single lookup feeds both the button field and its listener. castView throws if the view is
    // not a Button.
    View view = Utils.findRequiredView(source, R.id.confirm, "field 'button' and method 'click'");
    target.button = Utils.castView(view, R.id.confirm, "field 'button'", Button.class);
    confirmView = view;
    // Debouncing ignores clicks that arrive before the main thread has processed the previous one,
    // so one tap triggers one modify() or sendVerify().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'verify'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvVerify' and method 'click'");
    target.tvVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvVerify'", TextView.class);
    tvSendVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // A missing ll_pwd view makes this lookup throw, and the activity cannot open.
    target.password = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'password'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BindZfbActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etRealName = null;
    target.button = null;
    target.verify = null;
    target.tvPhone = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.password = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    tvSendVerifyView.setOnClickListener(null);
    tvSendVerifyView = null;

    super.unbind();
  }
}
