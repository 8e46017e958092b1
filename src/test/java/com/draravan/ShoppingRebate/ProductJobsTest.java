/*
 * Tests product detail, the share screen and the poster screen against seeded products: the
 * earnings figure on detail, points and the daily limit for sharing to platform friends, login and
 * permission refusals, the poster and its QR code, and the promotion text copied to the clipboard.
 * The local open overload builds the intent these screens are opened with: a serialized product
 * plus optional present and original price strings. Each test sets user state through App.getSp or
 * login before opening a screen. Server effects are checked in the shares array; it holds four
 * entries when e2RefusalsSendToLogin ends, and the new share the tests read is at index 4.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;

import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.ui.activity.ExtensionShareActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** Product detail with its earnings, sharing to platform friends, the promotion poster and its text. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest extends AppTestCase {

    /** The screen opened as its callers open it: the product, and the two prices where they pass them. */
    private <T extends Activity> T open(Class<T> screen, ProductResponse.ProductListBean product, String... prices) {
        Intent intent = new Intent().putExtra("product", product);
        // When prices are given, both must be present: index 0 is the present price and index 1
        // the original; a single value throws ArrayIndexOutOfBoundsException.
        if (prices.length > 0) {
            intent.putExtra("PresentPrice", prices[0]).putExtra("OriginalPrice", prices[1]);
        }
        return open(screen, intent).get();
    }

    @Test
    public void e1DetailShowsEarningsAndPassesPricesToSharing() throws Exception {
        loadConfig();
        // At user_leave 2 this product's figure is 9.66, as asserted next.
        App.getSp().edit().putInt("user_leave", 2).commit();
        ProductResponse.ProductListBean product = product("580010001");
        ProductDetail1Activity detail = open(ProductDetail1Activity.class, product);
        assertEquals("¥9.66", text(detail, R.id.tv_share_price));
        // The share button and the buy-self button show the same figure.
        assertEquals("¥9.66", text(detail, R.id.tv_buy_self_price));

        tap(detail, R.id.buy_self);
        // Buying for yourself while signed out opens the login entry.
        nextStarted(BeforeLoginActivity.class);

        tap(detail, R.id.share_buy);
        Intent share = nextStarted(ExtensionActivity.class);
        // Detail passes its prices on to the share screen as two-decimal strings, along with the
        // product.
        assertEquals("69.00", share.getStringExtra("PresentPrice"));
        assertEquals("89.00", share.getStringExtra("OriginalPrice"));
        assertEquals("580010001", ((ProductResponse.ProductListBean) share.getSerializableExtra("product")).getId());
    }

    /**
     * The estimate: promotionRate per 10000 (Taobao), 100 (JD), 1000 (PDD) of the coupon price, times the level's
     * brokerage, or with the friend switch on, a signed-in user and an inviter (ic_over), the inviter's level-1 rate
     * plus the user's own. One row per branch the shown figure comes from.
     */
    @Test
    public void e1EarningsFollowStoreScaleAndLevels() throws Exception {
        loadConfig();
        Object[][] cases = {
                // product, user_leave, logged in, ic_over, parent_leave, expected
                {"100020001", 2, false, 0, 1, "¥8.34"}, // JD per 100 after its coupon, high level, signed out
                {"300030001", 2, true, 0, 1, "¥2.36"}, // PDD per 1000 after its coupon, signed in with no inviter
                {"580010001", 1, true, 1, 1, "¥8.28"}, // Taobao per 10000 after its coupon, normal inviter, normal level
                {"580010001", 2, true, 1, 2, "¥11.73"}, // high inviter, high level
                {"580010004", 1, false, 0, 1, "¥3.45"}}; // Taobao without a coupon, normal level, signed out
        // Each row writes four preference values and opens a fresh detail screen, so rows share
        // nothing but those preferences.
        for (Object[] c : cases) {
            // The signed-in branch here depends only on the isLogin flag; no login call is made.
            App.getSp().edit().putInt("user_leave", (Integer) c[1]).putBoolean("isLogin", (Boolean) c[2])
                    .putInt("ic_over", (Integer) c[3]).putInt("parent_leave", (Integer) c[4]).commit();
            ProductDetail1Activity detail = open(ProductDetail1Activity.class, product((String) c[0]));
            // The message names the product and level, so a failing row can be told apart.
            assertEquals(c[0] + " level " + c[1], c[5], text(detail, R.id.tv_share_price));
        }
    }

    @Test
    public void e2ShareToPlatformFriendsCreditsPointsUpToDailyLimit() throws Exception {
        // A limit of 1 makes the second share hit the cap.
        server.db.getAsJsonObject("config").addProperty("dailyShareLimitFriend", 1);
        loadConfig();
        login("token-user3");
        final ExtensionActivity screen = open(ExtensionActivity.class, product("100020001"), "149.00", "199.00");
        tap(screen, R.id.to_friend);
        waitFor("points toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // showedToast looks at every toast shown, so the order of this toast and the limit
                // toast below does not matter.
                return ShadowToast.showedToast("10积分入账\n今日积分10/50");
            }
        });
        assertTrue(ShadowToast.showedToast("分享到平台好友每日限 1 次，这是今日第 1 次"));
        // Index 4 is the new share; a friend share of this product records storeType 2 and
        // shareType 0.
        JsonObject shared = server.db.getAsJsonArray("shares").get(4).getAsJsonObject();
        assertEquals("100020001 2 0", shared.get("productId").getAsString() + " " + shared.get("storeType") + " "
                + shared.get("shareType"));

        // Tapping inside the condition repeats until the app has refreshed its count and toasts
        // the cap.
        waitFor("count refresh", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                tap(screen, R.id.to_friend);
                return "今日分享到平台好友已达上限 1 次".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        int shares = server.db.getAsJsonArray("shares").size();
        tap(screen, R.id.to_friend);
        // The pause gives any request from the capped tap time to arrive before the share count is
        // compared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shares, server.db.getAsJsonArray("shares").size());
    }

    /** Friend-share refusals: an expired login on the friend share (server 100), and the third-party share's login gate. */
    @Test
    public void e2RefusalsSendToLogin() throws Exception {
        loadConfig();
        login("token-expired");
        ExtensionActivity screen = open(ExtensionActivity.class, product("580010002"), "29.90", "39.90");
        tap(screen, R.id.to_friend);
        nextStarted(BeforeLoginActivity.class);
        assertEquals("登录过期，请先登录", ShadowToast.getTextOfLatestToast());

        // With isLogin off, the third-party share is refused locally and no share is recorded,
        // leaving four.
        App.getSp().edit().putBoolean("isLogin", false).commit();
        tap(screen, R.id.to_third);
        nextStarted(BeforeLoginActivity.class);
        assertEquals(screen.getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
        assertEquals(4, server.db.getAsJsonArray("shares").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void e3PosterWithQrIsSharedAndReported() throws Exception {
        login("token-user1");
        // user_id 1 is the user id the QR link carries.
        App.getSp().edit().putInt("user_id", 1).commit();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        final ExtensionShareActivity screen = open(ExtensionShareActivity.class, product("580010001"), "69.00", "89.00");
        final GridView grid = screen.findViewById(R.id.grid);
        waitFor("rule, images and tao password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The grid must hold three images, the description must hold the password text and
                // the tip must equal server rule 6 before sharing.
                return grid.getChildCount() == 3 && text(screen, R.id.tv_desc).contains("打开【手机淘宝】")
                        && text(screen, R.id.tv_tip).equals(server.db.getAsJsonObject("rules").get("6").getAsString());
            }
        });
        assertEquals("已选择 1 张图片", text(screen, R.id.tv_chose));
        // Unchecking the single preselected image leaves none selected, so sharing is refused.
        grid.getChildAt(0).findViewById(R.id.checkbox).performClick();
        tap(screen, R.id.share_weixin_friend);
        assertEquals("请至少选择一张图片", ShadowToast.getTextOfLatestToast());

        // Tapping a second image selects it, which lets the share go ahead.
        grid.getChildAt(1).findViewById(R.id.image_select_image).performClick();
        tap(screen, R.id.share_weixin_friend);
        waitFor("share reported", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast("10积分入账\n今日积分10/50");
            }
        });
        // The first recorded ShareAction must target Weixin and carry the poster as its first
        // media.
        ShareAction share = ShareAction.shared.get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        Bitmap poster = ((UMImage) share.getMedias().get(0)).asBitmap();
        // The ARGB pixels are copied row by row into the array that ZXing's RGBLuminanceSource
        // reads.
        int[] pixels = new int[poster.getWidth() * poster.getHeight()];
        poster.getPixels(pixels, 0, poster.getWidth(), 0, 0, poster.getWidth(), poster.getHeight());
        String qr = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(
                poster.getWidth(), poster.getHeight(), pixels)))).getText();
        // The link carries user id 1, a png name and the product id at the end.
        assertTrue(qr, qr.matches("http://[^/]+:12002/#/promotion/1_[^/]+\\.png/1/1/580010001"));
        // A poster share of this product records storeType 1 and shareType 5.
        JsonObject reported = server.db.getAsJsonArray("shares").get(4).getAsJsonObject();
        assertEquals("580010001 1 5", reported.get("productId").getAsString() + " " + reported.get("storeType") + " "
                + reported.get("shareType"));
    }

    /** The promotion lines per store, and the refusals: expired login, storage permission denied. */
    @Test
    public void e3PromotionLinksAndRefusals() throws Exception {
        login("token-user2");
        final ExtensionShareActivity jd = open(ExtensionShareActivity.class, product("100020001"), "149.00", "199.00");
        // An empty original price still opens the screen; the expected text then has only the
        // on-sale price line.
        final ExtensionShareActivity pdd = open(ExtensionShareActivity.class, product("300030002"), "15.80", "");
        waitFor("links", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The first store's link carries the product id; the other store's text ends in a
                // generated short link.
                return text(jd, R.id.tv_desc).contains("\n领券抢购: https://union-click.jd.com/jdc?e=2_p&p=100020001")
                        && text(pdd, R.id.tv_desc).matches("(?s)【拼多多】海南芒果 3斤\n【在售价】15.80元\n-+\n"
                        + "下单链接: https://p.pinduoduo.com/\\w+");
            }
        });
        // Storage permissions are not granted in this test, so the share is refused with the
        // permission list in the toast.
        tap(pdd, R.id.share_qq_zone);
        assertEquals("[android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]权限拒绝",
                ShadowToast.getTextOfLatestToast());

        login("token-expired");
        ExtensionShareActivity expired = open(ExtensionShareActivity.class, product("580010002"), "29.90", "39.90");
        nextStarted(BeforeLoginActivity.class);
        // With an expired login the poster screen finishes as it opens and sends the user to the
        // login entry.
        assertTrue(expired.isFinishing());
        assertEquals("登录过期，请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void e4CopyPutsPromotionTextOnClipboard() throws Exception {
        login("token-user1");
        final ExtensionShareActivity screen = open(ExtensionShareActivity.class, product("580010005"), "8.90", "19.90");
        waitFor("tao password", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, R.id.tv_desc).contains("打开【手机淘宝】");
            }
        });
        tap(screen, R.id.copy);
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text has title, on-sale price, coupon price, a dashed line and the password
        // line.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().matches("【淘宝】坚果零食大礼包 1kg\n"
                + "【在售价】19.90元\n【券后价】8.90元\n-+\n复制这条信息，￥\\w+￥，打开【手机淘宝】即可查看"));
    }
}
