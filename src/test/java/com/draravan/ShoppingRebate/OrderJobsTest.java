/*
 * Tests the order screens reached from the person tab: the waiting-orders list, which first runs
 * recoveries, automatic recovery per store, and recovery by a typed order number. The helpers read
 * state as a user sees it: orders binds each adapter row into a fresh holder and joins the order
 * numbers, state reads the visible message of a loading layout, and pickStore drives the store
 * popup. ownedBy checks results against the server's orders array by telling which user holds an
 * order code.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.OrderActivity;
import com.draravan.ShoppingRebate.ui.activity.OrderRecoveryActivity;
import com.draravan.ShoppingRebate.ui.fragment.RecoveryManualFragment;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** My orders behind three recoveries, automatic recovery per store, recovery by order number. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestCase {

    /** Home as the user opens it (its shop tab fills the store table), switched to 我的. */
    private HomeIndexActivity personTab() throws Exception {
        HomeIndexActivity home = open(HomeIndexActivity.class, null).get();
        // Waits for three stores in the local table, which the shop tab fills, then switches to
        // tab child 3, the person tab.
        waitFor("stores", () -> App.daoSession.getProductStoreDao().count() == 3);
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0)).getChildAt(3).performClick();
        return home;
    }

    /** Picks an entry of the store popup the view opens. */
    private static void pickStore(View frame, int position) {
        frame.performClick();
        // The popup is the latest one Robolectric recorded, and its list is R.id.lv_pop.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop);
        shadowOf(list).performItemClick(position);
        // Idling applies the pick on the main thread before the caller reads the list.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The order numbers the list shows, each row bound by the app's adapter. */
    private static String orders(RecyclerView recycler) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter adapter = recycler.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder per row avoids depending on the RecyclerView having laid out
            // children; every row is built with view type 0.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, 0);
            adapter.bindViewHolder(holder, i);
            b.append(((TextView) holder.itemView.findViewById(R.id.tv_order_number_item_order)).getText()).append(' ');
        }
        // Numbers are joined by single spaces in adapter order, so an expected string also fixes
        // the order of the rows.
        return b.toString().trim();
    }

    private static void waitForOrders(final RecyclerView recycler, final String numbers) throws Exception {
        waitFor(numbers, () -> orders(recycler).equals(numbers));
    }

    /** The text of the empty or error state a LoadingLayout shows, "" while it shows its content. */
    private static String state(View page) {
        ViewGroup loading = page.findViewById(R.id.loading_layout);
        // Child 0 is skipped; the first visible LinearLayout after it gives the text of its first
        // child, and "" means no state view is showing.
        for (int i = 1; i < loading.getChildCount(); i++) {
            View child = loading.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && child instanceof LinearLayout) {
                return String.valueOf(((TextView) ((ViewGroup) child).getChildAt(0)).getText());
            }
        }
        return "";
    }

    private boolean ownedBy(String orderCode, int userId) {
        for (JsonElement order : server.db.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("orderCode").getAsString().equals(orderCode)) {
                // Only the first entry with the code is checked.
                return order.getAsJsonObject().get("userId").getAsInt() == userId;
            }
        }
        // An order code not found counts as not owned by the given user.
        return false;
    }

    @Test
    public void myOrdersRecoverFirstThenListByStore() throws Exception {
        HomeIndexActivity home = personTab();
        home.findViewById(R.id.order_stay_back).performClick();
        // Signed out, the tap toasts an expired login and opens the login entry.
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        nextStarted(BeforeLoginActivity.class);

        login("token-user1");
        // Idling lets the app take in the new login before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.order_stay_back).performClick();
        // A progress dialog shows while the recoveries run and is closed by the time OrderActivity
        // has started.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(true, progress.isShowing());
        Intent intent = nextStarted(OrderActivity.class);
        // order_type 1 selects pager page 1, as checked next.
        assertEquals(1, intent.getIntExtra("order_type", -1));
        assertFalse(progress.isShowing());
        // the three recoveries (Taobao, JD, Pinduoduo) gave user 1 the orders bought through him
        assertEquals(true, ownedBy("TB201900005", 1) && ownedBy("JD201900006", 1));

        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView waiting = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.recycler);
        // The first store is selected at first, so only its two orders show, in this order.
        waitForOrders(waiting, "TB201900005 TB201900002");
        // Entry 1 in the popup switches the list to the second store and changes the tv_type
        // label.
        pickStore(activity.findViewById(R.id.frame_search_type), 1);
        assertEquals("京东", ((TextView) activity.findViewById(R.id.tv_type)).getText().toString());
        waitForOrders(waiting, "JD201900006");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Tab 3 is its own page with its own list.
        RecyclerView refunded = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.recycler);
        waitForOrders(refunded, "JD201900003");
    }

    /** OrderRecoveryActivity as tab 我的 opens it for a logged-in user. */
    private OrderRecoveryActivity recovery(String token) throws Exception {
        login(token);
        personTab().findViewById(R.id.find_order).performClick();
        return open(OrderRecoveryActivity.class, nextStarted(OrderRecoveryActivity.class)).get();
    }

    @Test
    public void recoverOrdersAutomaticallyPerStore() throws Exception {
        OrderRecoveryActivity activity = recovery("token-user1");
        View page = activity.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView recycler = page.findViewById(R.id.recycler);
        page.findViewById(R.id.record_order).performClick();
        waitForOrders(recycler, "TB201900005");
        // Recovery for the first store assigns only its order; JD201900006 stays with user 0 until
        // its own store is picked.
        assertEquals(true, ownedBy("TB201900005", 1) && ownedBy("JD201900006", 0));

        pickStore(page.findViewById(R.id.frame_search_type), 1);
        page.findViewById(R.id.record_order).performClick();
        waitForOrders(recycler, "JD201900006");
        // Idling before the third tap makes sure the second recovery's result has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.record_order).performClick();
        // A recovery with nothing left to find shows the empty-state text instead of rows.
        waitFor("all found", () -> "所有订单已找回".equals(state(page)));
    }

    @Test
    public void recoverOrderByNumber() throws Exception {
        OrderRecoveryActivity activity = recovery("token-user2");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The manual page is found by its fragment tag, which is the class name.
        View page = activity.getSupportFragmentManager().findFragmentByTag(RecoveryManualFragment.class.getName()).getView();
        TextView number = page.findViewById(R.id.et_order_manual);
        page.findViewById(R.id.recovery).performClick();
        // An empty number only toasts a prompt.
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());

        // an order another user has recovered: the server refuses, the page shows its error state
        number.setText("TB201900001");
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.recovery).performClick();
        // An order another user holds is refused, and the page shows the load-failure state.
        waitFor("refusal", () -> "加载失败".equals(state(page)));

        // typed on the keyboard, the number keeps its letters
        number.setText("");
        // Key events from the virtual keymap pass through the field's input handling, which
        // setText skips, so this checks that typed letters survive.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("TB201900007".toCharArray())) {
            number.dispatchKeyEvent(key);
        }
        assertEquals("TB201900007", number.getText().toString());
        page.findViewById(R.id.recovery).performClick();
        waitForOrders((RecyclerView) page.findViewById(R.id.recycler), "TB201900007");
        assertEquals(true, ownedBy("TB201900007", 2));

        // Entry 2 picks the third store.
        pickStore(page.findViewById(R.id.frame_search_type), 2);
        number.setText(" pdd201900008 ");
        page.findViewById(R.id.recovery).performClick();
        // The leading and trailing spaces and the lower case are gone: the list shows
        // PDD201900008.
        waitForOrders((RecyclerView) page.findViewById(R.id.recycler), "PDD201900008");
        // TB201900001 still belongs to user 1 after user 2's refused attempt.
        assertEquals(true, ownedBy("PDD201900008", 2) && ownedBy("TB201900001", 1));
    }
}
