/*
 * Connects PointDetailActivity's four annotated view fields and the rules row's click to views
 * found under a root view, and disconnects them again in unbind. The one-argument constructor uses
 * the activity window's decor view as that root. Clicks on the rules row pass through a debouncing
 * listener to the activity's click method.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PointDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private PointDetailActivity target;

  /**
   * The rules row is kept so that unbind can remove its click listener.
   */
  private View linerRulePointDetailView;

  @UiThread
  public PointDetailActivity_ViewBinding(PointDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDetailActivity_ViewBinding(final PointDetailActivity target, View source) {
    // The base class binds its own fields before the fields declared here.
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that failure message.
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point_detail, "field 'tvPoint'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_point_list, "field 'listView'", ListView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.liner_rule_point_detail, "method 'click'");
    linerRulePointDetailView = view;
    // The debouncing listener drops clicks that follow too closely on an accepted one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PointDetailActivity target = this.target;
    // unbind works only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPoint = null;
    target.listView = null;
    target.loadingLayout = null;
    target.refreshLayout = null;

    // The listener is removed so the rules row no longer calls back into the activity.
    linerRulePointDetailView.setOnClickListener(null);
    linerRulePointDetailView = null;

    super.unbind();
  }
}
