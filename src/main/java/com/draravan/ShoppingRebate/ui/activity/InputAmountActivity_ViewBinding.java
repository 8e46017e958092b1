/*
 * Binds InputAmountActivity's views by id. It fills etAmount and routes taps on the forward view
 * to click() through a debouncing listener. unbind undoes both and may run only once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class InputAmountActivity_ViewBinding extends BaseActivity_ViewBinding {
  private InputAmountActivity target;

  private View forwardView;

  @UiThread
  public InputAmountActivity_ViewBinding(InputAmountActivity target) {
    // Uses the window's decor view as the root when looking up the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputAmountActivity_ViewBinding(final InputAmountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_forward_amount, "field 'etAmount'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.forward, "method 'click'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputAmountActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAmount = null;

    // Removes the listener so the forward view no longer holds a reference to the activity.
    forwardView.setOnClickListener(null);
    forwardView = null;

    super.unbind();
  }
}
