/*
 * Binds a RedPackActivity's views to its fields and routes clicks on the grab button and the
 * history view to the activity's click method. The constructor looks up each required view. unbind
 * clears the fields and removes both listeners. There is no base binding, so this class alone
 * covers the activity's bound state.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.sunfusheng.marqueeview.MarqueeView;

public class RedPackActivity_ViewBinding implements Unbinder {
  private RedPackActivity target;

  /**
   * Kept with the next field so unbind can remove the listeners set in the constructor.
   */
  private View view7f070021;

  private View view7f0700ad;

  @UiThread
  public RedPackActivity_ViewBinding(RedPackActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPackActivity_ViewBinding(final RedPackActivity target, View source) {
    // Set first. unbind treats null here as already cleared.
    this.target = target;

    View view;
    // Each required lookup stops the constructor with an exception naming the field if the id is
    // absent or has the wrong type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.header_red_pack, "field 'ivHeader'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_red_pack, "field 'webView'", WebView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_red_pack, "field 'tvDesc'", TextView.class);
    // The grab button is both a field and a click target. It is found once and then cast, keeping
    // one reference for the listener.
    view = Utils.findRequiredView(source, R.id.bt_red_pack, "field 'btRob' and method 'click'");
    target.btRob = Utils.castView(view, R.id.bt_red_pack, "field 'btRob'", Button.class);
    view7f070021 = view;
    // The debouncing listener drops rapid repeat taps before they reach click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next_red_pack, "field 'tvNext'", TextView.class);
    // notifyView needs no cast because the activity field is a plain View.
    target.notifyView = Utils.findRequiredView(source, R.id.notify_red, "field 'notifyView'");
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    // The history view has no field on the activity. The reference kept here is the only way
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.red_history, "method 'click'");
    view7f0700ad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPackActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.webView = null;
    target.tvDesc = null;
    target.btRob = null;
    target.tvNext = null;
    target.notifyView = null;
    target.marqueeView = null;

    // Removing the listeners drops their hold on the activity before the references are cleared.
    view7f070021.setOnClickListener(null);
    view7f070021 = null;
    view7f0700ad.setOnClickListener(null);
    view7f0700ad = null;
  }
}
