/*
 * Drives the collection screen and the product detail screen under Robolectric against the test
 * server held by AppTestCase, whose JSON tables (wishItems, products, shares, config) the tests
 * read and seed directly. Each test signs in with a token through login, builds CollectionActivity
 * through collection, and reaches row views through row. Assertions compare what the screen shows,
 * which toasts appear and which activities start with the rows the server holds afterwards. Server
 * replies arrive asynchronously, so conditions such as latestToast are handed to waitFor, which
 * waits until they hold.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.CollectionActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/** Collecting from the detail screen, the collection list, deleting and sharing collected items. */
@RunWith(RobolectricTestRunner.class)
public class CollectionJobsTest extends AppTestCase {

    /** The collection screen of a signed-in user, once its list shows this many rows. */
    private static CollectionActivity collection(String token, final int rows) throws Exception {
        // Sign in before building the screen so the list request it makes carries this user's
        // token.
        login(token);
        final CollectionActivity screen = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor(rows + " rows", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed. The adapter count shows the data arrived, and a non-zero
                // child count shows the ListView has laid out rows, which row reads through
                // getChildAt.
                return list(screen).getAdapter().getCount() == rows && list(screen).getChildCount() > 0;
            }
        });
        return screen;
    }

    private static ListView list(Activity screen) {
        return screen.findViewById(R.id.listview_collection);
    }

    private static View row(Activity screen, int position, int id) {
        ListView list = list(screen);
        // getChildAt takes an index among the laid-out children, so the adapter position is
        // shifted by the first visible position. For example, position 3 with first visible
        // position 1 reads child 2. Only rows on screen can be reached this way.
        return list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id);
    }

    /**
     * Scans the server's wishItems table for the row matching both this user id and this product
     * id. It returns null when none matches, which tests use to prove a row was removed.
     */
    private JsonObject wish(int userId, String productId) {
        for (JsonElement e : server.db.getAsJsonArray("wishItems")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("userId").getAsInt() == userId && w.get("productId").getAsString().equals(productId)) {
                return w;
            }
        }
        return null;
    }

    @Test
    public void f2CollectionListOpensDetail() throws Exception {
        // An expired token comes first: instead of rows, the screen must show the failure text
        // inside its loading layout.
        login("token-expired");
        final CollectionActivity refused = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor("error view", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ArrayList<View> error = new ArrayList<>();
                refused.findViewById(R.id.loading_layout).findViewsWithText(error, "加载失败", View.FIND_VIEWS_WITH_TEXT);
                // The text must be both found and visible; a match inside a hidden layout does not
                // count.
                return !error.isEmpty() && error.get(0).isShown();
            }
        });

        CollectionActivity screen = collection("token-user1", 2);
        assertTrue(((TextView) row(screen, 0, R.id.tv_title)).getText().toString().endsWith("补水保湿面膜 20片"));
        tap(row(screen, 0, R.id.view_product));
        Intent detail = nextStarted(ProductDetail1Activity.class);
        ProductResponse.ProductListBean product = (ProductResponse.ProductListBean) detail.getSerializableExtra("product");
        // The detail intent carries the product as a Serializable. Its id and wish item id are
        // joined into one string so a single assertion checks both.
        assertEquals("580010003 1", product.getId() + " " + product.getWishItemId());
    }

    @Test
    public void f1UncollectAndCollectOnDetailSyncsTheList() throws Exception {
        final CollectionActivity screen = collection("token-user1", 2);
        tap(row(screen, 0, R.id.view_product));
        ProductDetail1Activity detail = Robolectric.buildActivity(ProductDetail1Activity.class,
                nextStarted(ProductDetail1Activity.class)).setup().get();
        final View star = detail.findViewById(R.id.iv_collection_detail);
        final TextView label = detail.findViewById(R.id.tv_collection);
        // Opened from the collection list, the detail screen starts in the collected state.
        assertEquals("已收藏", label.getText().toString());

        // With an expired token the uncollect request is refused. The label must keep its
        // collected text, so it changes only after the server accepts.
        login("token-expired");
        tap(star);
        waitFor("refusal", latestToast("取消收藏失败"));
        assertEquals("已收藏", label.getText().toString());

        login("token-user1");
        tap(star);
        waitFor("uncollected", latestToast("已取消收藏"));
        // After uncollecting, the label shows the uncollected text and wish returns null because
        // the server row is gone. The two values are joined into "收藏 null".
        assertEquals("收藏 null", label.getText() + " " + wish(1, "580010003"));
        tap(star);
        waitFor("collected", latestToast("收藏成功"));
        // Collecting again creates a new server row with id 3, not the old wish item id 1.
        assertEquals("已收藏 3", label.getText() + " " + wish(1, "580010003").get("id"));
        tap(star);
        waitFor("uncollected again", latestToast("已取消收藏"));

        tap(detail.findViewById(R.id.back_detail));
        // The list the test still holds drops to one row after the detail screen ends uncollected,
        // without the collection screen being rebuilt.
        assertEquals(1, list(screen).getAdapter().getCount());
    }

    @Test
    public void f3DeleteSelectedItems() throws Exception {
        final CollectionActivity screen = collection("token-user1", 2);
        tap(screen.findViewById(R.id.delete_collection));
        // Deleting with nothing ticked only shows a prompt toast.
        assertEquals("请选择需要删除的商品", ShadowToast.getTextOfLatestToast());

        // the last row ticked, then another row uncollected on its detail screen: the selection starts over
        tap(row(screen, 1, R.id.checkbox_item_collection));
        // select_text is a format string filled with the ticked count, here 1.
        assertEquals(screen.getString(R.string.select_text, 1), ((TextView) screen.findViewById(R.id.tv_select_size)).getText());
        tap(row(screen, 0, R.id.view_product));
        ProductDetail1Activity detail = Robolectric.buildActivity(ProductDetail1Activity.class,
                nextStarted(ProductDetail1Activity.class)).setup().get();
        tap(detail.findViewById(R.id.iv_collection_detail));
        waitFor("uncollected", latestToast("已取消收藏"));
        tap(detail.findViewById(R.id.back_detail));
        // The count is back to 0 even though the uncollected row was not the ticked one.
        assertEquals(screen.getString(R.string.select_text, 0), ((TextView) screen.findViewById(R.id.tv_select_size)).getText());

        tap(screen.findViewById(R.id.checkbox));
        // The screen-level checkbox ticks the single remaining row, so the count becomes 1.
        assertEquals(screen.getString(R.string.select_text, 1), ((TextView) screen.findViewById(R.id.tv_select_size)).getText());
        tap(screen.findViewById(R.id.delete_collection));
        // tv_set in the dialog that opens confirms the deletion.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_set));
        waitFor("deleted", latestToast("删除成功"));
        waitFor("reload", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list(screen).getAdapter().getCount() == 0;
            }
        });
        // Both server rows are gone: one removed on the detail screen, the other by the delete.
        assertEquals(null, wish(1, "100020002"));
        assertEquals(null, wish(1, "580010003"));
    }

    @Test
    public void f4ShareSelectedItemsToQzone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CollectionActivity screen = collection("token-user1", 2);
        tap(screen.findViewById(R.id.view_share_collection));
        // Sharing with nothing ticked only shows a prompt toast.
        assertEquals("请选择需要分享的商品", ShadowToast.getTextOfLatestToast());

        tap(row(screen, 0, R.id.checkbox_item_collection));
        tap(screen.findViewById(R.id.view_share_collection));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        tap(sheet.findViewById(R.id.share_qq_zone));
        // The points toast shows the points earned and the daily total, and appears once the share
        // has been reported.
        waitFor("points toast", latestToast("10积分入账\n今日积分10/50"));
        // ShareAction.shared records the shares the share library was asked to make. The first
        // went to QZONE with one media item, for the one ticked product.
        assertEquals(SHARE_MEDIA.QZONE, ShareAction.shared.get(0).getPlatform());
        assertEquals(1, ShareAction.shared.get(0).getMedias().size());
        // The report is read from index 4 of the server's shares table. Its product id, storeType
        // and shareType are joined so one assertion checks all three.
        JsonObject reported = server.db.getAsJsonArray("shares").get(4).getAsJsonObject();
        assertEquals("580010003 1 1", reported.get("productId").getAsString() + " " + reported.get("storeType") + " "
                + reported.get("shareType"));
    }

    /** Sharing limits (9 products, one for Moments, the daily friend limit) and the direct QQ / WeChat shares. */
    @Test
    public void f4SelectionLimitsAndDirectShares() throws Exception {
        server.db.getAsJsonObject("config").addProperty("dailyShareLimitFriend", 1);
        // The daily friend-share limit is lowered to 1 on the server, and loadConfig makes the app
        // read it so a second friend share is refused.
        loadConfig();
        JsonArray wishes = server.db.getAsJsonArray("wishItems");
        JsonArray products = server.db.getAsJsonArray("products");
        // Adds ten wish rows for user 3, with ids 10 to 19, one for each of the first ten
        // products. Ten is one more than the nine-product share cap.
        for (int k = 0; k < 10; k++) {
            JsonObject w = new JsonObject();
            w.addProperty("id", 10 + k);
            w.addProperty("userId", 3);
            w.addProperty("productId", products.get(k).getAsJsonObject().get("id").getAsString());
            wishes.add(w);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        CollectionActivity screen = collection("token-user3", 10);
        tap(screen.findViewById(R.id.checkbox));
        tap(screen.findViewById(R.id.view_share_collection));
        // With all ten ticked, sharing is refused with the cap toast.
        assertEquals("最多分享9个商品", ShadowToast.getTextOfLatestToast());

        // The screen checkbox is tapped again to clear the selection, then only the first two rows
        // are ticked.
        tap(screen.findViewById(R.id.checkbox));
        tap(row(screen, 0, R.id.checkbox_item_collection));
        tap(row(screen, 1, R.id.checkbox_item_collection));
        tap(screen.findViewById(R.id.view_share_collection));
        final Dialog sheet = ShadowDialog.getLatestDialog();
        tap(sheet.findViewById(R.id.share_weixin_circle));
        // The circle option refuses more than one product.
        assertEquals("微信朋友圈暂不支持分享多个商品", ShadowToast.getTextOfLatestToast());
        tap(sheet.findViewById(R.id.share_weixin_friend));
        // With no matching app installed, the friend option asks the user to install it first.
        waitFor("no WeChat", latestToast("请先安装微信"));

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Installing a package with this name on the shadow package manager makes the app treat
        // the chat app as present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        tap(sheet.findViewById(R.id.share_qq_friend));
        // A one-element array lets the anonymous class pass the intent out, since captured locals
        // must be effectively final.
        final Intent[] started = new Intent[1];
        waitFor("QQ opened", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return started[0] != null;
            }
        });
        Intent send = started[0];
        // The send intent is ACTION_SEND_MULTIPLE with two streams, one per ticked product.
        assertEquals(Intent.ACTION_SEND_MULTIPLE + " 2", send.getAction() + " "
                + send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", send.getComponent().getClassName());
        // This share earns 20 points, bringing the daily total to 20 of 50.
        waitFor("QQ share reported", latestToast("20积分入账\n今日积分20/50"));

        tap(sheet.findViewById(R.id.share_system_friend));
        waitFor("friend share", latestToast("20积分入账\n今日积分40/50"));
        // Another 20 points brings the total to 40. showedToast searches every toast shown,
        // because the points toast came after the limit notice.
        assertTrue(ShadowToast.showedToast("分享到平台好友每日限 1 次，这是今日第 1 次"));
        waitFor("friend limit", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tap is repeated on every check until the latest toast is the limit-reached
                // text.
                tap(sheet.findViewById(R.id.share_system_friend));
                return "今日分享到平台好友已达上限 1 次".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Builds a waitFor condition that holds only while the most recent toast equals text exactly;
     * an earlier match followed by another toast does not count.
     */
    private static Callable<Boolean> latestToast(final String text) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        };
    }
}
