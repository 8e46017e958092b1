/*
 * Drives the red-packet screen and the VIP screen of the app against the test server from
 * AppTestCase, whose JSON db the tests read and edit in place to set up each case. Each screen
 * loads its data asynchronously, so every check of a late update goes through waitFor, which polls
 * a condition. Payment runs in three steps: a tap on the buy button opens a chooser, pay picks an
 * entry by index, and the result comes back either from Alipay's PayTask or from WeChat through
 * wechatAnswers. Any db change made while a screen is already open is done under the server's
 * lock.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.draravan.ShoppingRebate.ui.activity.AccountDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.VipActivity;
import com.draravan.ShoppingRebate.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sunfusheng.marqueeview.MarqueeView;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/** O1 red-packet rain and P1 VIP purchase. */
@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest extends AppTestCase {

    /**
     * Starts the screen with a bare intent through AppTestCase's open and returns the activity it
     * creates.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen)).get();
    }

    /**
     * Scans the server's hongbao array for the row with id 2 and returns null if there is none.
     * The returned JsonObject is the db's own element, so changing it changes what the server
     * answers next.
     */
    private JsonObject round2() {
        for (JsonElement h : server.db.getAsJsonArray("hongbao")) {
            if (h.getAsJsonObject().get("id").getAsInt() == 2) return h.getAsJsonObject();
        }
        return null;
    }

    /** The VIP screen once the user info it asks for on resume has set its button (a late answer would undo a payment's). */
    private VipActivity openVip() throws Exception {
        VipActivity a = open(VipActivity.class);
        View buy = a.findViewById(R.id.bt_vip);
        // The null check comes first so that shadowOf is never given a missing drawable; the
        // enabled image is taken as the sign that the user info has been applied.
        waitFor("user info", () -> buy.getBackground() != null
                && shadowOf(buy.getBackground()).getCreatedFromResId() == R.mipmap.red_pack_bt_enable);
        return a;
    }

    /** The red-pack screen once its next-round info has arrived. */
    private RedPackActivity openRedPack() throws Exception {
        final RedPackActivity a = open(RedPackActivity.class);
        // An empty next-round label means the server's answer has not been shown yet.
        waitFor("next red pack info", () -> ((TextView) a.findViewById(R.id.tv_next_red_pack)).length() > 0);
        return a;
    }

    @Test
    public void redPackRainGrabOnce() throws Exception {
        login("token-user1");
        RedPackActivity a = openRedPack();
        final Button rob = a.findViewById(R.id.bt_red_pack);
        assertTrue(rob.isEnabled());
        assertEquals("马上开抢", rob.getText().toString());
        final MarqueeView winners = a.findViewById(R.id.marqueeView);
        waitFor("winners", () -> winners.getChildCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.notify_red).getVisibility());
        // The marquee holds a single line, built from the server's rob record.
        assertEquals("恭喜李大树: 抢到5.00元", ((TextView) winners.getChildAt(0)).getText().toString());
        waitFor("rules", () -> shadowOf((WebView) a.findViewById(R.id.web_red_pack)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) a.findViewById(R.id.web_red_pack)).getLastLoadDataWithBaseURL().data.contains("红包雨规则"));

        rob.performClick();
        toast("恭喜你，抢到了5.0元");
        assertFalse(rob.isEnabled());
        // The grabbed 5.0 is credited in the server's record, so the balance reads 133.50 there.
        assertEquals("133.50", server.user("13800000001").get("validAmount").getAsString());

        a.findViewById(R.id.red_history).performClick();
        // The history link opens the account details at tab index 2.
        assertEquals(2, nextStarted(AccountDetailActivity.class).getIntExtra("index", -1));

        // Grabbed once: the reopened screen keeps the button off.
        Button again = openRedPack().findViewById(R.id.bt_red_pack);
        assertFalse(again.isEnabled());
        assertEquals("已抢", again.getText().toString());
    }

    @Test
    public void redPackWindowAndGrabStatuses() throws Exception {
        login("token-user3");
        // All offsets are in milliseconds.
        long now = System.currentTimeMillis();
        JsonObject h = round2();
        long start = h.get("startTime").getAsLong(), end = h.get("endTime").getAsLong();
        // Moves round 2 to start 10 minutes from now (600000 ms) and end 15 minutes from now
        // (900000 ms), so it has not begun yet.
        h.addProperty("startTime", now + 600000);
        h.addProperty("endTime", now + 900000);
        Button rob = openRedPack().findViewById(R.id.bt_red_pack);
        assertEquals("活动未开始", rob.getText().toString());
        assertFalse(rob.isEnabled());
        // Moves round 2 to run from 15 minutes ago to 10 minutes ago, so it has already ended.
        h.addProperty("startTime", now - 900000);
        h.addProperty("endTime", now - 600000);
        rob = openRedPack().findViewById(R.id.bt_red_pack);
        assertEquals("活动已结束", rob.getText().toString());
        assertFalse(rob.isEnabled());

        // Restores the round's own window, which the enabled assertion below depends on.
        h.addProperty("startTime", start);
        h.addProperty("endTime", end);
        rob = openRedPack().findViewById(R.id.bt_red_pack);
        assertTrue(rob.isEnabled());
        JsonObject mine = new JsonObject();
        mine.addProperty("hongbaoId", 2);
        mine.addProperty("userId", 3);
        mine.addProperty("amount", "1.00");
        // The screen is open and may be making requests, so the shared db is changed under the
        // server's lock.
        synchronized (server) {
            server.db.getAsJsonArray("robs").add(mine);
        }
        rob.performClick();
        toast("已经抢过这个红包了");
        // A refused grab leaves the button enabled.
        assertTrue(rob.isEnabled());
        synchronized (server) {
            server.db.getAsJsonArray("robs").remove(mine);
            // With the rob removed and count set to 1, the server answers sold out, as the next
            // toast expects.
            h.addProperty("count", 1);
        }
        rob.performClick();
        toast("很遗憾，红包已经抢光了");
        synchronized (server) {
            // An end time one millisecond in the past closes the round, and the failed grab leaves
            // the label unchanged.
            h.addProperty("endTime", now - 1);
        }
        rob.performClick();
        toast("活动未开启或已结束");
        assertEquals("马上开抢", rob.getText().toString());
    }

    @Test
    public void buyVipWithAlipayThenWeChat() throws Exception {
        login("token-user2");
        VipActivity a = openVip();
        final Button buy = a.findViewById(R.id.bt_vip);
        waitFor("rules", () -> shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("VIP规则"));

        // Alipay's billing answers unpaid: no VIP.
        pay(buy, 0);
        toast("支付失败,请重试");
        assertTrue(buy.isEnabled());

        // Index 1 is WeChat; the progress dialog that has stopped showing marks the preorder
        // request as finished.
        pay(buy, 1);
        waitFor("WeChat preorder", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        // WeChat hands its answer to the app's pay entry through the OpenSDK channel.
        PayResp resp = new PayResp();
        // ERR_OK is the success code, which leads to the success toast and the disabled button.
        resp.errCode = PayResp.ErrCode.ERR_OK;
        wechatAnswers(resp);
        toast("支付成功");
        assertFalse(buy.isEnabled());
    }

    /** Alipay's billing as it answers a completed payment: the stand-in itself only ever answers unpaid. */
    @Implements(PayTask.class)
    public static class PaidAlipay {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "");
            return result;
        }
    }

    @Test
    @Config(shadows = PaidAlipay.class, instrumentedPackages = "com.alipay")
    public void vipPaymentOutcomes() throws Exception {
        login("token-user2");
        VipActivity a = openVip();
        Button buy = a.findViewById(R.id.bt_vip);
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A WeChat cancel arrives with no purchase started. Its failure toast uses a full-width
        // comma, unlike the Alipay failure toast checked in buyVipWithAlipayThenWeChat, and toast
        // matches are exact.
        wechatAnswers(cancelled);
        toast("支付失败，请重试");
        assertTrue(buy.isEnabled());

        // With PaidAlipay in place, index 0 pays successfully.
        pay(buy, 0);
        toast("支付成功");
        assertFalse(buy.isEnabled());

        // This flag on the user's server record is enough for a freshly opened screen to disable
        // the buy button once its user info arrives.
        server.user("13800000002").addProperty("isZhongsheng", 1);
        final Button vip = open(VipActivity.class).findViewById(R.id.bt_vip);
        waitFor("user info", () -> !vip.isEnabled());
    }

    private void pay(Button buy, int method) throws Exception {
        // Opens the payment chooser and clicks the entry at the given index in the newest alert
        // dialog.
        buy.performClick();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        dialog.clickOnItem(method);
    }

    /** What WeChat does after a payment: it starts the app's wxapi.WXPayEntryActivity with the response. */
    private void wechatAnswers(PayResp resp) throws Exception {
        // Addresses the OpenSDK message to the app's own WXPayEntryActivity, by package name and
        // class name.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp?appid=wx0000000000000000";
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // Writes the response's fields into the bundle, which also carries the token key entry.
        resp.toBundle(args.bundle);
        // send is expected to start an activity; nextStarted then takes that intent, and setup
        // runs the entry activity through its lifecycle so it handles the response.
        assertTrue(MMessageActV2.send(app, args));
        Robolectric.buildActivity(WXPayEntryActivity.class, nextStarted(WXPayEntryActivity.class)).setup();
    }
}
