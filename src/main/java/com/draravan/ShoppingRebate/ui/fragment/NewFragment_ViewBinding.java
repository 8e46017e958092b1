/*
 * Looks up the fragment's views by ID under the given root and stores them in its fields; the
 * Utils lookups fail if a required view is missing or has the wrong type. The scroll-to-top image
 * is also wired so that a click passes through DebouncingOnClickListener to the fragment's click
 * method. unbind clears every field and that listener, and it can run only once.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.draravan.ShoppingRebate.widget.TipView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewFragment_ViewBinding implements Unbinder {
  private NewFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View viewIvUp;

  @UiThread
  public NewFragment_ViewBinding(final NewFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.mTipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'mTipView'", TipView.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    viewIvUp = view;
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
    NewFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.mTipView = null;
    target.ivUp = null;

    viewIvUp.setOnClickListener(null);
    viewIvUp = null;
  }
}
