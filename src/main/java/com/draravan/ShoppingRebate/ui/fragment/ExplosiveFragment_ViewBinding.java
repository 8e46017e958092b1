/*
 * Binds an ExplosiveFragment's views by id. The constructor looks up the recycler, the refresh
 * layout and the up-arrow image in the source view and assigns them to the fragment's fields. It
 * also sends debounced clicks on the up arrow to the fragment's click method. unbind undoes this
 * once by nulling the fields and removing the listener.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExplosiveFragment_ViewBinding implements Unbinder {
  private ExplosiveFragment target;

  /**
   * Keeps the up-arrow view so unbind can still remove its click listener after the fragment's
   * ivUp field has been nulled.
   */
  private View view2131230964;

  @UiThread
  public ExplosiveFragment_ViewBinding(final ExplosiveFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view2131230964 = view;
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
    ExplosiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a second unbind call hits the check above and throws instead
    // of touching views again.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivUp = null;

    view2131230964.setOnClickListener(null);
    view2131230964 = null;
  }
}
