/*
 * Connects BaseActivity's title views and back button to the layout: the constructor looks up the
 * required views and stores them on the activity, and unbind clears them again, once only.
 */
package com.draravan.ShoppingRebate.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View view2131231508;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Uses the window's decor view as the search root, which covers both the base layout and the
    // inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredView(source, R.id.base_title_layout, "field 'titleLayout'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.base_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.base_back, "method 'back'");
    view2131231508 = view;
    // The debouncing listener ignores a repeated click that arrives before the first is handled,
    // then forwards to onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvTitle = null;

    view2131231508.setOnClickListener(null);
    view2131231508 = null;
  }
}
