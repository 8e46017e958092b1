/*
 * Connects the title, description and image fields of an ArticleHolder to the views in a news row,
 * and disconnects them in unbind. A binding works once: after unbind its target is null and it
 * cannot be used again.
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

public class ArticleAdapter$ArticleHolder_ViewBinding implements Unbinder {
  private ArticleAdapter.ArticleHolder target;

  @UiThread
  public ArticleAdapter$ArticleHolder_ViewBinding(ArticleAdapter.ArticleHolder target, View source) {
    this.target = target;

    // These lookups throw if an id is absent or has the wrong type, so every layout given to
    // ArticleHolder needs all three ids, even the one without a picture.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_news, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc_item_news, "field 'tvDesc'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleAdapter.ArticleHolder target = this.target;
    // Guards against unbinding twice, since the target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.imageView = null;
  }
}
