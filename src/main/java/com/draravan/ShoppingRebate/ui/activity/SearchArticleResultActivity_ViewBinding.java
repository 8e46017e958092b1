/*
 * Binds the article search result screen's views to fields of SearchArticleResultActivity and
 * sends clicks on three views to its click method. The two-argument constructor looks up every
 * view under the given root and installs debouncing listeners. unbind reverses that by clearing
 * the fields and the listeners, and it may run only once per binding.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchArticleResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchArticleResultActivity target;

  /**
   * Kept only so unbind can detach the listener; the same iv_up view is also stored on the
   * activity as ivUp.
   */
  private View view7f0800f4;

  private View view7f0800ca;

  private View view7f080269;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public SearchArticleResultActivity_ViewBinding(SearchArticleResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchArticleResultActivity_ViewBinding(final SearchArticleResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with a message naming the field if the id is absent or the view
    // has another type, so layout mismatches surface here rather than later.
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.et, "field 'editTextView'", ClearEditTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The back and search views get only a listener and no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    view7f0800ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'click'");
    view7f080269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchArticleResultActivity target = this.target;
    // A second unbind call fails here instead of dereferencing view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.ivUp = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;

    // The superclass unbinds last, after this class has released everything it set up.
    super.unbind();
  }
}
