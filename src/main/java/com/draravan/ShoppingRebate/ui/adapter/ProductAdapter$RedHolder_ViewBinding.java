/*
 * Binds a RedHolder's banner from the view with id banner1 and clears it on unbind.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.youth.banner.Banner;

public class ProductAdapter$RedHolder_ViewBinding implements Unbinder {
  private ProductAdapter.RedHolder target;

  @UiThread
  public ProductAdapter$RedHolder_ViewBinding(ProductAdapter.RedHolder target, View source) {
    this.target = target;

    // Looks up banner1, a different id from the banner used by BannerHolder.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner1, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.RedHolder target = this.target;
    // Throws on a second unbind, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
