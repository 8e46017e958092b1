/*
 * Drives the friend screens under Robolectric against the `server` inherited from AppTestCase.
 * Each test logs in with a token, opens or taps into an activity, then polls with `waitFor` until
 * asynchronous answers have filled views or adapters before it asserts anything. Results are
 * checked in the UI (joined row texts, toasts, dialogs, started intents) and also in the server's
 * stored users, so saves are verified end to end. The private helpers bundle the repeated open,
 * wait and act sequences; `contactDialog` relies on the dialog its tap creates being the latest
 * one Robolectric recorded.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.FriendActivity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend1Activity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend2Activity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.fragment.FriendFragment;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.concurrent.Callable;

/** The friend-share feed, the invite dashboard, contacts, friend search and lists, invitation shares. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest extends AppTestCase {

    /** The 好友 tab asks a logged-out user to log in, then lists the inviter's shares and marks them read. */
    @Test
    public void friendShareFeed() throws Exception {
        // `setup()` runs create, start and resume, so the tab bar is inflated before its children
        // are read.
        ActivityController<HomeIndexActivity> home = Robolectric.buildActivity(HomeIndexActivity.class).setup();
        // The tab buttons are the children of the first child of `R.id.tab`; index 2 is the tab
        // whose tap brings up FriendFragment, which the lookup below confirms.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.get().findViewById(R.id.tab)).getChildAt(0);
        tap(tabs.getChildAt(2));
        // The fragment is looked up by its class name used as a tag, so the tab switch just made
        // must have added it under that tag.
        final View feed = home.get().getSupportFragmentManager().findFragmentByTag(FriendFragment.class.getName()).getView();
        // Before any login, the feed shows the login-error text instead of rows, so this waits
        // until that failed load has been rendered.
        waitFor("login error", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(feed).contains("加载失败，请先登录");
            }
        });

        // After logging in, the test switches to tab 3 and back to the friend tab, which is how it
        // gets the feed to load again with the new token.
        login("token-user2");
        tap(tabs.getChildAt(3));
        tap(tabs.getChildAt(2));
        final RecyclerView list = feed.findViewById(R.id.recycler_friend);
        waitFor("shares", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both conditions must hold: three rows in the adapter and a `shareViewedAt` field
                // on the user's server record, which shows that opening the feed marked the shares
                // as read.
                return list.getAdapter().getItemCount() == 3 && server.user("13800000002").has("shareViewedAt");
            }
        });
        String rows = rows(list);
        assertTrue(rows, rows.contains("张小满|") && rows.contains("夏季碎花连衣裙 女") && rows.contains("蓝牙耳机 无线降噪"));
        // Idling the main looper runs pending layout, so `findViewHolderForAdapterPosition(0)`
        // finds a holder instead of returning null.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping the first row must start ProductDetail1Activity with that row's product passed
        // as a Serializable extra under "product".
        ProductResponse.ProductListBean product = (ProductResponse.ProductListBean)
                nextStarted(ProductDetail1Activity.class).getSerializableExtra("product");
        assertEquals("580010001", product.getId());
        // Taking the controller through pause, stop and destroy ends the activity inside this
        // test.
        home.pause().stop().destroy();
    }

    /** Counts, contributions, inviters' contacts and the invite QR; the buttons lead to the friend lists and the share screen. */
    @Test
    public void inviteDashboard() throws Exception {
        // The 2 stored as user_id reappears as the third path segment of the barcodeUrl expected
        // at the end of this test.
        App.getSp().edit().putInt("user_id", 2).commit();
        InviteFriend1Activity invite = dashboard("token-user2");
        // For user2 the dashboard counts one level-1 friend and no level-2 friends.
        assertEquals("1", text(invite, R.id.tv_friend1));
        assertEquals("0", text(invite, R.id.tv_friend2));
        // Only the direct inviter's block shows, and it contains that inviter's QQ.
        // `search_layout` stays hidden here because no `user_leave` of 2 is stored (compare
        // `searchMyFriends`).
        assertTrue(invite.findViewById(R.id.pre_layout).isShown());
        assertTrue(text(invite, R.id.tv_pre), text(invite, R.id.tv_pre).contains("100001"));
        assertFalse(invite.findViewById(R.id.prepre_layout).isShown());
        assertFalse(invite.findViewById(R.id.search_layout).isShown());
        // The QR code counts as rendered only once the ImageView holds a BitmapDrawable.
        assertTrue(((ImageView) invite.findViewById(R.id.iv_qr_invited)).getDrawable() instanceof BitmapDrawable);
        // Each pair is a button id and the "type" extra that FriendActivity must receive: 1 for
        // level-1, 2 for level-2 and 3 for today's friends, the same types `friendLists` opens.
        int[][] buttons = {{R.id.liner_friend1, 1}, {R.id.liner_friend2, 2}, {R.id.today_invite, 3}};
        for (int[] b : buttons) {
            tap(invite.findViewById(b[0]));
            assertEquals(b[1], nextStarted(FriendActivity.class).getIntExtra("type", 0));
        }
        tap(invite.findViewById(R.id.invite));
        assertTrue(nextStarted(InviteFriend2Activity.class).getStringExtra("barcodeUrl").endsWith("#/promotion/0/0/2/-1"));
    }

    /** My QQ/WeChat contact, prefilled; both emptied is refused, a new pair is saved and shown. */
    @Test
    public void editMyContact() throws Exception {
        // The dialog comes prefilled with user1's current QQ and WeChat values.
        InviteFriend1Activity invite = dashboard("token-user1");
        Dialog edit = contactDialog(invite);
        assertEquals("100001", ((EditText) edit.findViewById(R.id.et_qq)).getText().toString());
        assertEquals("xiaoman_wx", ((EditText) edit.findViewById(R.id.et_wx)).getText().toString());
        // A WeChat value made only of whitespace counts as empty, so with QQ also empty the pair
        // is refused.
        assertEquals("QQ号和微信号必须输入一个", saveContact(edit, "", " "));
        assertEquals("更新成功", saveContact(edit, "200002", "man_new"));
        // Reading the server record proves the update reached the backend, not just the screen.
        assertEquals("200002", server.user("13800000001").get("qq").getAsString());
        // Polls until `tv_me` shows the new WeChat id, which happens after the save succeeds.
        waitForText(invite, R.id.tv_me, "man_new");
    }

    /** Contact rules: QQ at most 20 characters, WeChat at most 50, one of them is enough. */
    @Test
    public void contactLengthChecks() throws Exception {
        InviteFriend1Activity invite = dashboard("token-user1");
        Dialog edit = contactDialog(invite);
        // Twenty-one digits is one over the QQ limit; the WeChat value "w" is valid, so only the
        // QQ check fails.
        assertEquals("QQ号过长", saveContact(edit, "123456789012345678901", "w"));
        // Fifty-one characters is one over the WeChat limit of 50.
        assertEquals("微信号过长", saveContact(edit, "", repeat('w', 51)));
        // Exactly 20 characters is accepted, and the empty WeChat field is stored on the server as
        // "", replacing the old value.
        assertEquals("更新成功", saveContact(edit, "12345678901234567890", ""));
        assertEquals("", server.user("13800000001").get("wx").getAsString());
        // After a successful save, the test opens the dialog again to get a fresh one before
        // entering the next pair.
        edit = contactDialog(invite);
        // Fifty characters is the largest WeChat value accepted, and the now-empty QQ is saved as
        // "".
        assertEquals("更新成功", saveContact(edit, "", repeat('w', 50)));
        assertEquals("", server.user("13800000001").get("qq").getAsString());
    }

    /** A high-level user searches friends of both levels; an empty key sends nothing. */
    @Test
    public void searchMyFriends() throws Exception {
        // A `user_leave` of 2 is what makes `search_layout` visible on the dashboard.
        App.getSp().edit().putInt("user_leave", 2).commit();
        InviteFriend1Activity invite = dashboard("token-user1");
        assertTrue(invite.findViewById(R.id.search_layout).isShown());
        final RecyclerView found = invite.findViewById(R.id.recycler);
        // With the search field still empty, a tap followed by one second of main-looper time
        // leaves the result list with zero rows.
        tap(invite.findViewById(R.id.iv_search));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(0, found.getAdapter().getItemCount());
        ((EditText) invite.findViewById(R.id.et_search)).setText("王");
        tap(invite.findViewById(R.id.iv_search));
        waitFor("search result", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return found.getAdapter().getItemCount() == 1;
            }
        });
        // The "|2|" field in the joined row text marks the match as a level-2 friend.
        assertTrue(rows(found), rows(found).contains("王小禾|") && rows(found).contains("|2|"));
    }

    /** Level-1, level-2 and today's friends, as the dashboard opens them; a tap unfolds a row. */
    @Test
    public void friendLists() throws Exception {
        login("token-user1");
        // `friendList(type, count)` waits for exactly `count` rows; user1's level-1 list has
        // three.
        String level1 = friendList(1, 3);
        assertTrue(level1, level1.contains("李大树|") && level1.contains("赵一帆|") && level1.contains("微信用户|"));
        assertTrue(friendList(2, 1).contains("王小禾|"));
        Calendar joined = Calendar.getInstance();
        // The expected size of today's list comes from the friend's stored "t" timestamp: 1 if it
        // falls on the current day of the year, otherwise 0. With 0, `friendList` waits for the
        // empty-data text instead.
        joined.setTimeInMillis(server.user("13800000004").get("t").getAsLong());
        boolean today = joined.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        friendList(3, today ? 1 : 0);
    }

    /** The invitation as a poster on the server's image (WeChat) and as a link card (QQ); without storage permission nothing opens. */
    @Test
    public void shareInvitation() throws Exception {
        // The server's config row is put into the local database before the share screen is built.
        App.daoSession.getGeneralConfigDao().insert(new Gson().fromJson(server.db.get("config"), GeneralConfig.class));
        App.getSp().edit().putString("invite_code", "RB1001").commit();
        login("token-user1");
        String barcode = "http://www.rebate.example:12002/#/promotion/0/0/1/-1";
        InviteFriend2Activity share = Robolectric.buildActivity(InviteFriend2Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), InviteFriend2Activity.class).putExtra("barcodeUrl", barcode)).setup().get();
        // This wait is a plain delay of just over one second of wall time, giving the screen time
        // to fetch its poster setting before any share is tapped.
        final long opened = System.currentTimeMillis();
        waitFor("the poster setting", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return System.currentTimeMillis() > opened + 1000;
            }
        });
        // With storage write permission denied, the share tap must end in the denial toast and
        // leave no share dialog showing.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(share.findViewById(R.id.to_friend));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("权限拒绝"));
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // After both storage permissions are granted, the same button opens the share dialog, and
        // its WeChat-friend button starts the poster share.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(share.findViewById(R.id.to_friend));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin_friend));
        waitFor("poster shared", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // `ShareAction.shared` collects each performed share; one entry means the poster
                // share has completed.
                return ShareAction.shared.size() == 1;
            }
        });
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.shared.get(0).getPlatform());
        assertTrue(ShareAction.shared.get(0).getMedias().get(0) instanceof UMImage);
        Bitmap poster = ((UMImage) ShareAction.shared.get(0).getMedias().get(0)).asBitmap();
        assertEquals("1080x1080", poster.getWidth() + "x" + poster.getHeight()); // the stand-in's square poster image
        // Idling the looper delivers the success toast that follows the share.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("分享成功，好友下单你赚佣金", ShadowToast.getTextOfLatestToast());

        // The link-card share takes no wait: right after the tap, the list holds two entries, and
        // the UMWeb carries the barcode URL unchanged.
        tap(share.findViewById(R.id.to_third));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.share_qq_friend));
        assertEquals(2, ShareAction.shared.size());
        assertEquals(SHARE_MEDIA.QQ, ShareAction.shared.get(1).getPlatform());
        assertEquals(barcode, ((UMWeb) ShareAction.shared.get(1).getMedias().get(0)).toUrl());
    }

    /** InviteFriend1Activity as the profile grid opens it, once the friend counts have arrived. */
    private InviteFriend1Activity dashboard(String token) throws Exception {
        // Logs in, stores the config row and only then builds the activity, so the config is in
        // place when the activity starts.
        login(token);
        App.daoSession.getGeneralConfigDao().insert(new Gson().fromJson(server.db.get("config"), GeneralConfig.class));
        InviteFriend1Activity invite = Robolectric.buildActivity(InviteFriend1Activity.class).setup().get();
        // Because every string contains "", this waits only until `tv_friend_total` is no longer
        // empty, meaning the counts have arrived.
        waitForText(invite, R.id.tv_friend_total, "");
        return invite;
    }

    /**
     * Opens FriendActivity with the given type and waits for `count` rows. For a non-empty list it
     * also checks that tapping the first row unfolds its details, then returns the joined row
     * texts.
     */
    private String friendList(int type, final int count) throws Exception {
        final FriendActivity friends = Robolectric.buildActivity(FriendActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FriendActivity.class).putExtra("type", type)).setup().get();
        final RecyclerView list = friends.findViewById(R.id.recycler);
        waitFor("friends of type " + type, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // With a count of 0, an item count of zero is already true before loading ends, so
                // the empty-data text is also required.
                return list.getAdapter().getItemCount() == count && (count > 0 || texts(friends.findViewById(R.id.loading_layout)).contains("暂无数据"));
            }
        });
        // An empty list has no row to unfold, so it returns "" straight away.
        if (count == 0) return "";
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // `relative_info` stays hidden until `main_layout` is tapped; after idling, the holder is
        // fetched again because the tap can rebind the row.
        assertFalse(row.findViewById(R.id.relative_info).isShown());
        tap(row.findViewById(R.id.main_layout));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_info).isShown());
        return rows(list);
    }

    /**
     * Tapping `tv_me` opens the contact editor, and `ShadowDialog.getLatestDialog` returns it as
     * the most recently created dialog.
     */
    private static Dialog contactDialog(InviteFriend1Activity invite) {
        tap(invite.findViewById(R.id.tv_me));
        return ShadowDialog.getLatestDialog();
    }

    /** Fills and confirms the contact dialog; the toast it brings (after the server's answer when sent). */
    private static String saveContact(Dialog edit, String qq, String wx) throws Exception {
        ((EditText) edit.findViewById(R.id.et_qq)).setText(qq);
        ((EditText) edit.findViewById(R.id.et_wx)).setText(wx);
        // Clearing the toast record first makes the non-null check below wait for a toast caused
        // by this tap, not an earlier one.
        ShadowToast.reset();
        tap(edit.findViewById(R.id.tv_set));
        waitFor("toast", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls until the view's text is non-empty and contains `part`; with an empty `part`, any text
     * at all ends the wait.
     */
    private static void waitForText(final android.app.Activity a, final int id, final String part) throws Exception {
        waitFor("text " + part, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                String t = text(a, id);
                return !t.isEmpty() && t.contains(part);
            }
        });
    }

    /** The texts of every row as the adapter binds it. */
    private static String rows(RecyclerView list) {
        // Texts are appended in adapter order, so an empty adapter gives "".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            b.append(texts(bound(list, i)));
        }
        return b.toString();
    }

    private static String repeat(char c, int n) {
        // A new char array is filled with '\0', so replacing that character gives n copies of c;
        // for example, `repeat('w', 51)` gives 51 w's.
        return new String(new char[n]).replace('\0', c);
    }
}
