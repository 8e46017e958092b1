/*
 * Hosts the four-tab home screen and runs a chain of popups over it. initViews creates the four
 * root fragments, or recovers them after the activity is recreated, then builds the bottom tab
 * bar, loads the stored config, wires the presenters and schedules a version check. On every
 * onResume, after a delay, the screen shows the once-a-day Alipay red-pack dialog or goes straight
 * to the clipboard search prompt, and both paths end by requesting notices. Unread notices in the
 * popup categories are queued one per category; show() pops them one at a time, and each dialog's
 * dismissal calls show() again, so the popups appear in sequence.
 */
package com.draravan.ShoppingRebate.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.greendao.ProductStoreDao;
import com.draravan.ShoppingRebate.model.db.AlipayRedPack;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.mvp.presenter.MessagePresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.RedPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.MessageView;
import com.draravan.ShoppingRebate.mvp.view.RedView;
import com.draravan.ShoppingRebate.mvp.view.SingleSettingView;
import com.draravan.ShoppingRebate.mvp.view.UnreadShareView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.net.response.RedPackResponse;
import com.draravan.ShoppingRebate.net.response.RobResultResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;
import com.draravan.ShoppingRebate.ui.activity.AlipayRedActivity;
import com.draravan.ShoppingRebate.ui.activity.PersonAdActivity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchProductActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.ui.fragment.ExplosiveFragment;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.RegexUtils;
import com.draravan.ShoppingRebate.util.ShowTypeUtil;
import com.draravan.ShoppingRebate.util.event.DownloadApkEvent;
import com.draravan.ShoppingRebate.util.event.FriendMessageEvent;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.util.event.PushEvent;
import com.draravan.ShoppingRebate.util.event.TaskEvent;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;
import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;

public class HomeIndexActivity extends BaseActivity implements OnTabItemSelectedListener, MessageView, UnreadShareView {

    /**
     * Tab positions, also used as indexes into mFragments; the order must match the addItem order
     * in initTab.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    @BindView(R.id.tab)
    PageNavigationView pageNavigationView;

    /**
     * Built in initTab; it is used to select tabs and to set the badge number on the THIRD tab.
     */
    NavigationController navigationController;

    /**
     * Fragment that switchFragment last showed; it starts as a plain Fragment instance, so it is
     * non-null before the first switch.
     */
    private Fragment currentFragment = new Fragment();

    /**
     * The four root fragments, indexed by FIRST..FOURTH; onSelected indexes this array with tab
     * positions, so the slots must line up with the tab items.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    private ClipboardManager cm;
    private ProductPresenter productPresenter;

    /**
     * Queue of pending popup notices, holding at most one per category because of the contains
     * check in success; show() consumes it from the front.
     */
    private List<MessageResponse.NoticeListBean> messages = new ArrayList<>();
    /**
     * Every notice from the last successful fetch; read() scans it to mark all unread notices of a
     * category as read, not just the one shown.
     */
    private List<MessageResponse.NoticeListBean> allMessages = new ArrayList<>();

    private MessagePresenter messagePresenter;

    /**
     * Holds the pending delayed popup subscription; it is cleared on a new result, on error, on
     * logout and in onDestroy, so a delayed dialog from stale data never fires.
     */
    private CompositeDisposable disposable = new CompositeDisposable();

    private boolean isOpen = false;

    private SharedPreferences sp;

    private SettingPresenter settingPresenter;

    private RedPresenter redPresenter;

    private VideoResponse.VideoListBean video;

    /**
     * First stored GeneralConfig row, or null if the table is empty; the return-popup links are
     * read from it.
     */
    private GeneralConfig config;

    public void setOpen(boolean open) {
        isOpen = open;
    }

