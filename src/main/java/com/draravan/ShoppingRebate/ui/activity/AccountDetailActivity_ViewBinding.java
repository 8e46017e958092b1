/*
 * Binds AccountDetailActivity's TabLayout (id tabLayout) and ViewPager (id pager) into its tab and
 * pager fields, and sets both to null on unbind. The one-argument constructor uses the window's
 * decor view as the search root.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class AccountDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view is missing or of the wrong type, so a layout without these
    // ids fails here rather than later.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    AccountDetailActivity target = this.target;
    // unbind may run only once; after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.tab = null;
    target.pager = null;

    super.unbind();
  }
}
