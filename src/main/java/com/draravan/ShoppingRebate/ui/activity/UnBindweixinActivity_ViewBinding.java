/*
 * Connects UnBindweixinActivity's annotated fields to views found under a root view, and routes
 * clicks on the send-code and confirm views to the activity's click method. The constructor looks
 * up each required view by id and fails with an error naming the field if one is absent. It keeps
 * the two clickable views so unbind can detach their listeners. unbind may run only once: it nulls
 * the activity's fields, removes both listeners, then lets the base class release its own
 * bindings.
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

public class UnBindweixinActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnBindweixinActivity target;

  private View tvVerifyView;

  private View confirmView;

  @UiThread
  public UnBindweixinActivity_ViewBinding(UnBindweixinActivity target) {
    // Uses the window's decor view as the search root, so it works only after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindweixinActivity_ViewBinding(final UnBindweixinActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.verify = Utils.findRequiredViewAsType(source, R.id.ll_verify, "field 'verify'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvPhone'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_verify, "field 'tvVerify' and method 'click'");
    target.tvVerify = Utils.castView(view, R.id.tv_send_verify, "field 'tvVerify'", TextView.class);
    tvVerifyView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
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
    UnBindweixinActivity target = this.target;
    // A second call fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verify = null;
    target.tvPhone = null;
    target.etVerify = null;
    target.tvVerify = null;
    target.button = null;

    tvVerifyView.setOnClickListener(null);
    tvVerifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
