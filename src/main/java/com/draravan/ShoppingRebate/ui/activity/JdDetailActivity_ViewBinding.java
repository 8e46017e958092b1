/*
 * Assigns JdDetailActivity's webView and container_ fields from the view tree and clears them in
 * unbind; no click listeners are involved. Either lookup throws if its id is missing or the view
 * has another type, and unbind throws if it is called a second time.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class JdDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private JdDetailActivity target;

  @UiThread
  public JdDetailActivity_ViewBinding(JdDetailActivity target) {
    // Searches the window's decor view when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JdDetailActivity_ViewBinding(JdDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.container_ = Utils.findRequiredViewAsType(source, R.id.container_, "field 'container_'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    JdDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with the window even if the activity object
    // is still held.
    target.webView = null;
    target.container_ = null;

    super.unbind();
  }
}
