/*
 * Connects SearchActicleActivity to its layout. The constructor finds the required views by id
 * under the source view, stores them in the activity's fields, and routes clicks on the search,
 * back and delete views to the activity's click method through debouncing listeners. unbind undoes
 * all of this and may run only once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.TagGroup;

public class SearchActicleActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActicleActivity target;

  private View searchView;

  private View backView;

  private View deleteView;

  @UiThread
  public SearchActicleActivity_ViewBinding(SearchActicleActivity target) {
    // Without an explicit source the window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActicleActivity_ViewBinding(final SearchActicleActivity target, View source) {
    // The base binding runs first, before any of this screen's own views are looked up.
    super(target, source);
    this.target = target;

    View view;
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.et, "field 'editTextView'", ClearEditTextView.class);
    target.searchLayout = Utils.findRequiredView(source, R.id.layout_search_history, "field 'searchLayout'");
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagView'", TagGroup.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_hot_search, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    // Each clicked view is kept so that unbind can remove its listener.
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'click'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActicleActivity target = this.target;
    // A second unbind finds the target already null and throws, rather than clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.searchLayout = null;
    target.tagView = null;
    target.listView = null;

    searchView.setOnClickListener(null);
    searchView = null;
    backView.setOnClickListener(null);
    backView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The superclass unbinds last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
