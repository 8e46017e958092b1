/*
 * Binds SearchProductActivity's input, store-type frame, history tag group and hot-word grid, and
 * sends clicks on four views to its click method, which picks the action by view id. The
 * constructor looks up each view under the given root. unbind clears the fields and listeners and
 * must be called only once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.TagGroup;

public class SearchProductActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchProductActivity target;

  /**
   * These four view fields exist only so that unbind can remove their listeners.
   */
  private View view7f0800a5;

  private View view7f080269;

  private View view7f0800ca;

  private View view7f0800d1;

  @UiThread
  public SearchProductActivity_ViewBinding(SearchProductActivity target) {
    // Looks views up from the window's decor view, so the content layout has to be in place
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductActivity_ViewBinding(final SearchProductActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.et, "field 'editTextView'", ClearEditTextView.class);
    // searchLayout is kept as a plain View, so no type check is made for it.
    target.searchLayout = Utils.findRequiredView(source, R.id.layout_search_history, "field 'searchLayout'");
    // This one view is stored as typeLayout, is used as the popup anchor in showPop, and also gets
    // a click listener.
    view = Utils.findRequiredView(source, R.id.frame_search_type, "field 'typeLayout' and method 'click'");
    target.typeLayout = view;
    view7f0800a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagView'", TagGroup.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // iv_delete has no field on the activity; its click reaches the history-clearing branch of
    // click.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'click'");
    view7f0800d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchProductActivity target = this.target;
    // Calling unbind twice throws here instead of failing on null listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.searchLayout = null;
    target.typeLayout = null;
    target.tvType = null;
    target.tagView = null;
    target.gridView = null;

    // Listeners are detached before each reference is dropped, so the views no longer hold the
    // activity.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800d1.setOnClickListener(null);
    view7f0800d1 = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