    @Override
    protected void initViews() {

        L.e(getHeight() + "," + getWidth());

        L.e(DensityUtil.dip2px(this, 10) + "");

        sp = App.getSp();


        // A non-null ShoppingFragment means the fragment manager restored the fragments after
        // recreation, so they are looked up again instead of being added a second time.
        SupportFragment fragment = findFragment(ShoppingFragment.class);

        if (fragment == null) {
            mFragments[FIRST] = ExplosiveFragment.getInstance();
            mFragments[SECOND] = ShoppingFragment.getInstance();
            mFragments[THIRD] = FriendFragment.getInstance();
            mFragments[FOURTH] = PersonFragment.getInstance();

            // The second argument is the position shown first (SECOND, the shopping fragment),
            // which matches the tab that initTab selects.
            loadMultipleRootFragment(R.id.frame_home, 1, //
                    mFragments[FIRST], //
                    mFragments[SECOND], //
                    mFragments[THIRD], //
                    mFragments[FOURTH]);
        } else {

            mFragments[FIRST] = findFragment(ExplosiveFragment.class);
            mFragments[SECOND] = fragment;
            mFragments[THIRD] = findFragment(FriendFragment.class);
            mFragments[FOURTH] = findFragment(PersonFragment.class);

        }


        cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        setTitleGone();

        initTab();

        // Loads the config before any notice can arrive, so the return-popup buttons can use its
        // links.
        getConfig();

        // The unread count arrives in success(BaseResponse) and becomes the badge on the THIRD
        // tab.
        productPresenter = new ProductPresenter();
        productPresenter.setUnreadShareView(this);
        productPresenter.getUnreadShareCount();

        messagePresenter = new MessagePresenter();
        messagePresenter.setMessageView(this);

        settingPresenter = new SettingPresenter();

        // singleSettingView is a field with an initializer, so it is already set when initViews
        // runs.
        settingPresenter.setSingleSettingView(singleSettingView);

        redPresenter = new RedPresenter();

        // Version check runs two seconds later on the tab view's handler, so it does not compete
        // with the startup layout.
        checkNewVersion();


    }

