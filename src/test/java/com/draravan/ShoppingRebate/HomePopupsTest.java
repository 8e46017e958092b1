/*
 * Checks the pop-ups HomeIndexActivity shows after `launchToHome`: the daily red-pack offer, a
 * search offer built from clipboard text, server notices shown one after another, a new-user guide
 * after first login, and a push-triggered reload. Each test seeds state first (a red-pack row for
 * today, clipboard text or notices in `server.db`), then launches and takes dialogs in order with
 * `next`. The `seen` list keeps handled dialogs so that `next` never returns the same one twice.
 * `homeController` lets a test pause and resume home to repeat its resume-time checks. Every
 * change to or read of `server.db` in these tests is synchronized on `server`.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.draravan.ShoppingRebate.model.db.AlipayRedPack;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.AlipayRedActivity;
import com.draravan.ShoppingRebate.ui.activity.LoginActivity;
import com.draravan.ShoppingRebate.ui.activity.PersonAdActivity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchProductActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.push.stand.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/** The pop-ups of the home screen, opened from LaunchActivity against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupsTest extends AppTestCase {

    /**
     * Holds the dialogs already returned by `next`. JUnit builds a new instance for each test, so
     * the list starts empty every time.
     */
    private final List<Dialog> seen = new ArrayList<>();
    /**
     * Set by `launch`; it is kept so tests can pause and resume home.
     */
    private ActivityController<HomeIndexActivity> homeController;

    /** Home as LaunchActivity opens it, the settings row stored. */
    private HomeIndexActivity launch(boolean redPackShownToday) throws Exception {
        // A row dated today marks the red pack as already shown, which keeps that offer from
        // appearing and lets the test reach the next pop-up.
        if (redPackShownToday) {
            AlipayRedPack shown = new AlipayRedPack();
            shown.setDate(DateUtils.getCurrentDay(new Date()));
            App.daoSession.getAlipayRedPackDao().insert(shown);
        }
        homeController = launchToHome();
        return homeController.get();
    }

    /** The next pop-up not seen before whose view holds this id, waiting for it. */
    private Dialog next(final int id) throws Exception {
        // The one-element array lets the anonymous Callable hand the dialog it found back to the
        // caller.
        final Dialog[] found = new Dialog[1];
        waitFor("dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    // A dialog qualifies only if it is showing, not yet seen and contains the id.
                    // Dismissed dialogs and ones handled earlier with the same layout are skipped.
                    if (d.isShowing() && !seen.contains(d) && d.findViewById(id) != null) {
                        found[0] = d;
                        seen.add(d);
                        return true;
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    /**
     * Counts every dialog ever shown that holds the id, whether or not it is still showing, so a
     * result of 1 proves the pop-up never came a second time.
     */
    private static int shownWith(int id) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(id) != null) n++;
        return n;
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Sends a down and an up at the same point and time, for views that react to where they are
     * touched, which `performClick` cannot express.
     */
    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** An unread notice in the stand-in's state, older than the seeded ones. */
    private static JsonObject notice(int id, int user, String category, String text) {
        JsonObject n = new JsonObject();
        n.addProperty("id", id);
        n.addProperty("userId", user);
        n.addProperty("category", category);
        n.addProperty("text", text);
        // An unread status of 0 is what `b4` later waits to see cleared for user 1.
        n.addProperty("readStatus", 0);
        n.addProperty("t", System.currentTimeMillis() - 86400000L);
        return n;
    }

    /** A new phone's first login through LoginActivity as BeforeLoginActivity opens it, with its invite check tripped. */
    private void phoneLogin(final String phone) throws Exception {
        final LoginActivity login = open(LoginActivity.class, new Intent(app, LoginActivity.class)).get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The invite field has to become visible after the phone is entered before the code is
        // requested.
        waitFor("invite field", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.findViewById(R.id.invite_layout).getVisibility() == View.VISIBLE;
            }
        });
        tap(login.findViewById(R.id.tv_send_verify));
        toast("发送验证码成功");
        ((EditText) login.findViewById(R.id.et_verify)).setText(server.lastCode(phone));
        ((EditText) login.findViewById(R.id.et_qq)).setText("123456");
        // The first attempt without an invite code must be refused with a toast; login goes
        // through only after the code is filled in.
        tap(login.findViewById(R.id.bt_login));
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_invite)).setText("RB1001");
        tap(login.findViewById(R.id.bt_login));
        // A finishing LoginActivity is taken as proof that login succeeded.
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    @Test
    public void b2AlipayRedPackOncePerDayAndItsCode() throws Exception {
        // Launching with no red-pack row for today lets the red-pack offer appear first.
        launch(false);
        next(R.id.iv_get_dialog).findViewById(R.id.iv_get_dialog).performClick();
        Intent page = nextStarted(AlipayRedActivity.class);
        // Opening the red-pack page stores today's date as the table's first row.
        assertEquals(DateUtils.getCurrentDay(new Date()), App.daoSession.getAlipayRedPackDao().loadAll().get(0).getDate());
        // Pausing and resuming, then idling past the 2 s check, must neither show the offer again
        // nor store another row.
        homeController.pause().resume();
        // Home looks for the red pack and the clipboard 2 s after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shownWith(R.id.iv_get_dialog));
        assertEquals(1, App.daoSession.getAlipayRedPackDao().count());

        AlipayRedActivity red = open(AlipayRedActivity.class, page).get();
        View layout = red.findViewById(R.id.layout_alipay_red);
        // The touch point is the horizontal centre, 680/818 of the screen height down; on a screen
        // 1636 px high, y is 1360.
        float x = AppUtil.getWidth(red) / 2f, y = AppUtil.getHeight(red) * 680f / 818;
        String code = App.daoSession.getGeneralConfigDao().queryBuilder().list().get(0).getZfbhbCode();
        touch(layout, x, y);
        // The code is copied to the clipboard even though no matching app is installed, and the
        // toast then asks for the install.
        assertEquals(code, clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("请先安装支付宝APP", ShadowToast.getTextOfLatestToast());

        // Registering a launcher activity under that package lets the second touch start it; the
        // started component must be exactly that one.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.Launcher");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(red.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(red.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        touch(layout, x, y);
        assertEquals(alipay, shadowOf(red).getNextStartedActivity().getComponent());
    }

    @Test
    public void b3ClipboardTextOffersSearchPerStore() throws Exception {
        // Text placed on the clipboard before launch is what the search offer shows; the red pack
        // is marked as shown so it does not come first.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, "夏季连衣裙"));
        launch(true);
        Dialog search = next(R.id.tv_search);
        assertEquals("夏季连衣裙", text(search, R.id.tv_content_ai));
        assertEquals("搜淘宝", text(search, R.id.tv_search));
        assertEquals("京东", text(search, R.id.tv_search1));
        assertEquals("拼多多", text(search, R.id.tv_search2));
        // The clipboard is emptied once the offer appears.
        assertEquals("", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        search.findViewById(R.id.iv_search1).performClick();
        Intent intent = nextStarted(SearchProductActivity.class);
        // The `iv_search1` button opens the search with storeType 2 and the clipboard text as the
        // key.
        assertEquals(2, intent.getIntExtra("storeType", 0));
        assertEquals("夏季连衣裙", intent.getStringExtra("searchKey"));

        // A link on the clipboard brings no new offer: after a resume past the check, only one
        // search dialog has ever been shown, and the clipboard still holds the URL.
        clipboard().setPrimaryClip(ClipData.newPlainText(null, "https://item.example/1"));
        homeController.pause().resume();
        // Home looks for the red pack and the clipboard 2 s after it resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, shownWith(R.id.tv_search));
        assertEquals("https://item.example/1", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void b4UnreadNoticesPopUpInTurnAndAreMarkedRead() throws Exception {
        login("token-user1");
        // The notices are added under the same lock that the server-side reads of `server.db` in
        // these tests use.
        synchronized (server) {
            server.db.getAsJsonArray("messages").add(notice(60, 1, "2", "等级变更"));
            server.db.getAsJsonArray("messages").add(notice(61, 1, "104", "订单待返利"));
        }
        launch(true);
        // newest first, one per category: red-pack rain (20), grade (2), rebate over (3), activity (5), not over (104)
        next(R.id.iv_red).findViewById(R.id.iv_red).performClick();
        nextStarted(RedPackActivity.class);
        // This time marks when the red-pack page opened; the next notice must show no sooner than
        // 2900 ms later.
        long dismissed = System.currentTimeMillis();

        Dialog grade = next(R.id.tv_title_dialog);
        assertTrue(System.currentTimeMillis() - dismissed >= 2900);
        assertEquals("恭喜你升级为高级用户", text(grade, R.id.tv_content_dialog));
        grade.findViewById(R.id.tv_detail_dialog).performClick();
        Intent h5 = nextStarted(H5Activity.class);
        // The rule page URL ends with the login token.
        assertEquals("https://www.rebate-app.example:12002/#/content/rule/1/token-user1", h5.getStringExtra("h5_url"));
        assertEquals("等级问题", h5.getStringExtra("rule_title"));

        Dialog rebate = next(R.id.iv_top_dialog);
        assertEquals("订单TB201900001的返利6.90元已到账", text(rebate, R.id.tv_content_dialog));
        rebate.findViewById(R.id.tv_detail_dialog).performClick();
        // The detail links of the rebate dialogs come from the stored config row: `linkOver` for
        // this one and `linkUnOver` for the category 104 one.
        GeneralConfig config = App.daoSession.getGeneralConfigDao().queryBuilder().list().get(0);
        assertEquals(config.getLinkOver(), nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));

        // The activity dialog is driven by a touch at (1, 1) rather than a click, and that touch
        // must start PersonAdActivity.
        touch(next(R.id.tv_active).findViewById(R.id.tv_active), 1, 1);
        nextStarted(PersonAdActivity.class);

        Dialog unOver = next(R.id.iv_top_dialog);
        // This dialog shows the text of the category 104 notice added above.
        assertEquals("订单待返利", text(unOver, R.id.tv_content_dialog));
        unOver.findViewById(R.id.tv_detail_dialog).performClick();
        assertEquals(config.getLinkUnOver(), nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        // Only one grade dialog is ever shown, so the extra grade notice added above got no dialog
        // of its own.
        assertEquals(1, shownWith(R.id.tv_title_dialog));
        // Every notice of user 1 must end with a read status other than 0, including any that
        // never got a dialog.
        waitFor("notices read", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (server) {
                    for (JsonElement m : server.db.getAsJsonArray("messages")) {
                        JsonObject o = m.getAsJsonObject();
                        if (o.get("userId").getAsInt() == 1 && o.get("readStatus").getAsInt() == 0) return false;
                    }
                    return true;
                }
            }
        });
    }

    @Test
    public void b5FirstLoginShowsNewUserGuide() throws Exception {
        launch(true);
        phoneLogin("13900000009");
        // A parentId of "1" shows that the invite code tied the new user to user 1.
        assertEquals("1", server.user("13900000009").get("parentId").getAsString());
        long loggedIn = SystemClock.uptimeMillis();
        Dialog guide = next(R.id.iv_new_people);
        assertTrue(SystemClock.uptimeMillis() - loggedIn >= 2900);
        guide.findViewById(R.id.tv_detail_dialog).performClick();
        nextStarted(QuestionActivity.class);
    }

    @Test
    public void b6PushToLoginAliasReloadsHomeAndPersonTab() throws Exception {
        HomeIndexActivity home = launch(true);
        phoneLogin("13900000008");
        final TextView name = home.findViewById(R.id.tv_username);
        waitFor("profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "用户0008".equals(name.getText().toString());
            }
        });
        // The nickname change and the new activity notice are made only on the server; the app
        // sees neither until the push below.
        synchronized (server) {
            server.user("13900000008").addProperty("nickName", "小禾苗");
            server.db.getAsJsonArray("messages").add(notice(50, server.user("13900000008").get("id").getAsInt(), "5", "新活动"));
        }

        // The delivery must report success, and the reload it sets off must bring both the new
        // nickname and a dialog showing the new notice's text.
        assertTrue(PushService.deliver(RuntimeEnvironment.getApplication(), "13900000008", "新消息"));
        waitFor("profile reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "小禾苗".equals(name.getText().toString());
            }
        });
        assertEquals("新活动", text(next(R.id.tv_active), R.id.tv_content_dialog));
    }
}
