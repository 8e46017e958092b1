/*
 * Connects UploadActivity's nickname field and avatar image to views under a root view, and routes
 * taps on the avatar image and the upload view to the activity's click method. A lookup fails with
 * an error naming the field or method when its view is absent. The two clickable views are kept so
 * unbind can remove their listeners before the base class releases its bindings.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UploadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UploadActivity target;

  private View ivUserView;

  private View uploadView;

  @UiThread
  public UploadActivity_ViewBinding(UploadActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadActivity_ViewBinding(final UploadActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUser' and method 'click'");
    target.ivUser = Utils.castView(view, R.id.iv_upload, "field 'ivUser'", CircleImageView.class);
    ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The upload view has no field on the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.upload, "method 'click'");
    uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UploadActivity target = this.target;
    // unbind may run only once; a repeat call throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.ivUser = null;

    ivUserView.setOnClickListener(null);
    ivUserView = null;
    uploadView.setOnClickListener(null);
    uploadView = null;

    super.unbind();
  }
}
