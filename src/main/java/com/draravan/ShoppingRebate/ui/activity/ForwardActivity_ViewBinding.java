/*
 * Wires a ForwardActivity to its layout. The constructor finds two text views and five clickable
 * views in the source view and stores four of them on the activity. Every one of the five clicks
 * is routed to the activity's single click(View) method through a debouncing listener. The five
 * clickable views are also kept in this object's own fields so unbind can detach their listeners.
 * unbind may run only once after construction; a second call throws.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class ForwardActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForwardActivity target;

  /**
   * Each of the five view fields holds one clickable view found in the constructor so unbind can
   * clear its listener; only two of them are also stored on the activity.
   */
  private View view2131230883;

  private View view2131230881;

  private View view2131231049;

  private View view2131230880;

  private View view2131230882;

  @UiThread
  public ForwardActivity_ViewBinding(ForwardActivity target) {
    // Uses the window's decor view as the source, so every id is searched for in the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardActivity_ViewBinding(final ForwardActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount_forward, "field 'tvAmount'", TextView.class);
    target.tvModifyPwd = Utils.findRequiredViewAsType(source, R.id.tv_modify_pwd, "field 'tvModifyPwd'", TextView.class);
    // Throws, with this description in the message, if the id is absent, so a layout without this
    // view fails as soon as binding runs.
    view = Utils.findRequiredView(source, R.id.forward_weixin, "field 'wxLayout' and method 'click'");
    target.wxLayout = view;
    view2131230883 = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap reaches click(View) once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five views call the same method, so click must tell them apart by the id of v.
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_alipay, "field 'alipayLayout' and method 'click'");
    target.alipayLayout = view;
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // This view is bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.modify_forward_pwd, "method 'click'");
    view2131231049 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_agreement, "method 'click'");
    view2131230880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward_rankings, "method 'click'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  public void unbind() {
    ForwardActivity target = this.target;
    // The target is cleared on the first call, so this guard makes a repeated unbind fail instead
    // of dereferencing nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAmount = null;
    target.tvModifyPwd = null;
    target.wxLayout = null;
    target.alipayLayout = null;

    // Removing the listeners stops the views from reaching the activity, which each anonymous
    // listener captures.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231049.setOnClickListener(null);
    view2131231049 = null;
    view2131230880.setOnClickListener(null);
    view2131230880 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;

    // The base binding releases its own views after this class has released its own.
    super.unbind();
  }
}
