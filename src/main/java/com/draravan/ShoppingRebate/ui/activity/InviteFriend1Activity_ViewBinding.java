/*
 * Binds the invite-friend screen's views to fields of InviteFriend1Activity and sends taps on six
 * views to the activity's single click(View) method. The constructor looks up each view by
 * resource id in the source tree and keeps references to the clickable ones. A lookup throws, with
 * the quoted field description, if the id is missing or the view has another type. unbind runs
 * once after construction. It nulls the activity's fields, detaches the listeners through the kept
 * references and then lets the base binding release its own part.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * One instance serves one activity instance, and a non-null target field marks it as still bound.
 */
public class InviteFriend1Activity_ViewBinding extends BaseActivity_ViewBinding {
  private InviteFriend1Activity target;

  /**
   * The six View fields hold the click-bound views only so unbind can clear their listeners; views
   * that are only assigned to activity fields need no such copy.
   */
  private View tvMeView;

  private View linerFriend1View;

  private View inviteView;

  private View linerFriend2View;

  private View ivSearchView;

  private View todayInviteView;

  @UiThread
  public InviteFriend1Activity_ViewBinding(InviteFriend1Activity target) {
    // The window's decor view is the search root, so every id below must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriend1Activity_ViewBinding(final InviteFriend1Activity target, View source) {
    // The base binding fills whatever the base activity class declares before this constructor
    // fills the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws rather than returning null, so a layout without iv_qr_invited
    // fails here at bind time and not later at first use.
    target.ivQr = Utils.findRequiredViewAsType(source, R.id.iv_qr_invited, "field 'ivQr'", ImageView.class);
    target.tvFriend1 = Utils.findRequiredViewAsType(source, R.id.tv_friend1, "field 'tvFriend1'", TextView.class);
    target.tvFriend2 = Utils.findRequiredViewAsType(source, R.id.tv_friend2, "field 'tvFriend2'", TextView.class);
    target.tvTotalFriend = Utils.findRequiredViewAsType(source, R.id.tv_friend_total, "field 'tvTotalFriend'", TextView.class);
    target.tvTotalContribution = Utils.findRequiredViewAsType(source, R.id.tv_total_contribution, "field 'tvTotalContribution'", TextView.class);
    target.tvTodayContribution = Utils.findRequiredViewAsType(source, R.id.tv_today_contribution, "field 'tvTodayContribution'", TextView.class);
    target.tvTodayInvited = Utils.findRequiredViewAsType(source, R.id.tv_today_invited, "field 'tvTodayInvited'", TextView.class);
    target.tvPrePre = Utils.findRequiredViewAsType(source, R.id.tv_pre_pre, "field 'tvPrePre'", TextView.class);
    target.tvPre = Utils.findRequiredViewAsType(source, R.id.tv_pre, "field 'tvPre'", TextView.class);
    // tv_me is both a field and a click target, so it is found once as a plain View, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_me, "field 'tvMe' and method 'click'");
    target.tvMe = Utils.castView(view, R.id.tv_me, "field 'tvMe'", TextView.class);
    tvMeView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been handled,
    // so a rapid double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvMarkMe = Utils.findRequiredViewAsType(source, R.id.tv_mark_me, "field 'tvMarkMe'", TextView.class);
    target.tvMarkPre = Utils.findRequiredViewAsType(source, R.id.tv_mark_pre, "field 'tvMarkPre'", TextView.class);
    target.tvMarkPrePre = Utils.findRequiredViewAsType(source, R.id.tv_mark_prepre, "field 'tvMarkPrePre'", TextView.class);
    target.layoutPre = Utils.findRequiredView(source, R.id.pre_layout, "field 'layoutPre'");
    target.layoutPrePre = Utils.findRequiredView(source, R.id.prepre_layout, "field 'layoutPrePre'");
    target.layoutSearch = Utils.findRequiredView(source, R.id.search_layout, "field 'layoutSearch'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    // These five views have no field in the activity; they are only wired to click, which must
    // tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.liner_friend1, "method 'click'");
    linerFriend1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite, "method 'click'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_friend2, "method 'click'");
    linerFriend2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'click'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_invite, "method 'click'");
    todayInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriend1Activity target = this.target;
    // A second unbind call fails here instead of running the cleanup again on already nulled
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as spent before any other cleanup runs.
    this.target = null;

    target.ivQr = null;
    target.tvFriend1 = null;
    target.tvFriend2 = null;
    target.tvTotalFriend = null;
    target.tvTotalContribution = null;
    target.tvTodayContribution = null;
    target.tvTodayInvited = null;
    target.tvPrePre = null;
    target.tvPre = null;
    target.tvMe = null;
    target.tvMarkMe = null;
    target.tvMarkPre = null;
    target.tvMarkPrePre = null;
    target.layoutPre = null;
    target.layoutPrePre = null;
    target.layoutSearch = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;

    // Each anonymous listener captures the final target, so removing it stops a view that outlives
    // the activity from keeping the activity reachable.
    tvMeView.setOnClickListener(null);
    tvMeView = null;
    linerFriend1View.setOnClickListener(null);
    linerFriend1View = null;
    inviteView.setOnClickListener(null);
    inviteView = null;
    linerFriend2View.setOnClickListener(null);
    linerFriend2View = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    todayInviteView.setOnClickListener(null);
    todayInviteView = null;

    // The base fields are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
