/*
 * Binds the view with id tab in HomeIndexActivity to its pageNavigationView field, after the base
 * class has done its own binding, and clears that field on unbind. The one-argument constructor
 * searches from the window's decor view.
 */
package com.draravan.ShoppingRebate.ui;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeIndexActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeIndexActivity target;

  @UiThread
  public HomeIndexActivity_ViewBinding(HomeIndexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeIndexActivity_ViewBinding(HomeIndexActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a PageNavigationView.
    target.pageNavigationView = Utils.findRequiredViewAsType(source, R.id.tab, "field 'pageNavigationView'", PageNavigationView.class);
  }

  @Override
  public void unbind() {
    HomeIndexActivity target = this.target;
    // unbind works only once; a second call throws because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.pageNavigationView = null;

    // The subclass field is cleared before the base class clears its own fields.
    super.unbind();
  }
}
