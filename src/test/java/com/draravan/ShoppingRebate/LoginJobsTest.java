/*
 * Exercises the sign-in screens: the agreement checkbox gate on the entry screen, phone login for
 * new and known numbers with its field checks, and Weixin login, which first binds a phone. Before
 * each test the test object registers on the default EventBus, and loginType records the type of
 * the latest LoginEvent: 1 after a phone login or a bind, 0 after a direct Weixin login. Results
 * are checked on both sides: the user record on the server, the isLogin and token values in
 * App.getSp, and the push alias.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.LoginActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.google.gson.JsonObject;
import com.push.stand.PushService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/** The login entry, phone and WeChat login against the stand-in backend (logging out is in SettingsJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends AppTestCase {

    /**
     * Stays null until a LoginEvent arrives, so an assertion on its value also proves that the
     * event was posted.
     */
    private Integer loginType;

    @Before
    public void register() {
        // Registration happens before every test; without it the @Subscribe method receives
        // nothing.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void on(LoginEvent event) {
        loginType = event.getType();
    }


    @Test
    public void entryNeedsAgreementAndShowsIt() throws Exception {
        BeforeLoginActivity entry = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        // With the agreement box unchecked, phone login only toasts the agreement error and starts
        // no activity.
        tap(entry, R.id.login_phone);
        toast(app.getString(R.string.error_agreement));
        assertNull(shadowOf(entry).getNextStartedActivity());

        tap(entry, R.id.tv_user_agreement);
        Intent h5 = nextStarted(H5Activity.class);
        // The agreement link opens an H5 page whose URL ends in the rule path, with the agreement
        // title passed as rule_title.
        assertTrue(h5.getStringExtra("h5_url").endsWith("/#/content/rule/0/1"));
        assertEquals("用户协议", h5.getStringExtra("rule_title"));

        ((CheckBox) entry.findViewById(R.id.cb_user_agreement)).setChecked(true);
        tap(entry, R.id.login_phone);
        nextStarted(LoginActivity.class);
    }

    @Test
    public void phoneLoginRegistersNewUserWithInviteCode() throws Exception {
        login("token-user1");
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(App.getSp().getBoolean("isLogin", false));
        type(screen, R.id.et_phone, "13912345678");
        // The invite field appears only after the app has checked the typed number; for this new
        // number it becomes visible.
        waitFor("invite field", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.invite_layout).getVisibility() == View.VISIBLE;
            }
        });
        code(screen, "13912345678", R.id.tv_send_verify, R.id.et_verify);
        type(screen, R.id.et_qq, "123456");
        tap(screen, R.id.bt_login);
        // QQ is filled but the invite is still empty, so the tap is refused with the invite
        // prompt.
        toast("请输入邀请码");

        // RB1002 links the new user to user 2, as the parentId assertion below shows.
        type(screen, R.id.et_invite, "RB1002");
        tap(screen, R.id.bt_login);
        waitFor("login", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        JsonObject user = server.user("13912345678");
        assertEquals(2, user.get("parentId").getAsInt());
        assertEquals("123456", user.get("qq").getAsString());
        assertTrue(App.getSp().getBoolean("isLogin", false));
        // The stored token must be exactly 32 characters long.
        assertEquals(32, App.getSp().getString("token", "").length());
        assertEquals("13912345678", app.getSharedPreferences("user", 0).getString("phone", ""));
        assertEquals(Integer.valueOf(1), loginType);
        assertEquals("13912345678", PushService.getAlias());
    }

    @Test
    public void phoneLoginChecksInOrder() throws Exception {
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(screen, R.id.bt_login);
        toast(app.getString(R.string.hint_phone));
        // A 10-digit number and an 11-digit one starting with 12 both fail the phone pattern.
        for (String bad : new String[]{"1380000000", "12800000001"}) {
            type(screen, R.id.et_phone, bad);
            tap(screen, R.id.bt_login);
            toast(app.getString(R.string.patten_phone));
        }
        type(screen, R.id.et_phone, "13912345678");
        tap(screen, R.id.bt_login);
        // A valid number with no verification code stops at the code check.
        toast(app.getString(R.string.hint_verify));
        waitFor("check of the new number", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.qq_layout).getVisibility() == View.VISIBLE;
            }
        });
        code(screen, "13912345678", R.id.tv_send_verify, R.id.et_verify);
        // With the code in, the checks run in this order: invite present, QQ or WX present, QQ
        // length, WX length; only then does the server reject NOPE as a wrong invite.
        tap(screen, R.id.bt_login);
        toast("请输入邀请码");
        type(screen, R.id.et_invite, "NOPE");
        tap(screen, R.id.bt_login);
        toast("微信和QQ可只填一项");
        // 21 digits is over the QQ length limit.
        type(screen, R.id.et_qq, "123456789012345678901");
        tap(screen, R.id.bt_login);
        toast("QQ号过长");
        type(screen, R.id.et_qq, "");
        // This WX id of 52 characters is over its length limit.
        type(screen, R.id.et_wx, "w123456789012345678901234567890123456789012345678901");
        tap(screen, R.id.bt_login);
        toast("微信号过长");
        type(screen, R.id.et_wx, "wx_new");
        tap(screen, R.id.bt_login);
        toast("邀请码错误");
        // The refused registration leaves no user for the number on the server.
        assertNull(server.user("13912345678"));

        // A known number with QQ on record needs neither invite nor QQ/WX; a wrong code fails on the server.
        type(screen, R.id.et_phone, "13800000003");
        waitFor("check of the known number", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.invite_layout).getVisibility() == View.GONE
                        && screen.findViewById(R.id.qq_layout).getVisibility() == View.GONE;
            }
        });
        // Fields left over from the new-number run are cleared; 000000 is a wrong code, so the
        // request reaches the server and fails there.
        type(screen, R.id.et_invite, "");
        type(screen, R.id.et_wx, "");
        type(screen, R.id.et_verify, "000000");
        tap(screen, R.id.bt_login);
        toast("登录失败，请重试");
        assertFalse(App.getSp().getBoolean("isLogin", false));
    }

    @Test
    public void weixinLoginBindsPhoneThenLogsIn() throws Exception {
        BeforeLoginActivity entry = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        tap(entry, R.id.login_weixin);
        toast(app.getString(R.string.error_agreement));
        ((CheckBox) entry.findViewById(R.id.cb_user_agreement)).setChecked(true);
        tap(entry, R.id.login_weixin);
        Intent bind = nextStarted(LoginActivity.class);
        // The bind screen receives loginType 1 with the openId and accessToken from the Weixin
        // authorization.
        assertEquals(1, bind.getIntExtra("loginType", 0));
        String openId = bind.getStringExtra("openId");
        assertTrue(bind.getStringExtra("accessToken").length() > 0);

        // A new number: the same checks as the phone login, then the WeChat account is registered under the invite.
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, bind).setup().get();
        // In bind mode the login button shows the bind label.
        assertEquals(app.getString(R.string.bind_phone), ((TextView) screen.findViewById(R.id.bt_login)).getText().toString());
        type(screen, R.id.et_phone, "13912340000");
        waitFor("invite field", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(R.id.invite_layout).getVisibility() == View.VISIBLE;
            }
        });
        code(screen, "13912340000", R.id.tv_send_verify, R.id.et_verify);
        type(screen, R.id.et_invite, "RB1001");
        type(screen, R.id.et_wx, "new_wx");
        tap(screen, R.id.bt_login);
        toast("绑定成功");
        JsonObject user = server.user("13912340000");
        // The new server user carries the Weixin openId, which ties that account to the phone.
        assertEquals(openId, user.get("openId").getAsString());
        assertEquals(1, user.get("parentId").getAsInt());
        assertEquals(Integer.valueOf(1), loginType);
        assertTrue(entry.isFinishing());

        // Now bound, the WeChat login itself succeeds.
        App.getSp().edit().clear().commit();
        PushService.setAlias(app, null);
        entry = Robolectric.buildActivity(BeforeLoginActivity.class).setup().get();
        ((CheckBox) entry.findViewById(R.id.cb_user_agreement)).setChecked(true);
        tap(entry, R.id.login_weixin);
        // The alias takes the bound phone number once login completes, so waiting on it marks the
        // end of the login.
        waitFor("push alias", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "13912340000".equals(PushService.getAlias());
            }
        });
        assertTrue(entry.isFinishing());
        assertTrue(App.getSp().getBoolean("isLogin", false));
        // A direct Weixin login posts type 0.
        assertEquals(Integer.valueOf(0), loginType);
    }
}
