/*
 * Binds BeforeLoginActivity's checkbox and agreement text view, and routes clicks on the agreement
 * text and on both login buttons to the activity's click(View), which branches on view id. The
 * clickable views are kept here so unbind can detach their listeners. unbind runs once, nulling
 * the activity's fields before the base binding unbinds.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class BeforeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BeforeLoginActivity target;

  private View tvAgreementView;

  private View loginPhoneView;

  private View loginWeixinView;

  @UiThread
  public BeforeLoginActivity_ViewBinding(BeforeLoginActivity target) {
    // Defaults the lookup root to the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeforeLoginActivity_ViewBinding(final BeforeLoginActivity target, View source) {
    super(target, source);

    this.target = target;

    target.checkBox = Utils.findRequiredViewAsType(source, R.id.cb_user_agreement, "field 'checkBox'", CheckBox.class);
    // One lookup serves both the tvAgreement field and the click listener. castView then checks
    // that the view is a TextView and throws if it is not.
    View view = Utils.findRequiredView(source, R.id.tv_user_agreement, "field 'tvAgreement' and method 'click'");
    target.tvAgreement = Utils.castView(view, R.id.tv_user_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    // Debouncing ignores clicks that arrive before the main thread has processed the previous one,
    // so a double tap cannot start two login flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_phone, "method 'click'");
    loginPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_weixin, "method 'click'");
    loginWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BeforeLoginActivity target = this.target;
    // Guards against a double unbind, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBox = null;
    target.tvAgreement = null;

    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    loginPhoneView.setOnClickListener(null);
    loginPhoneView = null;
    loginWeixinView.setOnClickListener(null);
    loginWeixinView = null;

    super.unbind();
  }
}
