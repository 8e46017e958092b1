/*
 * Connects the order-recovery page's list, loading layout, store label and selector frame to the
 * fragment, and sends taps on the selector frame and record button to its click method. The
 * selector frame is both the typeLayout field, which the fragment passes to its popup helper, and
 * a click source. It is therefore stored twice: in the fragment and in a private field of this
 * binder for unbind. unbind clears the fields, then the listeners; calling it twice throws.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.LoadingLayout;

public class RecoveryAutoFragment_ViewBinding implements Unbinder {
  private RecoveryAutoFragment target;

  private View frameSearchTypeView;

  private View recordOrderView;

  @UiThread
  public RecoveryAutoFragment_ViewBinding(final RecoveryAutoFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_search_type, "field 'typeLayout' and method 'click'");
    // The view is assigned uncast, because a plain View is all the field needs.
    target.typeLayout = view;
    frameSearchTypeView = view;
    // Debounced, so a fast double tap does not open the popup twice or send two recovery requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // record_order has no fragment field; the binder keeps the view only so it can remove its
    // listener later.
    view = Utils.findRequiredView(source, R.id.record_order, "method 'click'");
    recordOrderView = view;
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
    RecoveryAutoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadingLayout = null;
    target.tvType = null;
    target.typeLayout = null;

    // Listeners are removed because each one captures the fragment.
    frameSearchTypeView.setOnClickListener(null);
    frameSearchTypeView = null;
    recordOrderView.setOnClickListener(null);
    recordOrderView = null;
  }
}
