/*
 * Binds PersonAdActivity's list view, refresh layout and loading layout from the layout on
 * construction, and nulls them again in unbind. The one-argument constructor searches the activity
 * window's decor view. Each lookup throws, naming the field, if its id is absent, so the
 * activity's fields are non-null once construction completes.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonAdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PersonAdActivity target;

  @UiThread
  public PersonAdActivity_ViewBinding(PersonAdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonAdActivity_ViewBinding(PersonAdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.lv_ad_launch, "field 'listView'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    PersonAdActivity target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so any later call throws
    // instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.refreshLayout = null;
    target.loadingLayout = null;

    super.unbind();
  }
}
