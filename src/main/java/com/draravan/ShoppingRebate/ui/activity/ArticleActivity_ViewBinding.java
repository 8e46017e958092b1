/*
 * Wires an ArticleActivity to its layout. The constructor looks up the tab layout and pager into
 * the activity's fields and puts click listeners on four views, all of which forward to the
 * activity's single click(View) handler, which tells them apart by view id. The listener views are
 * kept in fields so unbind can detach them. unbind may run only once, and it clears everything
 * before handing over to the base binding.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ArticleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ArticleActivity target;

  private View rlSearchView;

  private View categoryMenuView;

  private View tvNovelView;

  private View back1View;

  @UiThread
  public ArticleActivity_ViewBinding(ArticleActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleActivity_ViewBinding(final ArticleActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent or the view
    // has another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    rlSearchView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has processed the
    // previous one, so one tap calls click once.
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
    view = Utils.findRequiredView(source, R.id.back1, "method 'click'");
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleActivity target = this.target;
    // A second unbind throws, since target was nulled on the first call.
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
    back1View.setOnClickListener(null);
    back1View = null;

    super.unbind();
  }
}
