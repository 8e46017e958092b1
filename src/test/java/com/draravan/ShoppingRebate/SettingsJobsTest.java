/*
 * Robolectric tests that drive the profile tab of the home screen and the settings screen it
 * opens, checking each change on screen and in the server's user record. profile() logs in with a
 * token, builds home, clicks the fourth tab and waits until the invite layout shows, which marks a
 * loaded profile. settings() builds on profile() by tapping the setting icon and building the
 * SettingActivity that tap started. Screens started for a result go through open(from, id, screen,
 * requestCode), which keeps the starting intent in request so a test can hand the result back to
 * settings with receiveResult. The home field keeps the home controller so a test can pause and
 * resume it.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.request.GenericRequest;
import com.bumptech.glide.request.Request;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.BindZfbActivity;
import com.draravan.ShoppingRebate.ui.activity.ModifyForwardActivity;
import com.draravan.ShoppingRebate.ui.activity.ModifyNickActivity;
import com.draravan.ShoppingRebate.ui.activity.ModifyPhoneActivity;
import com.draravan.ShoppingRebate.ui.activity.SettingActivity;
import com.draravan.ShoppingRebate.ui.activity.UnBindweixinActivity;
import com.draravan.ShoppingRebate.ui.activity.UploadActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.ui.fragment.PersonFragment;
import com.google.gson.JsonObject;
import com.push.stand.PushService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import q.rorbin.badgeview.Badge;

/** Logging out, the profile tab and the settings reached from it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppTestCase {

    /**
     * Intent of the last screen opened through open(from, id, screen, requestCode);
     * changeBoundPhone and changeAlipayAccount pass it back with receiveResult so settings sees
     * its own request again.
     */
    private Intent request;
    /**
     * Controller of the home screen that profile() built; changeAvatarAndNickname pauses and
     * resumes it to bring the profile back to the front.
     */
    private ActivityController<HomeIndexActivity> home;

    /** Home's tab 我的 for the user of this token, once its profile has loaded. */
    private View profile(String token) throws Exception {
        login(token);
        home = open(HomeIndexActivity.class, null);
        PageNavigationView nav = home.get().findViewById(R.id.tab);
        ((ViewGroup) nav.getChildAt(0)).getChildAt(3).performClick();
        // The fragment is reached through its static getInstance, not through the activity, and
        // later tests read the same instance.
        final View root = PersonFragment.getInstance().getView();
        waitFor("profile", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The invite layout becomes visible only once the profile is loaded; after a
                // logout it is GONE, as profileShowsBasicInfoAndUnreadCount checks.
                return root.findViewById(R.id.layout_invite).getVisibility() == View.VISIBLE;
            }
        });
        return root;
    }

    /** The settings screen as the profile's setting icon opens it. */
    private SettingActivity settings(String token) throws Exception {
        View root = profile(token);
        tap(root.findViewById(R.id.iv_setting));
        // setup() runs the new activity through create, start and resume, so its views are filled
        // before the test taps them.
        return Robolectric.buildActivity(SettingActivity.class, nextStarted(SettingActivity.class)).setup().get();
    }

    /** Starts what the view opens for a result, as the screen would. */
    private <T extends Activity> T open(Activity from, int id, Class<T> screen, int requestCode) {
        tap(from, id);
        // Returns the activity that the tap started for a result; the two asserts check its class
        // and request code before it is built.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        // Kept so the result can later be returned to from under this same request.
        request = started.intent;
        return open(screen, started.intent).get();
    }

    private void code(Activity a, String phone, int sendId) throws Exception {
        // Picks the code field from the send button: the new-number button pairs with
        // et_new_verify and any other button with et_verify. For example, tv_send_verify leads to
        // et_verify.
        code(a, phone, sendId, sendId == R.id.tv_send_new_verify ? R.id.et_new_verify : R.id.et_verify);
    }

    private static void finished(final Activity a) throws Exception {
        // The label joins the simple class name with a suffix, for example "ModifyNickActivity
        // finishing", so a timeout names the screen that did not finish.
        waitFor(a.getClass().getSimpleName() + " finishing", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    @Test
    public void profileShowsBasicInfoAndUnreadCount() throws Exception {
        // Each expected value below is what the server holds for the user of token-user1.
        final View root = profile("token-user1");
        assertEquals("邀请码: RB1001", text(root, R.id.tv_invite_code));
        assertEquals("张小满", text(root, R.id.tv_username));
        assertEquals("128.50", text(root, R.id.tv_valid_amount));
        assertEquals("560.00", text(root, R.id.tv_total_amount));
        assertEquals("35.20", text(root, R.id.tv_amount_will_back));
        // The proxy layout, with its income total, shows for this user.
        assertEquals(View.VISIBLE, root.findViewById(R.id.proxy_layout).getVisibility());
        assertEquals("230.00", text(root, R.id.tv_total_amount_income));
        assertEquals(app.getString(R.string.user_high), text(root, R.id.tv_level));
        assertEquals("赚积分 (320/1000)", text(root, R.id.tv_point));
        GridView grid = root.findViewById(R.id.gridview);
        // Builds the view of grid item 5, the sixth entry, with no recycled view, and reads its
        // label.
        assertEquals(app.getString(R.string.advertising), text(grid.getAdapter().getView(5, null, grid), R.id.text));
        // Loading the profile stores level, id and invite code in App's preferences and the phone
        // number in the "user" preferences.
        assertEquals(2, App.getSp().getInt("user_leave", 0));
        assertEquals(1, App.getSp().getInt("user_id", 0));
        assertEquals("RB1001", App.getSp().getString("invite_code", ""));
        assertEquals("13800000001", app.getSharedPreferences("user", 0).getString("phone", ""));
        // badge is a private field of PersonFragment, read by reflection; the unread count arrives
        // on its own, so the test waits until it reaches 4.
        Field field = PersonFragment.class.getDeclaredField("badge");
        field.setAccessible(true);
        final Badge badge = (Badge) field.get(PersonFragment.getInstance());
        waitFor("unread badge", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getBadgeNumber() == 4;
            }
        });

        // The profile's own user-info requests (on creation and on resume) answer first: a late answer for the
        // old token would log the profile back in after the pull-down below.
        Field client = ServiceGenerator.class.getDeclaredField("defaultOkHttpClient");
        // defaultOkHttpClient is a static field, so get(null) reads it; its Dispatcher counts the
        // calls still running.
        client.setAccessible(true);
        final Dispatcher network = ((OkHttpClient) client.get(null)).dispatcher();
        waitFor("profile requests", () -> network.runningCallsCount() == 0);
        // Running the main looper lets the answers that already arrived apply their callbacks
        // before the token changes.
        shadowOf(Looper.getMainLooper()).idle();

        // A token the server no longer knows (status 100) logs the profile out on the next pull-down.
        App.getSp().edit().putString("token", "expired").commit();
        final SmartRefreshLayout refresh = root.findViewById(R.id.refresh_layout);
        // A pull-down starts only once the profile's earlier requests have finished their refresh.
        waitFor("pull-down", refresh::autoRefresh);
        waitFor("logged out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The username falling back to the "log in now" text is the visible sign of the
                // logout.
                return text(root, R.id.tv_username).equals(app.getString(R.string.login_right_now));
            }
        });
        // The logout also clears the isLogin flag that login set.
        assertFalse(App.getSp().getBoolean("isLogin", false));
        assertEquals(View.GONE, root.findViewById(R.id.layout_invite).getVisibility());
    }

    @Test
    public void copyInviteCode() throws Exception {
        View root = profile("token-user2");
        // The copy button puts the invite code of token-user2 on the clipboard.
        tap(root.findViewById(R.id.copy));
        toast("已复制到剪贴板");
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Application.CLIPBOARD_SERVICE);
        // The code is the text of the first item of the primary clip.
        assertEquals("RB1002", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void levelRulesOpenGradePage() throws Exception {
        View root = profile("token-user1");
        // Tapping the level text opens the grade page in an H5 screen.
        tap(root.findViewById(R.id.tv_level));
        Intent h5 = nextStarted(H5Activity.class);
        // The page address ends with the session token, so the web page gets the user from its
        // address.
        assertEquals("https://www.rebate-server.example:12002/#/content/rule/1/token-user1", h5.getStringExtra("h5_url"));
        assertEquals(app.getString(R.string.grade_up), h5.getStringExtra("rule_title"));
    }

    @Test
    public void changeNickname() throws Exception {
        SettingActivity settings = settings("token-user3");
        tap(settings, R.id.modify_username);
        Intent intent = nextStarted(ModifyNickActivity.class);
        assertEquals("王小禾", intent.getStringExtra("nick_name"));
        ModifyNickActivity nick = Robolectric.buildActivity(ModifyNickActivity.class, intent).setup().get();
        // Twenty-one characters, one more than the limit that the next toast names.
        type(nick, R.id.et_nick_name, "一二三四五六七八九十一二三四五六七八九十一");
        tap(nick, R.id.confirm);
        toast("昵称不能超过20字符");
        // The spaces around the name are trimmed before saving, so the server stores the name
        // without them.
        type(nick, R.id.et_nick_name, " 小禾苗 ");
        tap(nick, R.id.confirm);
        toast("修改成功");
        finished(nick);
        // The server record changed as well as the screen.
        assertEquals("小禾苗", server.user("13800000003").get("nickName").getAsString());
        // The settings screen still open under the nickname screen shows the new name.
        assertEquals("小禾苗", text(settings.getWindow().getDecorView(), R.id.tv_username));
    }

    /** Waits until Glide has shown the picture at this address in the view. */
    private static void shows(final ImageView view, final String url) throws Exception {
        // GenericRequest keeps what it loads, here the picture's address, in its private model
        // field, which is read by reflection.
        final Field model = GenericRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        waitFor("picture " + url, new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Glide keeps its Request in the view's tag; the tag is null until a load starts.
                // The wait ends only when a completed load was for this address.
                Request request = (Request) view.getTag();
                return request != null && request.isComplete() && url.equals(model.get(request));
            }
        });
    }

    @Test
    public void changeAvatarAndNickname() throws Exception {
        SettingActivity settings = settings("token-user4");
        View root = PersonFragment.getInstance().getView();
        // The profile's avatar, still present under the settings screen, opens the upload screen
        // with the current name and avatar address.
        tap(root.findViewById(R.id.iv_user));
        Intent intent = nextStarted(UploadActivity.class);
        assertEquals("赵一帆", intent.getStringExtra("username"));
        assertEquals(server.user("13800000004").get("avatarUrl").getAsString(), intent.getStringExtra("imageUrl"));
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, intent).setup().get();

        // The first tap, without permissions, gives a toast that lists the three denied
        // permissions in this order.
        tap(upload, R.id.iv_upload);
        toast("[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + ", " + Manifest.permission.READ_EXTERNAL_STORAGE
                + ", " + Manifest.permission.CAMERA + "]权限拒绝");
        // With all three granted, the same tap opens a chooser for a picture.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        tap(upload, R.id.iv_upload);
        ShadowActivity.IntentForResult pick = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        File picked = new File(app.getCacheDir(), "picked.png");
        // An empty file is enough here, since only its Uri goes back in the chooser's result.
        new FileOutputStream(picked).close();
        shadowOf(upload).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The cropper writes its square result where UCrop was told to.
        ShadowActivity.IntentForResult crop = shadowOf(upload).getNextStartedActivityForResult();
        // The picked picture starts the cropper with UCrop's request code; resolveActivity being
        // non-null shows the crop screen is declared.
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertNotNull(app.getPackageManager().resolveActivity(crop.intent, 0));
        Uri out = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The test writes a 48×32 PNG at the output Uri, in place of a crop, and returns that Uri
        // in the result.
        ImageIO.write(new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
        shadowOf(upload).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));

        // tv_upload is the name field of the upload screen.
        type(upload, R.id.tv_upload, "一帆");
        tap(upload, R.id.upload);
        finished(upload);
        JsonObject user = server.user("13800000004");
        assertEquals("一帆", user.get("nickName").getAsString());
        String avatar = user.get("avatarUrl").getAsString();
        // The address must be the server base, then "image/", digits, "_user_", digits and ".png";
        // Pattern.quote keeps the dots and colons of the base literal.
        assertTrue(avatar, avatar.matches(Pattern.quote(server.baseUrl() + "image/") + "\\d+_user_\\d+\\.png"));
        // The open settings screen, and the profile once it is back in front, show the uploaded picture.
        shows((ImageView) settings.findViewById(R.id.iv_user), avatar);
        // Pausing and resuming home makes the profile reload its user on resume.
        home.pause().resume();
        shows((ImageView) root.findViewById(R.id.iv_user), avatar);
        // Finishing the upload screen leaves the settings screen open.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void changeBoundPhone() throws Exception {
        SettingActivity settings = settings("token-user4");
        // The bind-phone row opens the phone screen with SettingActivity.request_code_phone.
        final ModifyPhoneActivity modify = open(settings, R.id.phone_bind, ModifyPhoneActivity.class, SettingActivity.request_code_phone);
        // Confirming with no code gives the hint_verify toast.
        tap(modify, R.id.confirm);
        toast(app.getString(R.string.hint_verify));
        code(modify, "13800000004", R.id.tv_send_verify);
        tap(modify, R.id.confirm);
        // The first step has passed once the confirm button's text turns to the bind_phone label.
        waitFor("second step", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(modify.getWindow().getDecorView(), R.id.confirm).equals(app.getString(R.string.bind_phone));
            }
        });
        // Ten digits fail the number pattern, so no code is sent and the patten_phone toast shows.
        type(modify, R.id.et_new_phone, "1391111222");
        tap(modify, R.id.tv_send_new_verify);
        toast(app.getString(R.string.patten_phone));
        type(modify, R.id.et_new_phone, "13911112222");
        code(modify, "13911112222", R.id.tv_send_new_verify);
        tap(modify, R.id.confirm);
        toast("修改成功");
        // The server now finds user 4 under the new number, so the record kept its id.
        assertEquals(4, server.user("13911112222").get("id").getAsInt());
        assertEquals("13911112222", app.getSharedPreferences("user", 0).getString("phone", ""));
        ShadowActivity result = shadowOf(modify);
        // The phone screen finishes with result code 2139, and settings reads the new number from
        // the result.
        assertEquals(2139, result.getResultCode());
        shadowOf(settings).receiveResult(request, result.getResultCode(), result.getResultIntent());
        assertEquals("13911112222", text(settings.getWindow().getDecorView(), R.id.tv_phone));
    }

    @Test
    public void logoutResetsProfileAndDropsAlias() throws Exception {
        SettingActivity settings = settings("token-user1");
        // The alias is set so the logout can be seen to clear it.
        PushService.setAlias(app, "13800000001");
        tap(settings, R.id.cancellation);
        // The logout finishes settings at once and empties App's preferences.
        assertTrue(settings.isFinishing());
        assertTrue(App.getSp().getAll().isEmpty());
        assertNull(PushService.getAlias());
        View root = PersonFragment.getInstance().getView();
        assertEquals(app.getString(R.string.login_right_now), text(root, R.id.tv_username));
        // The logged-out profile hides the setting icon and shows "0" as its balance.
        assertEquals(View.GONE, root.findViewById(R.id.iv_setting).getVisibility());
        assertEquals("0", text(root, R.id.tv_valid_amount));
    }

    @Test
    public void setPayPassword() throws Exception {
        SettingActivity settings = settings("token-user2");
        tap(settings, R.id.modify_forward_pwd);
        Intent intent = nextStarted(ModifyForwardActivity.class);
        assertEquals(app.getString(R.string.modify_forward_pwd), intent.getStringExtra("modify_title"));
        ModifyForwardActivity modify = Robolectric.buildActivity(ModifyForwardActivity.class, intent).setup().get();
        code(modify, "13800000002", R.id.tv_send_verify);
        tap(modify, R.id.confirm);
        // The password fields in ll_pwd show once the code step has passed.
        waitFor("password step", visible(modify, R.id.ll_pwd));
        // Five digits are refused; the password must be exactly six digits.
        type(modify, R.id.et_new_pwd, "65432");
        type(modify, R.id.et_confirm_new_pwd, "65432");
        tap(modify, R.id.confirm);
        toast("提现密码只能为6位数字");
        type(modify, R.id.et_new_pwd, "654321");
        type(modify, R.id.et_confirm_new_pwd, "654321");
        tap(modify, R.id.confirm);
        toast("修改成功");
        // The server stores the password as typed, under payPass.
        assertEquals("654321", server.user("13800000002").get("payPass").getAsString());
    }

    @Test
    public void changeAlipayAccount() throws Exception {
        SettingActivity settings = settings("token-user1");
        BindZfbActivity bind = open(settings, R.id.zfb_bind, BindZfbActivity.class, SettingActivity.request_code_zfb);
        // user1 already has an account, so the settings screen passes isBind as true.
        assertTrue(request.getBooleanExtra("isBind", false));
        code(bind, "13800000001", R.id.tv_send_verify);
        tap(bind, R.id.confirm);
        waitFor("account step", visible(bind, R.id.ll_pwd));
        type(bind, R.id.et_account_forward_alipay, "new@alipay.example");
        tap(bind, R.id.confirm);
        // An account without a real name gives the hint_real_name toast.
        toast(app.getString(R.string.hint_real_name));
        type(bind, R.id.et_real_name_forward_alipay, "张小满");
        tap(bind, R.id.confirm);
        toast("绑定成功");
        assertEquals("new@alipay.example", server.user("13800000001").get("zfbAccount").getAsString());
        // The bind screen finishes with result code 3264, which settings uses to show the new
        // account.
        assertEquals(3264, shadowOf(bind).getResultCode());
        shadowOf(settings).receiveResult(request, 3264, shadowOf(bind).getResultIntent());
        assertEquals("new@alipay.example", text(settings.getWindow().getDecorView(), R.id.tv_zfb));
    }

    @Test
    public void bindWeixin() throws Exception {
        final SettingActivity settings = settings("token-user2");
        // user2 is not yet bound, so the row reads bind_weixin; the same row then opens the bind
        // screen.
        assertEquals(app.getString(R.string.bind_weixin), text(settings.getWindow().getDecorView(), R.id.tv_has_wx));
        tap(settings, R.id.unbind_weixin);
        UnBindweixinActivity bind = Robolectric.buildActivity(UnBindweixinActivity.class,
                nextStarted(UnBindweixinActivity.class)).setup().get();
        tap(bind, R.id.confirm);
        toast(app.getString(R.string.hint_verify));
        code(bind, "13800000002", R.id.tv_send_verify);
        tap(bind, R.id.confirm);
        toast("绑定成功");
        finished(bind);
        // Binding sets openId in the server record.
        assertEquals("stand-in-weixin", server.user("13800000002").get("openId").getAsString());
        assertEquals(app.getString(R.string.unbind_weixin), text(settings.getWindow().getDecorView(), R.id.tv_has_wx));
    }

    @Test
    public void unbindWeixin() throws Exception {
        SettingActivity settings = settings("token-user1");
        assertEquals(app.getString(R.string.unbind_weixin), text(settings.getWindow().getDecorView(), R.id.tv_has_wx));
        // user1 is already bound, so the tap unbinds at once, with no screen in between, and
        // openId becomes empty.
        tap(settings, R.id.unbind_weixin);
        toast("解绑微信成功");
        assertEquals("", server.user("13800000001").get("openId").getAsString());
        assertEquals(app.getString(R.string.bind_weixin), text(settings.getWindow().getDecorView(), R.id.tv_has_wx));
    }

    @Test
    public void clearCacheAndVersion() throws Exception {
        final SettingActivity settings = settings("token-user3");
        assertEquals("1.0", text(settings.getWindow().getDecorView(), R.id.tv_version));
        File junk = new File(app.getCacheDir(), "junk/old.bin");
        junk.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(junk);
        // A 300 KB file in a subfolder of the cache directory gives the clear button something to
        // delete.
        out.write(new byte[300 * 1024]);
        out.close();
        tap(settings, R.id.clear_cache);
        toast("清除成功");
        assertFalse(junk.exists());
        // After clearing, the cache size reads "0KB".
        assertEquals("0KB", text(settings.getWindow().getDecorView(), R.id.tv_cache));
    }

    /** Wrong, expired and taken: what the server answers to a code or number, as the screens show it. */
    @Test
    public void codeAndNumberStatusesShowTheirToasts() throws Exception {
        SettingActivity settings = settings("token-user4");
        ModifyPhoneActivity modify = open(settings, R.id.phone_bind, ModifyPhoneActivity.class, SettingActivity.request_code_phone);
        // A wrong code with no code sent fails the first step.
        type(modify, R.id.et_verify, "000000");
        tap(modify, R.id.confirm);
        toast("手机验证失败，请重试");
        code(modify, "13800000004", R.id.tv_send_verify);
        tap(modify, R.id.confirm);
        waitFor("second step", visible(modify, R.id.ll_pwd));
        // 13800000003 belongs to user 3, so moving user 4 onto it fails.
        type(modify, R.id.et_new_phone, "13800000003");
        code(modify, "13800000003", R.id.tv_send_new_verify);
        tap(modify, R.id.confirm);
        toast("修改失败，请重试");
        type(modify, R.id.et_new_phone, "13911112222");
        code(modify, "13911112222", R.id.tv_send_new_verify);
        // The code just sent is overwritten with a wrong one.
        type(modify, R.id.et_new_verify, "000000");
        tap(modify, R.id.confirm);
        toast("验证码错误");
        // With codeMinutes at 0 in the server's settings, a fresh code expires at once; the 5 ms
        // sleep lets time pass before the check.
        server.db.getAsJsonObject("server").addProperty("codeMinutes", 0);
        code(modify, "13911112222", R.id.tv_send_new_verify);
        Thread.sleep(5);
        tap(modify, R.id.confirm);
        toast("验证码超时");
        // None of the failed attempts changed user 4's number.
        assertEquals("13800000004", server.user("13800000004").get("phoneNum").getAsString());

        // Codes last 10 minutes again, so the payment-password screen's first step can pass.
        server.db.getAsJsonObject("server").addProperty("codeMinutes", 10);
        tap(settings, R.id.modify_forward_pwd);
        ModifyForwardActivity pay = Robolectric.buildActivity(ModifyForwardActivity.class,
                nextStarted(ModifyForwardActivity.class)).setup().get();
        code(pay, "13800000004", R.id.tv_send_verify);
        tap(pay, R.id.confirm);
        waitFor("password step", visible(pay, R.id.ll_pwd));
        // The code expires only after the first step passed, so the second step checks it again
        // when the password is sent.
        server.db.getAsJsonObject("server").addProperty("codeMinutes", 0);
        Thread.sleep(5);
        type(pay, R.id.et_new_pwd, "112233");
        type(pay, R.id.et_confirm_new_pwd, "112234");
        tap(pay, R.id.confirm);
        // The two passwords differ, and the screen refuses them before the code is checked.
        toast("提现密码与确认密码不一致");
        type(pay, R.id.et_confirm_new_pwd, "112233");
        tap(pay, R.id.confirm);
        toast("验证码超时");
        // Every attempt failed, so the record has no payPass at all.
        assertFalse(server.user("13800000004").has("payPass"));
    }

    /**
     * A Callable for waitFor that looks up the view on each call and is true once it is visible.
     */
    private static Callable<Boolean> visible(final Activity a, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }
}
