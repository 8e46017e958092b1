/*
 * Connects VipActivity's webview and bt_vip views to its webView and button fields and routes
 * bt_vip clicks to click through a DebouncingOnClickListener. unbind clears both fields and the
 * listener, and throws IllegalStateException when called a second time.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class VipActivity_ViewBinding implements Unbinder {
  private VipActivity target;

  private View btVipView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Uses the window's decor view as root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    View view;
    // One view serves as both the button field and the click source, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.bt_vip, "field 'button' and method 'click'");
    target.button = Utils.castView(view, R.id.bt_vip, "field 'button'", Button.class);
    btVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.button = null;

    // The listener is removed before the reference is dropped, so the button no longer calls into
    // the activity.
    btVipView.setOnClickListener(null);
    btVipView = null;
  }
}
