/*
 * Connects the title, description and cover fields of a VideoAdapter.VideoHolder to views in a
 * video row, and detaches them on unbind. The title reads from tv_name, the description from
 * tv_count and the image from iv_cover.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;

public class VideoAdapter$VideoHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private VideoAdapter.VideoHolder target;

  @UiThread
  public VideoAdapter$VideoHolder_ViewBinding(VideoAdapter.VideoHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAdapter.VideoHolder target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.imageView = null;
  }
}
