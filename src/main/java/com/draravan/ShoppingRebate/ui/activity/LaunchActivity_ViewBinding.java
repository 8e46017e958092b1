/*
 * Binds LaunchActivity's launch text and image views from the inflated layout and routes clicks on
 * both to the activity's single click(View) method through debouncing listeners. The binding keeps
 * its own references to the two clicked views so that unbind can detach their listeners after the
 * activity's fields are nulled.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  private View tvTimeLaunchView;
  private View ivLaunchView;

  @UiThread
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    // With no explicit source, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchActivity_ViewBinding(final LaunchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_time_launch, "field 'textView' and method 'click'");
    target.textView = Utils.castView(view, R.id.tv_time_launch, "field 'textView'", TextView.class);
    tvTimeLaunchView = view;
    // Both listeners pass the clicked view to click, which has to tell the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_launch, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.iv_launch, "field 'imageView'", ImageView.class);
    ivLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // A second unbind call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.imageView = null;

    tvTimeLaunchView.setOnClickListener(null);
    tvTimeLaunchView = null;
    ivLaunchView.setOnClickListener(null);
    ivLaunchView = null;
  }
}
