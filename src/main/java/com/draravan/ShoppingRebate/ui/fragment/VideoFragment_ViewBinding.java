/*
 * Connects a VideoFragment to its layout. The constructor looks up the tab strip and the pager by
 * id and stores them in the fragment's fields. It then puts a debounced click listener on three
 * views, and all three forward to the fragment's single click method, which has to tell them apart
 * by view id. unbind undoes all of this and may run only once.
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

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  private View viewRlSearch;

  private View viewCategoryMenu;

  private View viewTvMovie;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if source has no view with this id or the view has another
    // type, so a layout missing these views fails here at binding time.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tab'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'click'");
    viewRlSearch = view;
    // DebouncingOnClickListener drops clicks that arrive right after one was handled, so a quick
    // double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.category_menu, "method 'click'");
    viewCategoryMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_movie, "method 'click'");
    viewTvMovie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // A second unbind call reaches this throw because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.pager = null;

    // Removing the listeners first means the views stop holding the anonymous listeners, each of
    // which captures target.
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
    viewCategoryMenu.setOnClickListener(null);
    viewCategoryMenu = null;
    viewTvMovie.setOnClickListener(null);
    viewTvMovie = null;
  }
}
