/*
 * Shows the logged-in user's account page: balances, level badge, invite code, points progress,
 * unread-message badge and a grid of shortcuts that open other screens. The views start empty.
 * UserInfoPresenter then fills them through the userInfoSuccess, userInfoError, unreadSuccess and
 * unreadError callbacks whenever the page is refreshed, resumed, or a login or push event arrives.
 * Almost every navigation handler first checks the "isLogin" flag in the "config" preferences and
 * falls back to a login prompt. Order buttons first fire three order-recovery requests and
 * navigate only after all three have answered. The last loaded UserInfoResponse is kept and reused
 * by later clicks.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.model.Item;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.OrderPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.UserInfoPresenter;
import com.draravan.ShoppingRebate.mvp.view.OrderRecoveryView;
import com.draravan.ShoppingRebate.mvp.view.UserInfoView;
import com.draravan.ShoppingRebate.net.response.OrderResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.ui.activity.AccountDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.ArticleActivity;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.CollectionActivity;
import com.draravan.ShoppingRebate.ui.activity.ForwardActivity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend1Activity;
import com.draravan.ShoppingRebate.ui.activity.MessageActivity;
import com.draravan.ShoppingRebate.ui.activity.ModifyNickActivity;
import com.draravan.ShoppingRebate.ui.activity.MyAdActivity;
import com.draravan.ShoppingRebate.ui.activity.OrderActivity;
import com.draravan.ShoppingRebate.ui.activity.OrderRecoveryActivity;
import com.draravan.ShoppingRebate.ui.activity.PointDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.SettingActivity;
import com.draravan.ShoppingRebate.ui.activity.TaskListActivity;
import com.draravan.ShoppingRebate.ui.activity.UploadActivity;
import com.draravan.ShoppingRebate.ui.activity.VideoActivity;
import com.draravan.ShoppingRebate.ui.activity.VipActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.util.event.PushEvent;
import com.draravan.ShoppingRebate.widget.RoundImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

/**
 *
 * 我的
 */
public class PersonFragment extends BaseFragment implements AdapterView.OnItemClickListener, UserInfoView, OnRefreshListener {

