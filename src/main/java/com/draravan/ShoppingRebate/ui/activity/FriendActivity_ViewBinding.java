/*
 * Binds FriendActivity's refresh layout, loading layout and RecyclerView from the source view, and
 * nulls them in unbind before the base class unbinds. A second unbind throws
 * IllegalStateException.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FriendActivity target;

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target) {
    // Uses the window's decor view as the source, so ids are searched for across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendActivity_ViewBinding(FriendActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, so the activity's
    // layout must contain all three views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call is caught by the guard above.
    this.target = null;

    target.refreshLayout = null;
    target.loadingLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
