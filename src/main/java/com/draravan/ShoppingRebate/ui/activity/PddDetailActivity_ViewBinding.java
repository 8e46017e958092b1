/*
 * Binds PddDetailActivity's web view and container_ layout when constructed and clears both fields
 * when unbound. Without an explicit source view the activity window's decor view is searched, and
 * if either id is missing from the layout the lookup throws.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class PddDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PddDetailActivity target;

  @UiThread
  public PddDetailActivity_ViewBinding(PddDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PddDetailActivity_ViewBinding(PddDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.container_ = Utils.findRequiredViewAsType(source, R.id.container_, "field 'container_'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PddDetailActivity target = this.target;
    // Fails on a repeated unbind, since the first call nulls target before clearing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.container_ = null;

    super.unbind();
  }
}
