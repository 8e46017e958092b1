/*
 * Fills the view fields of an AdHolder from its row view and clears them again. The constructor
 * looks up and casts each view by id, and unbind nulls those fields and drops the holder, so one
 * binding can be unbound only once.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class AdHolder_ViewBinding implements Unbinder {
  private AdHolder target;

  @UiThread
  public AdHolder_ViewBinding(AdHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type,
    // so the ad layout must contain all three ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_ad, "field 'tvTitle'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_item_ad, "field 'imageView'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdHolder target = this.target;
    // A second call fails here because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imageView = null;
    target.relativeLayout = null;
  }
}
