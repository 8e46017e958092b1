/*
 * Wires the settings screen's layout to SettingActivity and removes that wiring again when unbind
 * runs. The constructor looks up seven views by id and stores them in the activity's fields. It
 * attaches a click listener to nine views, each of which calls the activity's single click(View)
 * method. Each clickable view is also kept in a private field so that unbind can remove its
 * listener. Butter Knife calls the constructor while the activity sets up its layout; unbind must
 * run once, after that, and the views must not be used once it has.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.draravan.ShoppingRebate.widget.RoundImageView;

public class SettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null only between construction and unbind; unbind sets it to null so that a second call
   * can be detected.
   */
  private SettingActivity target;

  /**
   * Holds the clickable views so that unbind can detach their listeners; none of them are read
   * anywhere else.
   */
  private View view7f0902ec;

  private View view7f0901cb;

  private View view7f090322;

  private View view7f0900a9;

  private View view7f09025d;

  private View view7f0903d2;

  private View view7f090088;

  private View view7f0900a5;

  private View view7f0900d0;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With no source given, the lookup searches the whole window's decor view, so every bound id
    // must exist somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the source, or if the view is not of
    // the stated type, so a layout change that drops one of these ids makes construction fail.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_has_wx, "field 'tvWx'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    // The user image is both a field and a click target, so it is looked up once as a plain View
    // and then cast, and that same reference is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'ivUser' and method 'click'");
    target.ivUser = Utils.castView(view, R.id.iv_user, "field 'ivUser'", RoundImageView.class);
    view7f0902ec = view;
    // Every listener sends the tapped view to the same click(View) method, which has to tell the
    // nine targets apart by view id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_username, "method 'click'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unbind_weixin, "method 'click'");
    view7f090322 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_forward_pwd, "method 'click'");
    view7f0900a9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_bind, "method 'click'");
    view7f09025d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_cache, "method 'click'");
    view7f0903d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.version, "method 'click'");
    view7f090088 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancellation, "method 'click'");
    view7f0900a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zfb_bind, "method 'click'");
    view7f0900d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Reading the target and then nulling it makes a second unbind throw rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserName = null;
    target.tvVersion = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.tvCache = null;
    target.tvZfb = null;
    target.ivUser = null;

    // Removing the listeners means the views no longer hold the inner classes that capture the
    // activity.
    view7f0902ec.setOnClickListener(null);
    view7f0902ec = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f090322.setOnClickListener(null);
    view7f090322 = null;
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f09025d.setOnClickListener(null);
    view7f09025d = null;
    view7f0903d2.setOnClickListener(null);
    view7f0903d2 = null;
    view7f090088.setOnClickListener(null);
    view7f090088 = null;
    view7f0900a5.setOnClickListener(null);
    view7f0900a5 = null;
    view7f0900d0.setOnClickListener(null);
    view7f0900d0 = null;

    // The superclass clears its own bindings last, after this subclass has released the views that
    // only it knows about.
    super.unbind();
  }
}
