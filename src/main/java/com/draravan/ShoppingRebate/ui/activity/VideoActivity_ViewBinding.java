/*
 * Connects VideoActivity's views to its fields and click handler: the constructor looks up
 * tabLayout and pager into target.tab and target.pager, and routes clicks on the search, category
 * menu, movie and back views to target.click through DebouncingOnClickListener. Each clickable
 * view is kept in a field so unbind can remove its listener later. unbind may run only once; a
 * second call throws IllegalStateException because target is already null.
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

public class VideoActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoActivity target;

  private View rlSearchView;
  private View categoryMenuView;
  private View tvMovieView;
  private View back1View;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(final VideoActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is missing or the
    // view is of another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_menu, "method 'click'");
    categoryMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie, "method 'click'");
    tvMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back1, "method 'click'");
    back1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;

    // Each listener is cleared before its reference is dropped, so those views no longer call into
    // the activity.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    categoryMenuView.setOnClickListener(null);
    categoryMenuView = null;
    tvMovieView.setOnClickListener(null);
    tvMovieView = null;
    back1View.setOnClickListener(null);
    back1View = null;

    super.unbind();
  }
}
