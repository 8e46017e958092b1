/*
 * Gives the friend-share and other-channel views of an ExtensionActivity debounced click listeners
 * that forward to its click method; no fields are bound. unbind clears the target and both
 * listeners, then calls the base unbind, and throws if it is called a second time.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ExtensionActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExtensionActivity target;

  private View toFriend;

  private View toThird;

  @UiThread
  public ExtensionActivity_ViewBinding(ExtensionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the layout lacks this id; the quoted text names the target method in that error.
    view = Utils.findRequiredView(source, R.id.to_friend, "method 'click'");
    toFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_third, "method 'click'");
    toThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    toFriend.setOnClickListener(null);
    toFriend = null;
    toThird.setOnClickListener(null);
    toThird = null;

    super.unbind();
  }
}
