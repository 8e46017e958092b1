/*
 * Robolectric tests for the account screens: account detail tabs, withdrawals to WeChat and
 * Alipay, the withdrawal ranking and the points detail. Each test signs in by writing a token
 * through login, builds the screen, and uses waitFor until the server's data reaches the views. It
 * then taps views and checks toasts, started intents and the server's db. The helpers at the end
 * find pager pages, bind list rows through their adapters and wait for dialogs. withdraw types an
 * amount and keys in a pay password one digit at a time through KEYS.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.ui.activity.*;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Account details, withdrawals, ranking and points. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestCase {

    /** Income, withdrawals of a picked month (a failed one explains itself), red packs and VIP income. */
    @Test
    public void accountDetailTabs() throws Exception {
        login("token-user1");
        final AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.pager);
        // rows waits until page 0 has loaded and one of its rows shows the amount, then the count
        // covers all six income rows.
        assertEquals(6, rows(pager, 0, "6.90元").getCount());

        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        // Keeps the last withdrawal with status 2, the failed one; the seeded data must hold one,
        // since its timestamp is read just below.
        JsonObject failed = null;
        for (JsonElement w : server.db.getAsJsonArray("withdrawals")) {
            if (w.getAsJsonObject().get("withdrawStatus").getAsInt() == 2) failed = w.getAsJsonObject();
        }
        // Calendar.MONTH is zero-based, which is why the month wheel and the expected header both
        // add 1.
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(failed.get("t").getAsLong());
        final View page = pageOf(pager, 1);
        // Waits for the current month's list to finish loading before the month is changed.
        waitFor("this month's withdrawals", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return loaded(page);
            }
        });
        tap(page.findViewById(R.id.view_select_time));
        AlertDialog picker = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Finds the first NumberPicker in the dialog and takes its parent; the code treats that
        // parent's child 0 as the year wheel and child 1 as the month wheel.
        ViewGroup wheels = (ViewGroup) ((NumberPicker) find(picker.getWindow().getDecorView(), NumberPicker.class)).getParent();
        ((NumberPicker) wheels.getChildAt(0)).setValue(when.get(Calendar.YEAR));
        ((NumberPicker) wheels.getChildAt(1)).setValue(when.get(Calendar.MONTH) + 1);
        tap(picker.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(when.get(Calendar.YEAR) + "年" + (when.get(Calendar.MONTH) + 1) + "月",
                ((TextView) page.findViewById(R.id.tv_time_withdraw)).getText().toString());
        ListView withdrawals = rows(pager, 1, "20.00");
        // Binds each row fresh and taps only the rows whose question icon is visible, so the
        // latest toast must be the failure reason of the failed withdrawal.
        for (int i = 0; i < withdrawals.getCount(); i++) {
            View q = withdrawals.getAdapter().getView(i, null, withdrawals).findViewById(R.id.question_item_withdraw);
            if (q.getVisibility() == View.VISIBLE) tap(q);
        }
        assertEquals("支付宝账户姓名不符", ShadowToast.getTextOfLatestToast());

        tabs.getTabAt(2).select();
        assertEquals(1, rows(pager, 2, "抢到5.00元").getCount());
        tabs.getTabAt(3).select();
        assertEquals(1, rows(pager, 3, "30.00").getCount());
    }

    /** Account pages: a page swiped out of the pager while its list loads takes the late answer without failing. */
    @Test
    public void pageLeftWhileLoading() throws Exception {
        final List<Throwable> failures = new ArrayList<>();
        // Undeliverable RxJava errors, such as an answer reaching a disposed subscriber, are
        // collected here instead of going to the default handler, so the test can assert that
        // there were none.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                failures.add(e);
            }
        });
        login("token-user1");
        AccountDetailActivity activity = Robolectric.buildActivity(AccountDetailActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.pager);
        rows(pager, 0, "6.90元");
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        tap(pageOf(pager, 1).findViewById(R.id.view_select_time));
        // Holding the server's monitor keeps the month query unanswered while the picker is
        // confirmed and the pager jumps to page 3, so the answer comes back for a page that is no
        // longer shown.
        synchronized (server) { // the stand-in answers only once its lock is free
            tap(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
            shadowOf(Looper.getMainLooper()).idle();
            pager.setCurrentItem(3, false);
        }
        rows(pager, 3, "30.00");
        tabs.getTabAt(1).select();
        // An empty text is contained in any row text, so this only waits for page 1 to exist and
        // report itself loaded again.
        rows(pager, 1, "");
        // Restores the default handler before the assertion so a failure doesn't leave it
        // installed; the list printed as "[]" means no errors.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals("[]", failures.toString());
    }

    /** WeChat withdrawal: time check, sign-in stand-in, amount (over the balance refused), pay password; the balance drops. */
    @Test
    public void withdrawToWeixin() throws Exception {
        // Seeded user 1 starts with 128.50, the balance the amount screen receives below.
        ForwardActivity forward = forwardScreen(1);
        tap(forward.findViewById(R.id.forward_weixin));
        Intent amount = nextStarted(InputAmountActivity.class);
        assertEquals("stand-in-weixin", amount.getStringExtra("openId"));
        assertEquals(128.5, amount.getDoubleExtra("amount", 0), 0);
        InputAmountActivity input = Robolectric.buildActivity(InputAmountActivity.class, amount).setup().get();
        // 128.51 is 0.01 over the balance and is refused before any keypad appears, so no password
        // is passed.
        withdraw(input, "128.51", null);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        withdraw(input, "50", "123456");
        Intent status = nextStarted(StatusActivity.class);
        assertEquals("提现成功", status.getStringExtra("status_title"));
        // A successful withdrawal closes both the amount screen and the withdrawal screen.
        assertTrue(input.isFinishing() && forward.isFinishing());
        // 128.50 − 50 = 78.50 on the server.
        assertEquals("78.50", server.user(PHONE1).get("realValidAmount").getAsString());
    }

    /** Withdrawal rules: outside the hours, no pay password, the amount checks, then each server refusal (9, 10 "x,y", 11, 12, 100). */
    @Test
    public void withdrawRefusals() throws Exception {
        // The server reads these rules live, so changing them takes effect on the next request; an
        // hour limit of 0 puts every hour outside the window.
        JsonObject rules = server.db.getAsJsonObject("server");
        rules.addProperty("withdrawToHour", 0);
        tap(forwardScreen(2).findViewById(R.id.forward_weixin));
        waitFor("time refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "当前时间段不能提现".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        rules.addProperty("withdrawToHour", 24);
        // With the hour limit lifted, user 2 gets the dialog whose set button leads to setting a
        // pay password.
        tap(forwardScreen(2).findViewById(R.id.forward_weixin));
        tap(shownDialog().findViewById(R.id.tv_set));
        assertEquals("设置提现密码", nextStarted(ModifyForwardActivity.class).getStringExtra("modify_title"));

        login("token-user1");
        // Opens the amount screen directly with an amount of 1000, so the screen's own balance
        // check lets 500 through and the server decides.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputAmountActivity.class)
                .putExtra("type", 0).putExtra("openId", "stand-in-weixin").putExtra("amount", 1000.0);
        InputAmountActivity input = Robolectric.buildActivity(InputAmountActivity.class, intent).setup().get();
        // Empty, "." and "0" are all refused on the screen itself, so no password is keyed.
        withdraw(input, "", null);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        withdraw(input, ".", null);
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        withdraw(input, "0", null);
        assertEquals("金额错误", ShadowToast.getTextOfLatestToast());
        // 500 passes the screen's check against 1000 but exceeds user 1's real 128.50, so the
        // server refuses it.
        assertEquals("余额不足", refusal(input, "500", "123456"));
        assertEquals("密码错误1次，您今天还有4次机会", refusal(input, "5", "111111"));
        // Wrong-password failures add up within the day: after the second wrong try a limit of 2
        // is reached, which gives the 24-hour message.
        rules.addProperty("payPassTries", 2);
        assertEquals("今日输入提现密码错误累计达到2次，请在24小时后再尝试", refusal(input, "5", "111111"));
        rules.addProperty("payPassTries", 5);
        rules.addProperty("dailyWithdrawLimit", 0);
        assertEquals("今日提现次数已达上限，请明日再试", refusal(input, "5", "123456"));
        // An unknown token makes the server report an expired login; the app then starts
        // BeforeLoginActivity and shows its toast.
        login("token-gone");
        withdraw(input, "5", "123456");
        nextStarted(BeforeLoginActivity.class);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts changed user 1's balance.
        assertEquals("128.50", server.user(PHONE1).get("realValidAmount").getAsString());
    }

    /** Alipay withdrawal; a user without an Alipay account is sent to bind one first. */
    @Test
    public void withdrawToAlipay() throws Exception {
        // User 2 has no Alipay account, so the dialog leads to the bind screen with the phone
        // number and isBind set to false (the default passed here is true).
        tap(forwardScreen(2).findViewById(R.id.forward_alipay));
        tap(shownDialog().findViewById(R.id.tv_set));
        Intent bind = nextStarted(BindZfbActivity.class);
        assertEquals("13800000002", bind.getStringExtra("phone"));
        assertEquals(false, bind.getBooleanExtra("isBind", true));

        tap(forwardScreen(1).findViewById(R.id.forward_alipay));
        Intent amount = nextStarted(InputAmountActivity.class);
        // Type 1 is the Alipay path; the WeChat intent in withdrawRefusals uses type 0.
        assertEquals(1, amount.getIntExtra("type", 0));
        withdraw(Robolectric.buildActivity(InputAmountActivity.class, amount).setup().get(), "100", "123456");
        nextStarted(StatusActivity.class);
        // 128.50 − 100 = 28.50, and the new withdrawal record is appended last to the server's
        // array.
        assertEquals("28.50", server.user(PHONE1).get("realValidAmount").getAsString());
        JsonArray all = server.db.getAsJsonArray("withdrawals");
        JsonObject last = all.get(all.size() - 1).getAsJsonObject();
        assertEquals(1, last.get("withdrawType").getAsInt());
        assertEquals("xiaoman@alipay.example", last.get("account").getAsString());
    }

    /** The withdrawal agreement opens as the H5 rule page 3 with the user's token. */
    @Test
    public void withdrawalAgreement() throws Exception {
        tap(forwardScreen(1).findViewById(R.id.forward_agreement));
        Intent h5 = nextStarted(H5Activity.class);
        assertEquals("提现说明", h5.getStringExtra("rule_title"));
        H5Activity page = Robolectric.buildActivity(H5Activity.class, h5).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.web_h5)).getLastLoadedUrl();
        // The web page address ends with rule 3 and the signed-in token.
        assertEquals("https://www.shop.example:12002/#/content/rule/3/token-user1", url);
    }

    /** Last month's ranking: the top three on the podium, the rest listed from rank 4. */
    @Test
    public void lastMonthRanking() throws Exception {
        tap(forwardScreen(1).findViewById(R.id.forward_rankings));
        final ForwardRankActivity rank = Robolectric.buildActivity(ForwardRankActivity.class,
                nextStarted(ForwardRankActivity.class)).setup().get();
        // Waits for the third podium name, after which the podium and the list are asserted.
        waitFor("podium", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) rank.findViewById(R.id.tv_name3_forward_rank)).getText().length() > 0;
            }
        });
        // The podium shows users 1, 3 and 4; the one remaining user is listed at rank 4.
        assertEquals("138****0001", ((TextView) rank.findViewById(R.id.tv_name1_forward_rank)).getText().toString());
        assertEquals("138****0003", ((TextView) rank.findViewById(R.id.tv_name2_forward_rank)).getText().toString());
        assertEquals("120.00", ((TextView) rank.findViewById(R.id.tv_price2_forward_rank)).getText().toString());
        assertEquals("138****0004", ((TextView) rank.findViewById(R.id.tv_name3_forward_rank)).getText().toString());
        ListView rest = rank.findViewById(R.id.lv_forward_rank);
        assertEquals(1, rest.getCount());
        // rowText joins each bound TextView's text followed by '|': rank, masked phone, amount.
        assertEquals("4|138****0002|10.00|", rowText(rest, 0));
    }

    /** The points total and typed rows, and the points rules page. */
    @Test
    public void pointsDetail() throws Exception {
        login("token-user1");
        final PointDetailActivity points = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        final ListView list = points.findViewById(R.id.lv_point_list);
        waitFor("points", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        assertEquals("320", ((TextView) points.findViewById(R.id.tv_point_detail)).getText().toString());
        // An index of -1 joins the texts of every row.
        String rows = rowText(list, -1);
        assertTrue(rows, rows.contains("-10积分|") && rows.contains("高级用户每日扣除") && rows.contains("+200积分|")
                && rows.contains("阅读文章") && rows.contains("观看视频") && rows.contains("新用户注册"));
        tap(points.findViewById(R.id.liner_rule_point_detail));
        Intent h5 = nextStarted(H5Activity.class);
        assertEquals("https://www.rebate-shop.example:12002/#/content/rule/2/token-user1", h5.getStringExtra("h5_url"));
        assertEquals("任务与积分说明", h5.getStringExtra("rule_title"));
    }

    /** Points: a page that failed to load is asked for again on the next pull. */
    @Test
    public void failedPointPageLoadsOnRetry() throws Exception {
        // Locked while editing so the server doesn't read the points array mid-change; the 50
        // added rows plus the 4 seeded ones give 54.
        synchronized (server) {
            for (int i = 0; i < 50; i++) {
                JsonObject p = new JsonObject();
                p.addProperty("userId", 1);
                p.addProperty("pointCount", 2);
                p.addProperty("pointType", 1);
                p.addProperty("t", i);
                server.db.getAsJsonArray("points").add(p);
            }
        }
        login("token-user1");
        PointDetailActivity points = Robolectric.buildActivity(PointDetailActivity.class).setup().get();
        ListView list = points.findViewById(R.id.lv_point_list);
        // The first page holds 50 rows.
        waitFor("first page", () -> list.getCount() == 50);
        RefreshLayout refresh = points.findViewById(R.id.refresh_layout);
        // trampoline runs the io work on the calling thread, so each onLoadMore call sends its
        // request at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            // A base address under an unknown path makes this load-more request fail; the address
            // is restored before the retry, which must ask for the same page and add the last 4
            // rows.
            System.setProperty("shoppingrebate.baseUrl", server.baseUrl() + "gone/");
            points.onLoadMore(refresh);
            System.setProperty("shoppingrebate.baseUrl", server.baseUrl());
            shadowOf(Looper.getMainLooper()).idle();
            points.onLoadMore(refresh);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // reset also removes the io scheduler override for later tests.
            RxJavaPlugins.reset();
        }
        assertEquals(54, list.getCount());
    }

    /**
     * Phone of seeded user 1, the same one forwardScreen(1) looks up.
     */
    private static final String PHONE1 = "13800000001";

    /** ForwardActivity as the profile tab opens it for seeded user n, once the balance has arrived. */
    private ForwardActivity forwardScreen(int n) throws Exception {
        // The token and phone both come from n, so "1380000000" + 1 gives 13800000001.
        login("token-user" + n);
        final JsonObject user = server.user("1380000000" + n);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ForwardActivity.class)
                .putExtra("userInfo", new Gson().fromJson(user, UserInfoResponse.class));
        final ForwardActivity forward = Robolectric.buildActivity(ForwardActivity.class, intent).setup().get();
        // Waits until the balance text equals the server's realValidAmount string, for example
        // "128.50".
        waitFor("balance", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) forward.findViewById(R.id.tv_amount_forward)).getText().toString()
                        .equals(user.get("realValidAmount").getAsString());
            }
        });
        return forward;
    }

    /** Types the amount, taps withdraw and, given a password, keys it into the pay-password sheet. */
    private static void withdraw(InputAmountActivity input, String amount, String password) {
        ((EditText) input.findViewById(R.id.et_forward_amount)).setText(amount);
        tap(input.findViewById(R.id.forward));
        // With no password the keypad is never touched, which suits refusals made before it opens.
        if (password == null) return;
        Dialog keypad = ShadowDialog.getLatestDialog();
        for (char c : password.toCharArray()) {
            // c - '0' maps a digit to its key, so '7' taps keyboard7; passwords must be digits
            // only.
            tap(keypad.findViewById(KEYS[c - '0']));
        }
    }

    private static final int[] KEYS = {R.id.keyboard0, R.id.keyboard1, R.id.keyboard2, R.id.keyboard3, R.id.keyboard4,
            R.id.keyboard5, R.id.keyboard6, R.id.keyboard7, R.id.keyboard8, R.id.keyboard9};

    /** ForwardActivity's dialog (set password, bind Alipay) once shown. */
    private static Dialog shownDialog() throws Exception {
        // The tv_set check tells this dialog apart from other dialogs such as the keypad.
        waitFor("dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.tv_set) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the result dialog after a withdrawal attempt. */
    private static String refusal(InputAmountActivity input, String amount, String password) throws Exception {
        withdraw(input, amount, password);
        waitFor("result dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Only a support-library AlertDialog counts as the result dialog, so the keypad
                // dialog is skipped.
                return d instanceof android.support.v7.app.AlertDialog && d.isShowing();
            }
        });
        Dialog d = ShadowDialog.getLatestDialog();
        // Dismissing it before the next attempt lets the next refusal wait for a new dialog rather
        // than find this one.
        d.dismiss();
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static View pageOf(ViewPager pager, int index) {
        // getItem gives the adapter's fragment; its view stays null until the fragment has been
        // created, which rows checks for.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Whether the page's LoadingLayout no longer shows its loading view (its second child). */
    private static boolean loaded(View page) {
        // Child 1 is the loading view; anything other than VISIBLE counts as loaded.
        return ((ViewGroup) page.findViewById(R.id.loading_layout)).getChildAt(1).getVisibility() != View.VISIBLE;
    }

    /** The list of pager page index once it has loaded with a row holding the text. */
    private static ListView rows(final ViewPager pager, final int index, final String text) throws Exception {
        // The condition looks the page up again on each poll, since its view can appear or be
        // replaced while waiting.
        waitFor("page " + index + " showing " + text, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View page = pageOf(pager, index);
                return page != null && loaded(page) && rowText(page.findViewById(R.id.lv_income), -1).contains(text);
            }
        });
        return pageOf(pager, index).findViewById(R.id.lv_income);
    }

    /** The texts of row i of a list as its adapter binds it (all rows for -1). */
    static String rowText(AdapterView<?> list, int i) {
        StringBuilder b = new StringBuilder();
        // For i = -1 the loop runs from 0 to getCount() − 1; for i = 2 it runs only for k = 2.
        for (int k = i < 0 ? 0 : i; k < (i < 0 ? list.getCount() : i + 1); k++) {
            b.append(texts(list.getAdapter().getView(k, null, list)));
        }
        return b.toString();
    }

    /**
     * A depth-first search that returns the view itself or the first matching descendant in child
     * order, and null when none matches.
     */
    static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}
