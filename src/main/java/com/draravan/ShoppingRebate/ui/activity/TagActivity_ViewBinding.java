/*
 * Connects TagActivity's tag group to its layout id and routes clicks on the fork view to the
 * activity's click(View) method. The fork view is kept so that unbind can remove its listener
 * before the superclass clears its own bindings.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.TagGroup;

public class TagActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared by unbind; while it is null, a further call to unbind throws.
   */
  private TagActivity target;

  private View view7f0900c1;

  @UiThread
  public TagActivity_ViewBinding(TagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TagActivity_ViewBinding(final TagActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if the tag id is missing or if its view is not a TagGroup.
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tag, "field 'tagView'", TagGroup.class);
    // The fork view is only a click target, not a field on the activity, so only this binding
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.fork, "method 'click'");
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's tagView is null, so code that runs after unbind must not use it.
    target.tagView = null;

    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;

    super.unbind();
  }
}
