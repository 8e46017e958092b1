/*
 * Connects the to_friend and to_third buttons of InviteFriend2Activity to its click method through
 * debounced listeners and removes those listeners in unbind. Each lookup throws if its id is
 * missing from the source tree. unbind may run only once, and a second call throws
 * IllegalStateException.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class InviteFriend2Activity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriend2Activity target;

  /**
   * Kept only so unbind can detach the listener.
   */
  private View toFriendView;

  private View toThirdView;

  @UiThread
  public InviteFriend2Activity_ViewBinding(InviteFriend2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriend2Activity_ViewBinding(final InviteFriend2Activity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // No field is assigned; click tells the two buttons apart by id.
    view = Utils.findRequiredView(source, R.id.to_friend, "method 'click'");
    toFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_third, "method 'click'");
    toThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriend2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching drops the listener, and with it the captured reference to the activity.
    toFriendView.setOnClickListener(null);
    toFriendView = null;
    toThirdView.setOnClickListener(null);
    toThirdView = null;

    super.unbind();
  }
}
