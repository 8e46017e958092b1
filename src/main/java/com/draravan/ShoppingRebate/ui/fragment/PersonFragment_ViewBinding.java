/*
 * Binds the person page's layout views into the fragment's fields and routes their taps to the
 * fragment's click or orderClick handler, then undoes all of it in unbind. The constructor looks
 * up each id in the source view and casts it to the field's type. For each clickable view it also
 * keeps the view in a private field of this binder, so unbind can later detach its listener.
 * Binder and fragment share the target reference: the constructor must run once on the UI thread
 * before the fragment uses its views, and unbind may run only once.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * released.
   */
  private PersonFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners; the fragment
   * never reads these private fields.
   */
  private View ivUserView;

  private View ivAdView;

  private View ivSettingView;

  private View ivNotifyView;

  private View tvUsernameView;

  private View tvLevelView;

  private View tvPointView;

  private View orderAllView;

  private View orderStayBackView;

  private View orderBackedView;

  private View orderRefoundView;

  private View findOrderView;

  private View forwardView;

  private View copyView;

  private View layoutArticleView;

  private View layoutVideoView;

  private View layoutNovelView;

  private View layoutMovieView;

  /**
   * Every lookup uses ButterKnife's required variant. A layout missing any of these ids, or
   * holding a view of another type, fails here with an exception naming the field or method in the
   * description string, rather than leaving a null field behind.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is looked up, cast into the fragment field where there is
    // one, stored in the matching private field and given a listener before the next lookup
    // overwrites it.
    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.iv_user, "field 'imageView' and method 'click'");
    target.imageView = Utils.castView(view, R.id.iv_user, "field 'imageView'", RoundImageView.class);
    ivUserView = view;
    // Debounced listener: after one tap, further taps on this or any other debounced view are
    // ignored until the main thread re-enables clicks, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, so one handler can serve every view wired to it and
        // branch on the view's id.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ad, "field 'ivAd' and method 'click'");
    target.ivAd = Utils.castView(view, R.id.iv_ad, "field 'ivAd'", ImageView.class);
    ivAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'click'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notify, "field 'ivNotify' and method 'click'");
    target.ivNotify = Utils.castView(view, R.id.iv_notify, "field 'ivNotify'", ImageView.class);
    ivNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'tvUserName' and method 'click'");
    target.tvUserName = Utils.castView(view, R.id.tv_username, "field 'tvUserName'", TextView.class);
    tvUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'click'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Display-only bindings: these views get no listener and no private field, so unbind only
    // clears the fragment's reference to them.
    target.tvValidAmount = Utils.findRequiredViewAsType(source, R.id.tv_valid_amount, "field 'tvValidAmount'", TextView.class);
    target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tv_total_amount, "field 'tvTotalAmount'", TextView.class);
    target.tvWillBack = Utils.findRequiredViewAsType(source, R.id.tv_amount_will_back, "field 'tvWillBack'", TextView.class);
    // Looked up without a type argument, so any view class in the layout satisfies these two
    // bindings and no cast can fail.
    target.proxyLayout = Utils.findRequiredView(source, R.id.proxy_layout, "field 'proxyLayout'");
    target.inviteLayout = Utils.findRequiredView(source, R.id.layout_invite, "field 'inviteLayout'");
    target.tvInvite = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInvite'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_amount_income, "field 'tvIncome'", TextView.class);
    target.tvAmountThisMonth = Utils.findRequiredViewAsType(source, R.id.tv_amount_this_month, "field 'tvAmountThisMonth'", TextView.class);
    target.tvAmountSalary = Utils.findRequiredViewAsType(source, R.id.tv_amount_salary, "field 'tvAmountSalary'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_point, "field 'tvPoint' and method 'click'");
    target.tvPoint = Utils.castView(view, R.id.tv_point, "field 'tvPoint'", TextView.class);
    tvPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The linerlayout_article id fills the layoutArticle field. The layout_article id bound
    // further down is a distinct id that only gets a click listener.
    target.layoutArticle = Utils.findRequiredView(source, R.id.linerlayout_article, "field 'layoutArticle'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_person, "field 'nestedScrollView'", NestedScrollView.class);
    // The four order views have no fragment field. They only forward to orderClick, which receives
    // the tapped view and can tell the four apart by id.
    view = Utils.findRequiredView(source, R.id.order_all, "method 'orderClick'");
    orderAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_stay_back, "method 'orderClick'");
    orderStayBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_backed, "method 'orderClick'");
    orderBackedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_refound, "method 'orderClick'");
    orderRefoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderClick(p0);
      }
    });
    // From here on the views forward to the same click handler as the header views above, not to
    // orderClick.
    view = Utils.findRequiredView(source, R.id.find_order, "method 'click'");
    findOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forward, "method 'click'");
    forwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "method 'click'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_article, "method 'click'");
    layoutArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_video, "method 'click'");
    layoutVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_novel, "method 'click'");
    layoutNovelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_movie, "method 'click'");
    layoutMovieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Releases in three stages: mark this binder cleared, null every fragment field, then detach
   * each stored view's listener and drop the view. After this, neither side keeps the other
   * reachable through the binding. A second call throws IllegalStateException because target is
   * already null, and subclasses that override this method must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before this.target is nulled, so the field clearing below still has the
    // fragment.
    PersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.imageView = null;
    target.ivAd = null;
    target.ivSetting = null;
    target.ivNotify = null;
    target.tvUserName = null;
    target.tvLevel = null;
    target.tvValidAmount = null;
    target.tvTotalAmount = null;
    target.tvWillBack = null;
    target.proxyLayout = null;
    target.inviteLayout = null;
    target.tvInvite = null;
    target.tvIncome = null;
    target.tvAmountThisMonth = null;
    target.tvAmountSalary = null;
    target.tvPoint = null;
    target.layoutArticle = null;
    target.refreshLayout = null;
    target.nestedScrollView = null;

    // Each anonymous listener captures the fragment. Without removing it, a view that outlives
    // this binding would still call into the fragment.
    ivUserView.setOnClickListener(null);
    ivUserView = null;
    ivAdView.setOnClickListener(null);
    ivAdView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivNotifyView.setOnClickListener(null);
    ivNotifyView = null;
    tvUsernameView.setOnClickListener(null);
    tvUsernameView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvPointView.setOnClickListener(null);
    tvPointView = null;
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    orderStayBackView.setOnClickListener(null);
    orderStayBackView = null;
    orderBackedView.setOnClickListener(null);
    orderBackedView = null;
    orderRefoundView.setOnClickListener(null);
    orderRefoundView = null;
    findOrderView.setOnClickListener(null);
    findOrderView = null;
    forwardView.setOnClickListener(null);
    forwardView = null;
    copyView.setOnClickListener(null);
    copyView = null;
    layoutArticleView.setOnClickListener(null);
    layoutArticleView = null;
    layoutVideoView.setOnClickListener(null);
    layoutVideoView = null;
    layoutNovelView.setOnClickListener(null);
    layoutNovelView = null;
    layoutMovieView.setOnClickListener(null);
    layoutMovieView = null;
  }
}
