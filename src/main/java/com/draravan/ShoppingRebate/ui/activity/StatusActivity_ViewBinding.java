/*
 * Binds StatusActivity's two text views and its image to their layout ids and sends clicks on the
 * confirm and back buttons to the activity's click(View) method. The two clickable views are
 * stored in private fields so that unbind can remove their listeners. unbind clears the activity's
 * fields and this binding's references, and it may run only once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class StatusActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only until unbind runs; a null value marks the bindings as already cleared.
   */
  private StatusActivity target;

  private View view7f0901de;

  private View view7f090096;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target) {
    // Looks up the ids in the window's decor view, so the tv1_status, tv2_status, iv_status,
    // confirm and bt_back ids must all be present there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusActivity_ViewBinding(final StatusActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or if the view is not of the given class.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1_status, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2_status, "field 'tv2'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.confirm, "method 'click'");
    view7f0901de = view;
    // The debouncing listener suppresses rapid repeat taps, so a quick double tap on confirm sends
    // a single click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'click'");
    view7f090096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StatusActivity target = this.target;
    // A second unbind fails here, because the target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.imageView = null;

    // Detaching the listeners removes the views' references to the anonymous classes that capture
    // the activity.
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
    view7f090096.setOnClickListener(null);
    view7f090096 = null;

    super.unbind();
  }
}
