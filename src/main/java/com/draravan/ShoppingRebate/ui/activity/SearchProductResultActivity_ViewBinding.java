/*
 * Binds the product search result screen's input, store-type frame, result list with its refresh
 * and loading layouts, switch, sort controls and scroll-up button to fields of
 * SearchProductResultActivity. Clicks on the type frame, iv_up, back and search views all go to
 * the activity's click method through debouncing listeners. unbind nulls each of the thirteen
 * fields and detaches the four listeners, and it throws if called again.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchProductResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchProductResultActivity target;

  /**
   * These fields hold views only so unbind can detach their listeners; the frame and iv_up views
   * are also reachable through typeLayout and ivUp.
   */
  private View view7f0800a5;

  private View view7f0800f4;

  private View view7f0800ca;

  private View view7f080269;

  @UiThread
  public SearchProductResultActivity_ViewBinding(SearchProductResultActivity target) {
    // Uses the decor view as the lookup root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchProductResultActivity_ViewBinding(final SearchProductResultActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.et, "field 'editTextView'", ClearEditTextView.class);
    // The description names both the field and the method, so the error for a missing view reports
    // both.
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
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    // A view of another type under switch_button makes this lookup throw.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_up, "field 'ivUp' and method 'click'");
    // castView checks the view found just before as an ImageView; the plain View is kept for the
    // listener.
    target.ivUp = Utils.castView(view, R.id.iv_up, "field 'ivUp'", ImageView.class);
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // tvAll, tvSales, tvPrice and the two price icons are bound here without listeners.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPriceUp = Utils.findRequiredViewAsType(source, R.id.iv_price_up, "field 'ivPriceUp'", ImageView.class);
    target.ivPriceDown = Utils.findRequiredViewAsType(source, R.id.iv_price_down, "field 'ivPriceDown'", ImageView.class);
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
    SearchProductResultActivity target = this.target;
    // Guards against a second unbind, after which the listener fields would be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.typeLayout = null;
    target.tvType = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;
    target.switchButton = null;
    target.ivUp = null;
    target.tvAll = null;
    target.tvSales = null;
    target.tvPrice = null;
    target.ivPriceUp = null;
    target.ivPriceDown = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f0800a5.setOnClickListener(null);
    view7f0800a5 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f080269.setOnClickListener(null);
    view7f080269 = null;

    // The base class unbinds last.
    super.unbind();
  }
}