    private void alipay_red_pack() {

        // Day value from DateUtils; rows with DATE at or after it mean the dialog was already
        // shown today.
        final long time = DateUtils.getCurrentDay(new Date());

        //今天是否已显示过支付宝口令红包
        List<AlipayRedPack> packs = App.daoSession.getAlipayRedPackDao().queryBuilder()
                .where(new WhereCondition.StringCondition("DATE >= ?", time))
                .list();

        // Already shown today, so only the clipboard search step runs.
        if (packs != null && packs.size() != 0) {
            AISearch();
        } else {

            // Short 200 ms post so the dialog is shown from the view's message queue after the
            // current callback finishes.
            pageNavigationView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //口令红包
                    ShowTypeUtil.showAlipay(HomeIndexActivity.this, new ShowTypeUtil.OnDialogClickListener() {
                        @Override
                        public void detail(View view) {
                            // detail opens the red-pack page, while dismissal continues the chain
                            // through AISearch.
                            startActivity(new Intent(HomeIndexActivity.this, AlipayRedActivity.class));
                        }

                        @Override
                        public void onDismiss() {

                            AISearch();

                        }
                    });

                    // The day is recorded right after showing, not on dismissal, so another
                    // onResume while the dialog is still open finds the row and does not show it
                    // twice.
                    AlipayRedPack pack = new AlipayRedPack();
                    pack.setDate(time);
                    App.daoSession.getAlipayRedPackDao().insert(pack);

                }
            }, 200);


        }


    }

    /**
     * AI搜索
     */
    private void AISearch() {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Only the first clip item is considered.
        ClipData data = manager.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {

            CharSequence text = data.getItemAt(0).getText();

            // The clip is offered as a search only when it is non-empty and RegexUtils.check
            // returns false for it.
            if (!TextUtils.isEmpty(text) && !RegexUtils.check(text.toString())) {


                // Stores sorted ascending by their Store property; the dialog is only shown if at
                // least one exists.
                List<ProductStore> stores = App.daoSession.getProductStoreDao().queryBuilder().orderAsc(ProductStoreDao.Properties.Store).list();

                if (stores != null && stores.size() > 0) {

                    ShowTypeUtil.showAiSearch(HomeIndexActivity.this, text, stores, new ShowTypeUtil.OnAiClickListener() {
                        @Override
                        public void onClick(View view, int storeType) {

                            // The chosen store type and the clipped text become the search
                            // screen's extras.
                            Intent intent = new Intent(HomeIndexActivity.this, SearchProductActivity.class);
                            intent.putExtra("storeType", storeType);
                            intent.putExtra("searchKey", text);
                            startActivity(intent);

                        }
                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            messagePresenter.getMessages();
                        }
                    });

                    // Replaces the clip with empty plain text so the same text is not offered
                    // again on the next resume.
                    manager.setPrimaryClip(ClipData.newPlainText(null, ""));

                    // Returns early because the dismiss listener requests the notices, so they are
                    // not requested twice.
                    return;
                }

            }


        }

        // Reached whenever no search dialog was shown: empty clipboard, rejected text or no
        // stores.
        messagePresenter.getMessages();
    }

    private void getConfig() {
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            // Only the first row is used; config stays null when the table is empty, and the
            // return dialog checks for that.
            config = list.get(0);
        }

    }


    private void initTab() {
        // Item order here defines the positions 0..3 that FIRST..FOURTH and mFragments rely on.
        navigationController = pageNavigationView.custom()
                .addItem(newItem(R.mipmap.ic_explosive, R.mipmap.ic_explosive_select, "爆款"))
                .addItem(newItem(R.mipmap.product, R.mipmap.product_select, getString(R.string.tab_shopping)))
                .addItem(newItem(R.mipmap.friend, R.mipmap.friend_select, getString(R.string.tab_friend)))
                .addItem(newItem(R.mipmap.person, R.mipmap.person_select, getString(R.string.tab_person)))
                .build();

        navigationController.addTabItemSelectedListener(this);
        navigationController.setSelect(SECOND);

    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView mainTabItem = new NormalItemView(this);
        mainTabItem.initialize(drawable, checkedDrawable, text);
        // Unselected label text is grey and the selected label uses the purple color resource.
        mainTabItem.setTextDefaultColor(Color.parseColor("#999999"));
        mainTabItem.setTextCheckedColor(getResources().getColor(R.color.color_purple));
        return mainTabItem;
    }

    /**
     * If the target is not yet added, the current fragment is hidden and the target is added,
     * tagged with its class name; otherwise the current fragment is hidden and the target is
     * shown. The transaction is returned uncommitted, so the caller must commit it.
     */
    private FragmentTransaction switchFragment(Fragment targetFragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!targetFragment.isAdded()) {
            if (currentFragment != null)
                transaction.hide(currentFragment);
            transaction.add(R.id.frame_home, targetFragment, targetFragment.getClass().getName());
        } else {
            transaction.hide(currentFragment)
                    .show(targetFragment);
        }

        currentFragment = targetFragment;

        return transaction;
    }

    @Override
    public void onSelected(int index, int old) {
        // Fragmentation shows the newly selected root fragment and hides the one for the previous
        // tab.
        showHideFragment(mFragments[index], mFragments[old]);
    }

    @Override
    public void onRepeat(int index) {
        L.e("onRepeat:" + index);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_home_index;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume after two seconds; alipay_red_pack then decides between the daily
        // dialog and the clipboard search.
        pageNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {

                alipay_red_pack();

            }
        }, 2000);


    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaskEvent event) {
        // The event's type is used directly as the tab position; the 100 ms post defers the switch
        // to a later message on the main thread.
        pageNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigationController.setSelect(event.getType());
            }
        }, 100);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent event) {

        // A login can change the unread share count, so the badge is refreshed.
        productPresenter.getUnreadShareCount();

        // Type 1 shows the new-user dialog after three seconds, and the notices are fetched on
        // dismissal; any other type fetches the notices at once.
        if (event.getType() == 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //新人弹窗
                    ShowTypeUtil.showNewPeople(HomeIndexActivity.this, new ShowTypeUtil.OnDialogClickListener() {
                        @Override
                        public void detail(View view) {

                            // The question page needs a login flag in preferences; without one the
                            // user is sent to log in and told the login expired.
                            if (sp.getBoolean("isLogin", false)) {
                                startActivity(new Intent(HomeIndexActivity.this, QuestionActivity.class));
                            } else {
                                login();
                                toast(R.string.login_expired);
                            }

                        }

                        @Override
                        public void onDismiss() {
                            messagePresenter.getMessages();
                        }
                    });
                }
            }, 3000);
        } else {

            messagePresenter.getMessages();

        }


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {
        // Cancels a popup that is waiting on its delay and drops the queue; allMessages is left as
        // it was until the next fetch.
        disposable.clear();
        messages.clear();
    }


    @Override
    public void moreSuccess(MessageResponse mode) {

    }

    @Override
    public void moreError(String error) {

    }

    @Override
    public void readSuccess() {

    }

    @Override
    public void readError(String error) {

    }

    @Override
    public void success(MessageResponse response) {

        // Cancels any delayed popup and resets both lists, so each response replaces the queue
        // instead of adding to it.
        disposable.clear();

        messages.clear();


        allMessages.clear();

        if (response.getStatus() == 0) {


            List<MessageResponse.NoticeListBean> list = response.getNoticeList();


            if (list != null && list.size() > 0) {

                allMessages.addAll(list);


                // Categories are compared as strings; only unread notices in categories 2, 3, 4,
                // 5, 20, 102, 103 and 104 become popups.
                for (MessageResponse.NoticeListBean bean : list) {

                    // 只保留未读且需要弹窗的类别，每个类别一条
                    if (bean.getReadStatus() == 0 && (bean.getCategory().equals(String.valueOf(2)) ||
                            bean.getCategory().equals(String.valueOf(103)) ||
                            bean.getCategory().equals(String.valueOf(3)) ||
                            bean.getCategory().equals(String.valueOf(4)) ||
                            bean.getCategory().equals(String.valueOf(104)) ||
                            bean.getCategory().equals(String.valueOf(5)) ||
                            bean.getCategory().equals(String.valueOf(102)) ||
                            bean.getCategory().equals(String.valueOf(20)))) {

                        // The first notice of a category in response order wins; for example, two
                        // unread category 3 notices give one popup, and read() later marks both
                        // read.
                        if (!contains(messages, bean)) {
                            messages.add(bean);
                        }
                    }


                }

            }

        }

        // Called even when nothing was queued; show() then does nothing.
        show();

    }

    private void show() {

        //显示信息
        if (messages.size() > 0) {

            // Removes the head before scheduling, so a later show() call takes the next entry.
            final MessageResponse.NoticeListBean bean = messages.get(0);

            messages.remove(0);

            // Waits three seconds off the main thread and then shows the dialog on the main
            // thread; each dialog's onDismiss calls show(), so the notices in a queue of three
            // appear one by one, each three seconds after the previous one is dismissed.
            disposable.add(Observable.just(bean).delay(3, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MessageResponse.NoticeListBean>() {
                        @Override
                        public void accept(MessageResponse.NoticeListBean s) throws Exception {
                            showMessageDialog(bean);
                        }
                    }));

        }

    }

    /**
     * Matches on category only, which is what limits the queue to one notice per category.
     */
    private boolean contains(List<MessageResponse.NoticeListBean> list, MessageResponse.NoticeListBean bean) {

        for (MessageResponse.NoticeListBean bean1 : list) {

            if (bean1.getCategory().equals(bean.getCategory())) {
                return true;
            }


        }

        return false;

    }

    /**
     * Result of getUnreadShareCount; it is told apart from the notice callback by its parameter
     * type.
     */
    @Override
    public void success(BaseResponse mode) {

        if (mode.getStatus() == 0) {


            try {
                // The tag carries the count; a non-numeric tag is ignored and the badge stays as
                // it was.
                int number = Integer.parseInt(mode.getTag());

                navigationController.setMessageNumber(THIRD, number);
            } catch (Exception e) {

            }


        }

    }

    @Override
    public void error(String error) {

        // On a failed fetch, the pending popup and the queue are discarded so nothing stale is
        // shown.
        disposable.clear();

        messages.clear();

    }

    private void read(int messageType) {
        int type;

        // Sends one read request for each unread notice of the category in the last fetch, not
        // only for the displayed one.
        for (MessageResponse.NoticeListBean bean : allMessages) {

            try {
                type = Integer.parseInt(bean.getCategory());
            } catch (Exception e) {
                // An unparsable category becomes 0, which never equals the popup categories this
                // is called with, so such notices are skipped.
                type = 0;
            }

            if (type != messageType)
                continue;

            if (bean.getReadStatus() == 0) {
                messagePresenter.readMessage(bean.getId());
            }

        }

    }

    private void showMessageDialog(final MessageResponse.NoticeListBean bean) {

        if (bean == null)
            return;

        // Queued categories are always one of the eight numeric strings accepted in success, so
        // this parse succeeds for queued notices.
        final int currentType = Integer.parseInt(bean.getCategory());


        // Rating popups: category 2 shows grade 1 and category 102 shows grade 2.
        if (currentType == 2 || currentType == 102) {
            //评级
            int grade = currentType == 2 ? 1 : 2;

            read(currentType);

            ShowTypeUtil.showGrade(HomeIndexActivity.this, grade, bean.getText(), new ShowTypeUtil.OnDialogClickListener() {
                @Override
                public void detail(View view) {

                    // The rule page needs the saved token, so it opens only when logged in, with
                    // keycode 1 and the token filled into the template; otherwise the user is sent
                    // to log in.
                    if (sp.getBoolean("isLogin", false)) {
                        Intent intent = new Intent(HomeIndexActivity.this, H5Activity.class);
                        intent.putExtra("h5_url", "https://www.rebate-app.example:12002/#/content/rule/{keycode}/{token}"
                                .replace("{keycode}", "1")
                                .replace("{token}", sp.getString("token", "")));
                        intent.putExtra("rule_title", "等级问题");
                        startActivity(intent);
                    } else {
                        login();
                        toast(R.string.login_expired);
                    }


                }

                @Override
                public void onDismiss() {
                    // Dismissal moves on to the next queued notice.
                    show();

                }
            });


        } else if (currentType == 3 || currentType == 103 || currentType == 4 || currentType == 104) {
            //返现红包

            int type;
            // Maps notice categories to dialog types: 3→6, 103→5, 4→3 and 104→4; the enclosing
            // branch admits only these four, so default is not reached from here.
            switch (currentType) {
                case 3:
                    type = 6;
                    break;
                case 103:
                    type = 5;
                    break;
                case 4:
                    type = 3;
                    break;
                case 104:
                    type = 4;
                    break;
                default:
                    type = 5;
                    break;
            }

            read(currentType);

            final int finalType = type;
            ShowTypeUtil.showReturn(HomeIndexActivity.this, type, bean.getText(), new ShowTypeUtil.OnDialogClickListener() {
                @Override
                public void detail(View view) {
                    // Types 5 and 6 (from categories 103 and 3) open the LinkOver page, and types
                    // 3 and 4 open the LinkUnOver page; nothing opens if config is null or the
                    // link is empty.
                    if (finalType == 5 || finalType == 6) {
                        if (config != null && !TextUtils.isEmpty(config.getLinkOver())) {
                            Intent intent = new Intent(HomeIndexActivity.this, H5NoTitleActivity.class);
                            intent.putExtra("h5_url", config.getLinkOver());
                            startActivity(intent);
                        }

                    } else {
                        if (config != null && !TextUtils.isEmpty(config.getLinkUnOver())) {
                            Intent intent = new Intent(HomeIndexActivity.this, H5NoTitleActivity.class);
                            intent.putExtra("h5_url", config.getLinkUnOver());
                            startActivity(intent);
                        }
                    }

                }

                @Override
                public void onDismiss() {
                    show();
                }
            });


        } else if (currentType == 5) {

            // Category 5 opens the ad page directly, with no login check.
            read(currentType);

            ShowTypeUtil.showActive(HomeIndexActivity.this, bean.getText(), new ShowTypeUtil.OnDialogClickListener() {
                @Override
                public void detail(View view) {

                    Intent intent = new Intent(HomeIndexActivity.this, PersonAdActivity.class);
                    startActivity(intent);


                }

                @Override
                public void onDismiss() {

                    show();

                }
            });
        } else if (currentType == 20) {

            // The shared RedPresenter gets a new view each time a category 20 notice is shown, so
            // the callbacks belong to this notice.
            redPresenter.setRedView(new RedView() {
                @Override
                public void redInfoSuccess(RedPackResponse response) {

                    // The red-pack popup is skipped and the queue continues when the status is not
                    // 0 or the server time is past the end time; for example, serverTime 1000 and
                    // endTime 900 skip it.
                    if (response.getStatus() != 0 || response.getServerTime() > response.getEndTime()) {
                        show();
                        return;
                    }

                    if (response.getStatus() == 0) {

                        if (response.getServerTime() <= response.getEndTime()) {

                            //红包
                            ShowTypeUtil.showRed(HomeIndexActivity.this, new ShowTypeUtil.OnDialogClickListener() {
                                @Override
                                public void detail(View view) {

                                    if (App.getSp().getBoolean("isLogin", false)) {
                                        startActivity(new Intent(HomeIndexActivity.this, RedPackActivity.class));
                                    } else {
                                        login();
                                        toast(R.string.login_expired);
                                    }

                                }

                                @Override
                                public void onDismiss() {
                                    show();
                                }
                            });
                        }

                    }

                }

                @Override
                public void redInfoError(String error) {
                    // A failed lookup still advances the queue, so later popups are not stuck.
                    show();
                }

                @Override
                public void redResultSuccess(RobResultResponse response) {

                }

                @Override
                public void redResultError(String error) {

                }

                @Override
                public void robSuccess(BaseResponse mode) {

                }

                @Override
                public void robError(String error) {

                }
            });

            // The lookup is asynchronous; the popup, or the next show(), happens in the RedView
            // callbacks above.
            redPresenter.nextRedPackInfo();


            // Marks the category read as soon as the request is sent, whether or not the red pack
            // is then shown.
            read(currentType);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each presenter unsubscribes and the pending popup is cleared, so no callback or dialog
        // reaches the destroyed activity.
        messagePresenter.unSubscribe();
        productPresenter.unSubscribe();

        settingPresenter.unSubscribe();

        redPresenter.unSubscribe();

        disposable.clear();

    }

    /**
     * Runs on EventBus's background thread; it only starts a new notice fetch, whose result
     * rebuilds the popup queue.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void event(PushEvent event) {

        messagePresenter.getMessages();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(FriendMessageEvent event) {
        // Friend messages clear the badge on the THIRD tab.
        navigationController.setMessageNumber(THIRD, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to UMShareAPI so its share and login callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //版本检测
    private void checkNewVersion() {

        pageNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Requests the Android version setting two seconds after startup; the reply goes
                // to singleSettingView.
                settingPresenter.getSingleSetting("APP_VERSION_ANDROID");
            }
        }, 2000);

    }

    //新版本  获取
    private SingleSettingView singleSettingView = new SingleSettingView() {
        @Override
        public void success(BaseResponse mode) {

            try {
                // The tag holds the latest version code; for example, tag "42" with installed code
                // 40 shows the dialog. A non-numeric tag only prints the stack trace.
                int version = Integer.parseInt(mode.getTag());

                if (version > AppUtil.getVersionCode(HomeIndexActivity.this)) {
                    showNewVersionDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void error(String error) {

        }
    };

    //new version dialog
    private void showNewVersionDialog() {


        View view = View.inflate(this, R.layout.forward_set_dialog, null);

        TextView title = view.findViewById(R.id.tv_title_forward_set_dialog);

        TextView content = view.findViewById(R.id.tv_content_forward_dialog);

        TextView setting = view.findViewById(R.id.tv_set);
        title.setText(R.string.tips);
        content.setText(R.string.new_version_content);
        setting.setText(R.string.confirm);

        // Both click handlers read dialog only when clicked, and it is assigned below before the
        // dialog is shown.
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        view.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Confirming closes the dialog and starts the storage permission request that
                // leads to the download.
                requestFilePermission();

            }
        });

        dialog = new Dialog(this, R.style.ForwardDialog);
        dialog.setContentView(view);
        dialog.show();

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog width is two thirds of the screen width, for example 720 px on a 1080 px
        // screen; it is applied after show(), when the window exists.
        lp.width = getWidth() * 2 / 3;

        dialog.getWindow().setAttributes(lp);

    }

    private void requestFilePermission() {
        // Downloading the APK needs both external storage permissions, requested together.
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                // When both permissions are granted, a DownloadApkEvent is posted for its
                // subscriber to start the download.
                EventBus.getDefault().post(new DownloadApkEvent());
            }

            @Override
            public void onDenied(List<String> permissions) {
                // If the permissions are denied, the toast says the file cannot be downloaded
                // without storage read and write permission.
                toast("没有读写文件权限无法下载");
            }
        });
    }

}
