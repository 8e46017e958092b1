/*
 * Binds TaskListActivity's three text views and its daily reading row, and sends clicks from four
 * views to the activity's click(View) method. The reading row is both a field and a click target;
 * the other three clickable views are kept only in this binding's private fields. unbind clears
 * the activity's fields, detaches each listener and then calls the superclass, and it can run only
 * once.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;

public class TaskListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind; a null value means the bindings have already been cleared.
   */
  private TaskListActivity target;

  private View view7f09020b;

  private View view7f0903da;

  private View view7f09020a;

  private View view7f0902ab;

  @UiThread
  public TaskListActivity_ViewBinding(TaskListActivity target) {
    // Searches the whole window for the ids, so each bound id must be somewhere in the window's
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskListActivity_ViewBinding(final TaskListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_task_description, "field 'tvDesc'", TextView.class);
    target.tvReadPoint = Utils.findRequiredViewAsType(source, R.id.tv_read_point, "field 'tvReadPoint'", TextView.class);
    target.tvEvaluatePoint = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_point, "field 'tvEvaluatePoint'", TextView.class);
    // The everyday_read view is stored in everyRed and also gets a listener. Because loadData can
    // set it to GONE, its clicks only arrive while it is visible.
    view = Utils.findRequiredView(source, R.id.everyday_read, "field 'everyRed' and method 'click'");
    target.everyRed = view;
    view7f09020b = view;
    // All four listeners call the same click(View) method, which switches on the view id; the
    // debouncing base class suppresses rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_view_task, "method 'click'");
    view7f0903da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.everyday_evaluate, "method 'click'");
    view7f09020a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The iv_life view is only a click target and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_life, "method 'click'");
    view7f0902ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TaskListActivity target = this.target;
    // Setting the target to null before the rest of the cleanup makes a repeated unbind throw
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDesc = null;
    target.tvReadPoint = null;
    target.tvEvaluatePoint = null;
    // everyRed is nulled together with the text fields, but its listener is removed below through
    // this binding's own reference, which points to the same view.
    target.everyRed = null;

    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f0903da.setOnClickListener(null);
    view7f0903da = null;
    view7f09020a.setOnClickListener(null);
    view7f09020a = null;
    view7f0902ab.setOnClickListener(null);
    view7f0902ab = null;

    // Runs last, so the superclass releases its bindings only after every view in this subclass
    // has been detached.
    super.unbind();
  }
}
