/*
 * Binds ArticleFragment's tab and pager fields to the views with matching ids under the given
 * root. Clicks on the search, category menu and novel views are all sent to the fragment's click
 * method. Each listener is a DebouncingOnClickListener, which ignores clicks that arrive right
 * after one was handled. unbind nulls the fields and removes the listeners, and it may be called
 * only once.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class ArticleFragment_ViewBinding implements Unbinder {
  private ArticleFragment target;

  /**
   * These views are kept so unbind can remove the listeners set on them.
   */
  private View rlSearchView;
  private View categoryMenuView;
  private View tvNovelView;

  @UiThread
  public ArticleFragment_ViewBinding(final ArticleFragment target, View source) {
    this.target = target;

    View view;
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_menu, "method 'click'");
    categoryMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Novel, "method 'click'");
    tvNovelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;

    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    categoryMenuView.setOnClickListener(null);
    categoryMenuView = null;
    tvNovelView.setOnClickListener(null);
    tvNovelView = null;
  }
}
