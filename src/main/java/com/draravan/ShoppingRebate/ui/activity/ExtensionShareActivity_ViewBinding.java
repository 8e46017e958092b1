/*
 * Binds an ExtensionShareActivity to its layout. Four required views go into the activity's text
 * and grid fields, and six share and copy views get debounced listeners. All six forward to the
 * activity's single click method, which must tell them apart by view id. unbind reverses both
 * steps and then calls the base unbind; it throws if the binding was already released.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ExtensionShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind nulls it first, which is how a repeated unbind is detected.
   */
  private ExtensionShareActivity target;

  /**
   * This view and the five below are held only so unbind can remove their listeners.
   */
  private View shareWeixinCircle;

  private View shareWeixinFriend;

  private View shareSina;

  private View shareQqFriend;

  private View shareQqZone;

  private View copy;

  @UiThread
  public ExtensionShareActivity_ViewBinding(ExtensionShareActivity target) {
    // Views are looked up from the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionShareActivity_ViewBinding(final ExtensionShareActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the quoted text.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvChose = Utils.findRequiredViewAsType(source, R.id.tv_chose, "field 'tvChose'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid, "field 'gridView'", GridView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_weixin_circle, "method 'click'");
    shareWeixinCircle = view;
    // A tap arriving while an earlier one is still being handled is dropped, so a double tap does
    // not start one share twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_weixin_friend, "method 'click'");
    shareWeixinFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_sina, "method 'click'");
    shareSina = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_friend, "method 'click'");
    shareQqFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_qq_zone, "method 'click'");
    shareQqZone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The copy view uses the same handler as the share targets.
    view = Utils.findRequiredView(source, R.id.copy, "method 'click'");
    copy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // below.
    ExtensionShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.tvDesc = null;
    target.tvChose = null;
    target.gridView = null;

    shareWeixinCircle.setOnClickListener(null);
    shareWeixinCircle = null;
    shareWeixinFriend.setOnClickListener(null);
    shareWeixinFriend = null;
    shareSina.setOnClickListener(null);
    shareSina = null;
    shareQqFriend.setOnClickListener(null);
    shareQqFriend = null;
    shareQqZone.setOnClickListener(null);
    shareQqZone = null;
    copy.setOnClickListener(null);
    copy = null;

    super.unbind();
  }
}
