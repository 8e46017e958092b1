/*
 * Binds a BannerHolder's banner and search views from its item view and clears them again on
 * unbind.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.youth.banner.Banner;

public class ProductAdapter$BannerHolder_ViewBinding implements Unbinder {
  private ProductAdapter.BannerHolder target;

  @UiThread
  public ProductAdapter$BannerHolder_ViewBinding(ProductAdapter.BannerHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // Looked up as a plain View, so no cast is applied.
    target.search = Utils.findRequiredView(source, R.id.rl_search, "field 'search'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAdapter.BannerHolder target = this.target;
    // A second unbind call fails here because the target reference was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.search = null;
  }
}
