/*
 * Exercises four screens reached from the 我的 tab of HomeIndexActivity under Robolectric: my ads,
 * business cooperation, the task center and common questions. Each test opens home through
 * personGrid, which stores the controller in the home field. It then clicks a grid item or view
 * and builds the next activity from the Intent that nextStarted returns. Finally it checks that
 * activity's views against the server's db or fixed strings. Tests that need a user call login and
 * loadConfig before personGrid.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.draravan.ShoppingRebate.model.Item;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.ArticleActivity;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.MyAdActivity;
import com.draravan.ShoppingRebate.ui.activity.TaskListActivity;
import com.draravan.ShoppingRebate.ui.activity.VipActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Q1 my ads, Q2 business cooperation, R1 task center, S1 common questions. */
@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest extends AppTestCase {

    /**
     * Set by personGrid. commonQuestionsFromItsThreeEntries reads it afterwards to reach the tab
     * bar, so personGrid must run first in a test.
     */
    private ActivityController<HomeIndexActivity> home;

    /** Home with tab3 (我的) shown, once its user info has arrived. */
    private GridView personGrid(boolean loggedIn) throws Exception {
        home = open(HomeIndexActivity.class, new Intent(app, HomeIndexActivity.class));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.tab)).getChildAt(0);
        // Child 3 of the tab strip is the 我的 tab. Clicking it shows PersonFragment, whose grid is
        // then read through PersonFragment.getInstance().
        tabs.getChildAt(3).performClick();
        // A user_id of 0 in shared preferences is taken to mean the user info has not arrived yet.
        // Callers with loggedIn false skip this wait.
        if (loggedIn) waitFor("user info", () -> App.getSp().getInt("user_id", 0) != 0);
        return PersonFragment.getInstance().getView().findViewById(R.id.gridview);
    }

    /**
     * Clicks the first grid entry whose Item text id matches, passing its index as both position
     * and id. The test fails with an AssertionError when no entry matches.
     */
    private static void clickItem(GridView grid, int textId) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((Item) grid.getAdapter().getItem(i)).getTextId() == textId) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no grid item " + textId);
    }

    @Test
    public void myAdsStatistics() throws Exception {
        login("token-user1");
        loadConfig();
        clickItem(personGrid(true), R.string.advertising);
        // MyAdActivity is built from the Intent it was started with, so it sees the extras set by
        // the grid click.
        final MyAdActivity a = Robolectric.buildActivity(MyAdActivity.class, nextStarted(MyAdActivity.class)).setup().get();
        final ListView list = a.findViewById(R.id.lv_ad_launch);
        // Waits until the list holds two rows. Row 0 is then compared with the first entry of the
        // server's ads array.
        waitFor("my ads", () -> list.getAdapter().getCount() == 2);
        JsonObject ad = server.db.getAsJsonArray("ads").get(0).getAsJsonObject();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(ad.get("title").getAsString(), text(row, R.id.tv_title));
        assertEquals("展现量: " + ad.get("showCount").getAsInt(), text(row, R.id.tv_show_count));
        assertEquals("点击量: " + ad.get("clickCount").getAsInt() + "次", text(row, R.id.tv_click_count));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_click_count).getVisibility());
        assertEquals("剩余时间: 30天", text(row, R.id.tv_surplus_date));

        // An expired token sends the user to log in.
        login("token-gone");
        // Built with a fresh Intent after switching to token-gone. Its setup is expected to start
        // BeforeLoginActivity and show the login_expired toast.
        Robolectric.buildActivity(MyAdActivity.class, new Intent(app, MyAdActivity.class)).setup();
        nextStarted(BeforeLoginActivity.class);
        assertEquals(app.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void businessCooperationPage() throws Exception {
        clickItem(personGrid(false), R.string.business_cooperation);
        Intent intent = nextStarted(H5Activity.class);
        // This entry works without login: personGrid(false) skips the user-info wait, and the URL
        // is compared as a fixed string.
        assertEquals("http://www.rebate-server.example:12002/#/content/rule/4/1", intent.getStringExtra("h5_url"));
        H5Activity a = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        assertEquals(app.getString(R.string.business_cooperation), text(a.getWindow().getDecorView(), R.id.base_title));
        // The WebView must have loaded the h5_url extra unchanged.
        assertEquals(intent.getStringExtra("h5_url"), shadowOf((WebView) a.findViewById(R.id.web_h5)).getLastLoadedUrl());
    }

    @Test
    public void taskCenterActions() throws Exception {
        login("token-user1");
        loadConfig();
        personGrid(true);
        // tv_point on the person page is the entry to the task center.
        PersonFragment.getInstance().getView().findViewById(R.id.tv_point).performClick();
        Intent intent = nextStarted(TaskListActivity.class);
        TaskListActivity a = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        assertEquals("每日完成任务赚积分", text(a.findViewById(android.R.id.content), R.id.tv_task_description));
        // read_point from the start Intent is shown over 20; for example, an extra of 5 gives
        // (5/20). The -1 default only shows up if the extra is missing.
        assertEquals("(" + intent.getIntExtra("read_point", -1) + "/20)", text(a.findViewById(android.R.id.content), R.id.tv_read_point));
        assertEquals(View.VISIBLE, a.findViewById(R.id.everyday_read).getVisibility());

        tap(a.findViewById(R.id.everyday_read));
        nextStarted(ArticleActivity.class);
        tap(a.findViewById(R.id.iv_life));
        nextStarted(VipActivity.class);
        tap(a.findViewById(R.id.tv_view_task));
        // The expected URL ends with the login token, token-user1.
        assertEquals("https://www.shopping-rebate.example:12002/#/content/rule/2/token-user1",
                nextStarted(H5Activity.class).getStringExtra("h5_url"));
        tap(a.findViewById(R.id.everyday_evaluate));
        // everyday_evaluate starts no activity. It switches home to the 好友 tab, so the test waits
        // until FriendFragment is no longer hidden.
        waitFor("tab 好友", () -> !FriendFragment.getInstance().isHidden());

        // The read task is only for high-level users.
        App.getSp().edit().putInt("user_leave", 1).commit();
        // Rebuilt from the same Intent after user_leave is set to 1, so the visibility rule is
        // applied again during setup.
        a = Robolectric.buildActivity(TaskListActivity.class, intent).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.everyday_read).getVisibility());
    }

    @Test
    public void commonQuestionsFromItsThreeEntries() throws Exception {
        login("token-user1");
        loadConfig();
        clickItem(personGrid(true), R.string.common_problem);
        QuestionActivity q = Robolectric.buildActivity(QuestionActivity.class, nextStarted(QuestionActivity.class)).setup().get();
        assertEquals(app.getString(R.string.common_problem), text(q.getWindow().getDecorView(), R.id.base_title));
        assertTrue(shadowOf((WebView) q.findViewById(R.id.web_h5)).getLastLoadedUrl().endsWith("#/content/question"));

        // Posting LoginEvent(1) on the default EventBus is expected to bring up a dialog whose
        // tv_detail_dialog opens QuestionActivity.
        EventBus.getDefault().post(new LoginEvent(1));
        waitFor("new-user dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_dialog) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_dialog).performClick();
        nextStarted(QuestionActivity.class);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.tab)).getChildAt(0);
        // Child 1 is the 商城 tab of the home that personGrid opened above.
        tabs.getChildAt(1).performClick();
        final View shop = ShoppingFragment.getInstance().getView();
        // The banner's first child is its ViewPager. The click below waits until that pager has at
        // least one page.
        waitFor("shop banner", () -> {
            ViewPager pager = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
            return pager != null && pager.getChildCount() > 0;
        });
        // The first Taobao shop ad is of type 1.
        ((ViewGroup) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        nextStarted(QuestionActivity.class);

        // Logged out, the entries send the user to log in.
        App.getSp().edit().putBoolean("isLogin", false).commit();
        // Reads the grid already on screen instead of calling personGrid, which would open a new
        // home. With isLogin false, the same entry starts BeforeLoginActivity.
        clickItem((GridView) PersonFragment.getInstance().getView().findViewById(R.id.gridview), R.string.common_problem);
        nextStarted(BeforeLoginActivity.class);
        assertEquals(app.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
    }
}