    /**
     * Views in this block are injected by ButterKnife from the fragment_person layout returned by
     * getLayout, so they are usable from initView onward.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    //用户头像
    @BindView(R.id.iv_user)
    RoundImageView imageView;
    //点击登录、修改用户名
    @BindView(R.id.tv_username)
    TextView tvUserName;
    //可用余额
    @BindView(R.id.tv_valid_amount)
    TextView tvValidAmount;
    //总金额
    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;
    //预计返钱
    @BindView(R.id.tv_amount_will_back)
    TextView tvWillBack;
    //代理的布局
    @BindView(R.id.proxy_layout)
    View proxyLayout;
    //累计总收益
    @BindView(R.id.tv_total_amount_income)
    TextView tvIncome;
    //本月收益
    @BindView(R.id.tv_amount_this_month)
    TextView tvAmountThisMonth;
    //工资收益
    @BindView(R.id.tv_amount_salary)
    TextView tvAmountSalary;
    //消息、设置
    @BindView(R.id.iv_notify)
    ImageView ivNotify;
    /**
     * Hidden on logout and on user-info failure, and shown again only after a status-0 user-info
     * response.
     */
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    /**
     * Shows one of three level labels chosen in userInfoSuccess; tapping it opens the level-up
     * rule page.
     */
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.layout_invite)
    View inviteLayout;
    //邀请码
    @BindView(R.id.tv_invite_code)
    TextView tvInvite;
    /**
     * Shortcut grid backed by the items list through adapter; clicks are dispatched in onItemClick
     * by string id, not by position.
     */
    @BindView(R.id.gridview)
    GridView gridView;
    /**
     * Outer scroll container; scrollToTop resets it after each data callback.
     */
    @BindView(R.id.scroll_person)
    NestedScrollView nestedScrollView;
    //文章模块
    @BindView(R.id.linerlayout_article)
    View layoutArticle;
    //赚积分
    @BindView(R.id.tv_point)
    TextView tvPoint;
    //广告
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    /**
     * Shared, mutable list that the adapter is built over; getItems clears and refills it in
     * place, so callers must follow with adapter.notifyDataSetChanged to update the grid.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Binds each Item's string id and image id into item_person_other cells.
     */
    private CommonAdapter<Item> adapter;
    private UserInfoPresenter userInfoPresenter;
    /**
     * Last user info with status 0, or null until one arrives; clicks that need user data
     * (settings, avatar upload, copy, task points) check it before use.
     */
    private UserInfoResponse response;
    /**
     * Numeric badge drawn over ivNotify, updated from the unread-message callbacks.
     */
    private Badge badge;
    /**
     * Lazily created shared instance returned by getInstance; onDestroy clears it so the next call
     * builds a new fragment.
     */
    private static PersonFragment instance;

    /**
     * Used only by orderClick, which replaces its view callback on every click.
     */
    private OrderPresenter orderPresenter;
    /**
     * Counts answered recovery requests in the current orderClick round; reset to 0 at each click
     * and compared against 3.
     */
    private int recovryCount = 0;
    /**
     * First GeneralConfig row read once in initView; null when the table is empty, which keeps the
     * article layout hidden.
     */
    private GeneralConfig config;

    /**
     * "config" preferences holding the "isLogin" flag plus the user fields saved in
     * userInfoSuccess; a status-100 response clears the whole file.
     */
    private SharedPreferences sp;
    /**
     * "user" preferences, where only the phone number is written here.
     */
    private SharedPreferences sharedPreferences;

    /**
     * Not synchronized, so it is meant to be called from the main thread; it returns the same
     * fragment until onDestroy resets instance.
     */
    public static PersonFragment getInstance() {
        if (instance == null) {
            instance = new PersonFragment();
        }
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_person;
    }


    /**
     * Order matters: both preference files must be set before initDefault, because initDefault
     * reads sp to decide whether to request user info.
     */
    @Override
    protected void initView(View root) {
        sp = activity.getSharedPreferences("config", Context.MODE_PRIVATE);
        sharedPreferences = activity.getSharedPreferences("user", Context.MODE_PRIVATE);

        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.setUserInfoView(this);
        orderPresenter = new OrderPresenter();
        initDefault();

        // Places the unread badge at the top-end corner of the notify icon with text size, padding
        // and offset given in dp, as the trailing true arguments request.
        badge = new QBadgeView(activity).bindTarget(ivNotify).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeTextSize(10, true)
                .setBadgePadding(1, true)
                .setGravityOffset(5, 5, true);

        // Cached here for userInfoSuccess; toNovel and toMovie query the table again on each click
        // instead of using this copy.
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            config = list.get(0);
        }

        // Sizes the ad banner to the screen width minus a 20-unit margin passed through
        // DensityUtil, with height one third of width. For example, a 1080 px screen and a 60 px
        // margin give width 1020 and height 1020*400/1200 = 340; integer division drops any
        // fraction.
        int dp12 = DensityUtil.dip2px(activity, 20);
        int width = AppUtil.getWidth(activity) - dp12;
        int height = width * 400 / 1200;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        ivAd.setLayoutParams(params);

    }

    /**
     * Sets up pull-to-refresh (load-more off), the default avatar and the shortcut grid. It then
     * either asks for user info or shows the login prompt text, depending on the stored login
     * flag.
     */
    private void initDefault() {

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        GlideU.loadUser(activity, R.mipmap.ic_user_default, imageView);

        // Must run before the adapter is built so the grid starts with the default eight entries.
        getItems();

        adapter = new CommonAdapter<Item>(activity, R.layout.item_person_other, items) {
            @Override
            protected void convert(ViewHolder holder, Item item, int position) {
                holder.setText(R.id.text, activity.getResources().getString(item.getTextId()));
                holder.setImageResource(R.id.iv, item.getImgId());
            }
        };
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);

        if (sp.getBoolean("isLogin", false) ) {
            userInfoPresenter.getUserInfo();
        } else {
            tvUserName.setText(R.string.login_right_now);
        }

    }

    /**
     * Rebuilds the default eight shortcuts. Position 5 is always business_cooperation, which
     * userInfoSuccess relies on when it swaps that slot for the advertising entry.
     */
    private void getItems() {

        items.clear();
        items.add(new Item(R.string.invite_friend, R.mipmap.invite));
        items.add(new Item(R.string.account_detail, R.mipmap.account));
        items.add(new Item(R.string.my_collection, R.mipmap.collection));
        items.add(new Item(R.string.point_detail, R.mipmap.integral));

        items.add(new Item(R.string.task_center, R.mipmap.task));
        items.add(new Item(R.string.business_cooperation, R.mipmap.business));
        items.add(new Item(R.string.common_problem, R.mipmap.problem));
        items.add(new Item(R.string.system_setting, R.mipmap.system_setting));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Before opening the order list, asks OrderPresenter to recover orders of types 1, 2 and 3 and
     * waits for all three replies behind a progress dialog. Each reply, success or error, bumps
     * recovryCount. For example, two successes and one error bring it to 3, which dismisses the
     * dialog and opens the order screen for the tapped button.
     */
    @OnClick({R.id.order_all, R.id.order_backed, R.id.order_refound, R.id.order_stay_back})
    public void orderClick(final View view) {
        if ( sp.getBoolean("isLogin", false)) {
            recovryCount = 0;
            final ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("加载中...");
            // A fresh callback is installed each click so it captures this click's dialog and
            // view; recovryCount is reset just above for the same reason.
            orderPresenter.setOrderRecoveryView(new OrderRecoveryView() {
                @Override
                public void recoverySuccess(OrderResponse response) {
                    recovryCount++;
                    // Checked with >= so the third reply triggers navigation whichever callback
                    // delivers it.
                    if (recovryCount >= 3) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        goOrder(view.getId());
                    }
                }

                @Override
                public void recoveryError(String errorMessage) {
                    recovryCount++;
                    if (recovryCount >= 3) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        goOrder(view.getId());
                    }
                }
            });
            // All three requests go out before the dialog is shown; the empty first argument is
            // passed unchanged to the presenter.
            orderPresenter.recovery("", 1);
            orderPresenter.recovery("", 2);
            orderPresenter.recovery("", 3);
            // If all replies had already arrived before this line, the isShowing checks above
            // would have found the dialog hidden and left it open.
            progressDialog.show();
        } else {
            toast(R.string.login_expired);
            ((BaseActivity) activity).login();
        }
    }

    /**
     * Maps the tapped order button to the "order_type" extra: order_all gives 0, order_stay_back
     * 1, order_backed 2, order_refound 3. Any other id starts OrderActivity with no extra.
     */
    private void goOrder(int id) {
        Intent intent = new Intent(activity, OrderActivity.class);
        switch (id) {
            case R.id.order_all:
                intent.putExtra("order_type", 0);
                break;
            case R.id.order_backed:
                intent.putExtra("order_type", 2);
                break;
            case R.id.order_refound:
                intent.putExtra("order_type", 3);
                break;
            case R.id.order_stay_back:
                intent.putExtra("order_type", 1);
                break;
        }
        startActivity(intent);
    }

    /**
     * Single handler for the header and module buttons. Most branches send logged-out users to
     * BaseActivity.login with an expiry toast. Settings and avatar also require a loaded response,
     * so a logged-in user whose info has not arrived is sent to login too.
     */
    @OnClick({R.id.iv_setting, R.id.iv_notify, R.id.tv_username, R.id.tv_level, R.id.forward, R.id.layout_novel, R.id.layout_movie, R.id.layout_article, R.id.tv_point, R.id.copy, R.id.find_order, R.id.iv_user, R.id.layout_video,R.id.iv_ad})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.forward:
                if ( sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(activity, ForwardActivity.class);
                    // Without loaded info, ForwardActivity starts with no "userInfo" extra.
                    if (response != null) {
                        intent.putExtra("userInfo", response);
                    }
                    startActivity(intent);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.layout_video: //视频
                startActivity(new Intent(activity, VideoActivity.class));
                break;
            case R.id.tv_point: //赚积分
                if ( sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(activity, TaskListActivity.class);
                    if (response != null) {
                        // Reading points combine article and video counts, so 3 article points and
                        // 2 video points send read_point = 5.
                        intent.putExtra("read_point", response.getTodayArticlePointCount() + response.getTodayVideoPointCount());
                        intent.putExtra("evaluate_point", response.getTodayCommentPointCount());
                        intent.putExtra("share_point", response.getTodaySharePointCount());
                    }
                    startActivity(intent);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.layout_article: //文章
                startActivity(new Intent(activity, ArticleActivity.class));
                break;
            case R.id.layout_movie:
                toMovie();
                break;
            case R.id.layout_novel:
                toNovel();
                break;
            case R.id.copy: //复制
                // Copies nothing and shows no toast until user info has loaded.
                if (response != null) {
                    String inviteCode = response.getPromotionCode();
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("text", inviteCode);
                    cm.setPrimaryClip(mClipData);
                    toast("已复制到剪贴板");
                }
                break;
            case R.id.tv_level: //提升等级
                if ( sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    // Fills the template with keycode 1 and the stored token, which becomes the
                    // empty string when no token is saved.
                    String url = "https://www.rebate-server.example:12002/#/content/rule/{keycode}/{token}"
                            .replace("{keycode}", String.valueOf(1))
                            .replace("{token}", App.getSp().getString("token", ""));
                    intent.putExtra("h5_url", url);
                    intent.putExtra("rule_title", activity.getString(R.string.grade_up));
                    startActivity(intent);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.iv_notify: //消息
                if ( sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(activity, MessageActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.iv_setting: //设置
                if ( sp.getBoolean("isLogin", false) && response != null) {
                    Intent intent = new Intent(activity, SettingActivity.class);
                    intent.putExtra("UserInfoResponse", response);
                    startActivity(intent);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.id.find_order: //找回订单
                if ( sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(activity, OrderRecoveryActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            // Passes the nickname currently shown, trimmed; a logged-out tap goes to login without
            // a toast.
            case R.id.tv_username: //修改昵称
                if ( sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(activity, ModifyNickActivity.class);
                    intent.putExtra("nick_name", tvUserName.getText().toString().trim());
                    startActivity(intent);
                } else {
                    ((BaseActivity) activity).login();
                }
                break;

            case R.id.iv_user: //上传头像
                if ( sp.getBoolean("isLogin", false) && response != null) {
                    Intent intent = new Intent(activity, UploadActivity.class);
                    intent.putExtra("imageUrl", response.getAvatarUrl());
                    intent.putExtra("username", tvUserName.getText().toString().trim());
                    startActivity(intent);
                } else {
                    ((BaseActivity)activity).login();
                }
                break;
            // Reads the login flag through App.getSp() rather than sp; logged-out users are sent
            // to BeforeLoginActivity instead of the login prompt.
            case R.id.iv_ad:
                if (App.getSp().getBoolean("isLogin", false)) {
                    startActivity(new Intent(activity, VipActivity.class));
                } else {
                    startActivity(new Intent(activity, BeforeLoginActivity.class));
                }
                break;
        }
    }

    //小说
    private void toNovel() {
        try {
            List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0).getNovelUrl())) {
                    Uri uri = Uri.parse(list.get(0).getNovelUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    //电影
    private void toMovie() {
        try {
            List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if (list != null && list.size() > 0) {
                if (!TextUtils.isEmpty(list.get(0).getMovieUrl())) {
                    Uri uri = Uri.parse(list.get(0).getMovieUrl());
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dispatches on the tapped item's string id, so it still works after userInfoSuccess swaps
     * position 5 between business_cooperation and advertising.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (items.get(position).getTextId()) {
            case R.string.advertising:
                if ( sp.getBoolean("isLogin", false)) {
                    //我的广告
                    startActivity(new Intent(activity, MyAdActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.string.business_cooperation:
                Intent intent = new Intent(activity, H5Activity.class);
                // Builds the cooperation page URL with keycode 4 and a literal "1" in the token
                // slot; unlike most entries it needs no login.
                String url = "http://www.rebate-server.example:12002/#/content/rule/{keycode}/{token}".replace("{keycode}", String.valueOf(4)).replace("{token}", String.valueOf(1));
                intent.putExtra("h5_url", url);
                intent.putExtra("rule_title", getString(R.string.business_cooperation));
                startActivity(intent);
                break;

            case R.string.point_detail:
                if ( sp.getBoolean("isLogin", false)) {
                    //积分明细
                    startActivity(new Intent(activity, PointDetailActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.string.common_problem:
                if ( sp.getBoolean("isLogin", false)) {
                    //常见问题
                    startActivity(new Intent(activity, QuestionActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.string.my_collection:
                if ( sp.getBoolean("isLogin", false)) {
                    //我的收藏
                    startActivity(new Intent(activity, CollectionActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;

            case R.string.invite_friend:
                if ( sp.getBoolean("isLogin", false)) {
                    //邀请好友
                    startActivity(new Intent(activity, InviteFriend1Activity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;
            case R.string.account_detail:
                if ( sp.getBoolean("isLogin", false)) {
                    //账户明细
                    startActivity(new Intent(activity, AccountDetailActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;

            case R.string.system_setting:
                // Like the settings icon, this needs loaded user info as well as the login flag,
                // because the response is passed to SettingActivity.
                if ( sp.getBoolean("isLogin", false) && response != null) {
                    //系统设置，同Setting Activity
                    Intent intent2 = new Intent(activity, SettingActivity.class);
                    intent2.putExtra("UserInfoResponse", response);
                    startActivity(intent2);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
                break;

            case R.string.task_center:
                if ( sp.getBoolean("isLogin", false)) {
                    Intent intent2 = new Intent(activity, TaskListActivity.class);
                    if (response != null) {
                        intent2.putExtra("read_point", response.getTodayArticlePointCount() + response.getTodayVideoPointCount());
                        intent2.putExtra("evaluate_point", response.getTodayCommentPointCount());
                        intent2.putExtra("share_point", response.getTodaySharePointCount());
                    }
                    startActivity(intent2);
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }

                break;
        }
    }

    /**
     * Handles a user-info reply by its status code. Status 0 stores the response and fills every
     * user view, level, points, shortcuts and the saved preferences. Status 100 resets the page to
     * logged-out and clears all "config" preferences, including "isLogin". Any other status only
     * ends the refresh. Every path then scrolls to top and posts this fragment on the EventBus.
     */
    @Override
    public void userInfoSuccess(UserInfoResponse response) {
        refreshLayout.finishRefresh();
        if (response.getStatus() == 0) {
            //正常
            this.response = response;
            if (!TextUtils.isEmpty(response.getAvatarUrl())) {
                Glide.with(activity)
                        .load(response.getAvatarUrl())
                        .asBitmap()
                        .placeholder(R.mipmap.ic_user_default)
                        .error(R.mipmap.ic_user_default)
                        .into(imageView);
            }

            // Missing amounts display as "0.00" rather than empty text.
            tvValidAmount.setText(response.getValidAmount() == null ? "0.00" : response.getValidAmount());
            tvTotalAmount.setText(response.getTotalAmount() == null ? "0.00" : response.getTotalAmount());
            tvWillBack.setText(response.getWillReceiveAmount() == null ? "0.00" : response.getWillReceiveAmount());

            // Proxy earnings are shown only when isProxy equals 1; any other value hides the whole
            // block.
            if (response.getIsProxy() == 1) {
                //是代理
                proxyLayout.setVisibility(View.VISIBLE);
                tvIncome.setText(response.getGroupIncomeAmountTotal() == null ? "0.00" : response.getGroupIncomeAmountTotal());
                tvAmountThisMonth.setText(response.getGroupIncomeThisMonth() == null ? "0.00" : response.getGroupIncomeThisMonth());
                tvAmountSalary.setText(response.getGroupSalary() == null ? "0.00" : response.getGroupSalary());
            } else {
                proxyLayout.setVisibility(View.GONE);
            }
            tvLevel.setVisibility(View.VISIBLE);

            // Level label choice: level 2 with isZhongsheng 1 gets the vip label, level 2 alone
            // gets the high label, and every other level falls back to the primary label and
            // background.
            if (response.getIsZhongsheng() == 1 && response.getUserLevel() == 2) {
                tvLevel.setBackgroundResource(R.mipmap.level_bg_vip);
                tvLevel.setText(R.string.vip_high);
            } else if ( response.getUserLevel() == 2 ){
                tvLevel.setText(R.string.user_high);
                tvLevel.setBackgroundResource(R.mipmap.level_bg_high);
            }else {
                tvLevel.setText(R.string.user_primary);
                tvLevel.setBackgroundResource(R.mipmap.level_bg);
            }

            // The article/video module appears only when a config row exists, its
            // showProfileArticleVideo flag is 1, and the user is level 2.
            if (config != null && config.getShowProfileArticleVideo() == 1 && response.getUserLevel() == 2) {
                layoutArticle.setVisibility(View.VISIBLE);
            } else {
                layoutArticle.setVisibility(View.GONE);
            }

            // Colours only the earned count. For "赚积分 (12/50)", "(" is at index 4 and "/" at 7, so
            // the span covers indices 5 to 6, the "12".
            String point = "赚积分 (" + response.getTotalPointCount() + "/" + response.getMaxPointCount() + ")";
            int start = point.indexOf("(");
            int end = point.indexOf("/");
            SpannableString str = new SpannableString(point);
            str.setSpan(new ForegroundColorSpan(Color.parseColor("#E74129")), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvPoint.setText(str);

            // Resets to the default eight items first, so repeated refreshes never apply the swap
            // twice or leave advertising behind for a non-cooperating user.
            getItems();
            if (response.getIsCooperation() == 1) {
                // Index 5 is business_cooperation after getItems, so cooperating users see the
                // advertising entry in that cell instead.
                items.remove(5);
                items.add(5, new Item(R.string.advertising, R.mipmap.advertising));
            }

            adapter.notifyDataSetChanged();
            ivNotify.setVisibility(View.VISIBLE);
            ivSetting.setVisibility(View.VISIBLE);

            // Shows the nickname when it is non-empty, otherwise the phone number, or blank when
            // that is null too.
            if (!TextUtils.isEmpty(response.getNickName())) {
                String nick_name = response.getNickName();
                if (nick_name == null) {
                    nick_name = "";
                }
                tvUserName.setText(nick_name);
            } else {
                String phoneNum = response.getPhoneNum();
                if (phoneNum == null) {
                    phoneNum = "";
                }

                tvUserName.setText(phoneNum);
            }

            //保存用户等级
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("user_leave", response.getUserLevel());
            editor.putInt("parent_leave", response.getParentUserLevel());
            editor.putInt("ic_over", response.getIsOver());
            editor.putInt("user_id", response.getId());
            editor.putString("invite_code", response.getPromotionCode());
            // commit writes synchronously, so later reads of these keys see the new values at
            // once.
            editor.commit();

            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putString("phone", response.getPhoneNum());
            editor1.commit();

            //设置邀请码
            inviteLayout.setVisibility(View.VISIBLE);
            tvInvite.setText("邀请码: " + response.getPromotionCode());
        } else if (response.getStatus() == 100) {
            //视为未登录
            tvUserName.setText(R.string.login_right_now);
            ivSetting.setVisibility(View.GONE);
            ivNotify.setVisibility(View.GONE);
            tvLevel.setVisibility(View.GONE);
            inviteLayout.setVisibility(View.GONE);
            proxyLayout.setVisibility(View.GONE);
            SharedPreferences.Editor editor = sp.edit();
            editor.clear();
            editor.commit();
        }
        scrollToTop();
        EventBus.getDefault().post(this);
    }

    /**
     * Ends the refresh as failed, hides the views that need user data and restores the default
     * grid. Earlier amounts and name text stay as they were.
     */
    @Override
    public void userInfoError(String errorMessage) {
        refreshLayout.finishRefresh(false);
        inviteLayout.setVisibility(View.GONE);
        proxyLayout.setVisibility(View.GONE);
        tvLevel.setVisibility(View.GONE);
        ivSetting.setVisibility(View.GONE);
        ivNotify.setVisibility(View.GONE);

        toast("加载失败，请下拉重试");
        getItems();
        adapter.notifyDataSetChanged();
        scrollToTop();
    }

    @Override
    public void unreadSuccess(int count) {
        // Shows the unread count on the notify icon.
        badge.setBadgeNumber(count);
        scrollToTop();
    }

    @Override
    public void unreadError(String errorMessage) {
        L.e(errorMessage);
        // A failed unread query clears the badge rather than leaving an old count.
        badge.setBadgeNumber(0);
        scrollToTop();
    }

    /**
     * Refreshing asks for both user info and unread count; when logged out it ends the refresh at
     * once so the spinner does not hang.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        if ( sp.getBoolean("isLogin", false)) {
            userInfoPresenter.getUserInfo();
            userInfoPresenter.getUnreadMessage();
        } else {
            refreshlayout.finishRefresh();
        }
    }

    /**
     * Runs on the main thread; only triggers a user-info request, and the views update later in
     * userInfoSuccess or userInfoError.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent event) {
        //登录事件
        userInfoPresenter.getUserInfo();
    }

    /**
     * Returns the page to its logged-out look: default avatar, login prompt, zeroed amounts,
     * hidden logged-in views, "(0/0)" points with the first 0 coloured, a cleared badge and the
     * default grid. Unlike the "0.00" fallback on success, amounts reset to "0".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {
        //注销登录事件
        Glide.with(activity).load(R.mipmap.ic_user_default).asBitmap().into(imageView);
        tvUserName.setText(R.string.login_right_now);
        tvValidAmount.setText("0");
        tvTotalAmount.setText("0");
        tvWillBack.setText("0");

        tvIncome.setText("0");
        tvAmountThisMonth.setText("0");
        tvAmountSalary.setText("0");

        proxyLayout.setVisibility(View.GONE);
        inviteLayout.setVisibility(View.GONE);
        layoutArticle.setVisibility(View.GONE);
        tvLevel.setVisibility(View.GONE);

        String point = "赚积分 (0/0)";
        int start = point.indexOf("(");
        int end = point.indexOf("/");
        SpannableString str = new SpannableString(point);
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#E74129")), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPoint.setText(str);

        adapter.notifyDataSetChanged();
        ivNotify.setVisibility(View.GONE);
        ivSetting.setVisibility(View.GONE);
        badge.setBadgeNumber(0);
        getItems();
        adapter.notifyDataSetChanged();
    }

    /**
     * Delivered on an EventBus background thread; it only starts a user-info request.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void event(PushEvent event) {
        //推送消息
        userInfoPresenter.getUserInfo();
    }

    /**
     * Each return to this page reloads unread count and user info when logged in, so values
     * changed on other screens show up without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ( sp.getBoolean("isLogin", false)) {
            userInfoPresenter.getUnreadMessage();
            userInfoPresenter.getUserInfo();
        }
    }

    private void scrollToTop() {
        nestedScrollView.scrollTo(0, 0);
    }

    /**
     * Called when this fragment becomes the visible one; keeps the page starting at its top.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        scrollToTop();
    }

    /**
     * Releases both presenters' subscriptions. It clears the shared instance only if it still
     * points to this object, so a newer instance is kept.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        userInfoPresenter.unSubscribe();
        orderPresenter.unSubscribe();
        if (instance == this) {
            instance = null;
        }
    }

}
