/*
 * Binds the tab strip and pager of a PushBuActivity to its views and clears them on unbind. The
 * base class binding is made before these two fields and released after them.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class PushBuActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PushBuActivity target;

  @UiThread
  public PushBuActivity_ViewBinding(PushBuActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushBuActivity_ViewBinding(PushBuActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PushBuActivity target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;

    super.unbind();
  }
}
