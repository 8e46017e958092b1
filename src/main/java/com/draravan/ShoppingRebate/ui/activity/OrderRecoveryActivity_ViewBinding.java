/*
 * Binds OrderRecoveryActivity's tab strip from its layout on construction and clears it on unbind.
 * When only the activity is given, the window's decor view is searched, and a missing tabLayout id
 * throws.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class OrderRecoveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OrderRecoveryActivity target;

  @UiThread
  public OrderRecoveryActivity_ViewBinding(OrderRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRecoveryActivity_ViewBinding(OrderRecoveryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
  }

  @Override
  public void unbind() {
    OrderRecoveryActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;

    super.unbind();
  }
}
