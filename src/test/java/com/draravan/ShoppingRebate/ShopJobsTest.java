/*
 * Robolectric tests of home's hot tab (tab 0) and shop tab (tab 1), their ad banners, the
 * latest-activities list and buy-now flows, checking screens started and the click counts the
 * server records. Static helpers drive the lists: row() scrolls a RecyclerView and runs the main
 * looper until a position is bound, and titles() with waitTitles() read product titles and retry
 * while the list changes. clickPage() taps one banner page, nextView() drains started intents
 * until an ACTION_VIEW one appears, and install() registers a package so the app takes its
 * store-app path. Several tests tap first while logged out, expect the login_expired toast and
 * BeforeLoginActivity, then log in and tap again.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.AlipayRedActivity;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend1Activity;
import com.draravan.ShoppingRebate.ui.activity.PddDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.PersonAdActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.VipActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.ui.fragment.ExplosiveFragment;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hot and shop tabs of Home, their banners, the latest-activities list and buying. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest extends AppTestCase {

    /** Home as LaunchActivity opens it, after the CommonService it starts has cached the config and ads. */
    static HomeIndexActivity home() throws Exception {
        // The config and ads are loaded before home is built, since home reads them while it sets
        // up.
        loadConfig();
        return Robolectric.buildActivity(HomeIndexActivity.class).setup().get();
    }

    static void tab(Activity home, int index) {
        ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tab)).getChildAt(0)).getChildAt(index).performClick();
    }

    static RecyclerView recycler(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycler);
    }

    static View row(RecyclerView list, int position) {
        // The scroll only asks for the row; the loop runs the main looper in 20 ms steps, at most
        // 50 times, until that position has a bound holder.
        list.scrollToPosition(position);
        for (int i = 0; i < 50 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position that never got a holder gives null, which callers treat as not ready yet.
        return holder == null ? null : holder.itemView;
    }

    /** The product titles from the given row on, or null while the list is hidden or changes. */
    static List<String> titles(RecyclerView list, int from) {
        List<String> titles = new ArrayList<>();
        // The count is taken once; if it changes while rows are read, the method returns null so
        // waitFor tries again instead of mixing old and new rows.
        int count = list.getAdapter().getItemCount();
        for (int i = from; i < count; i++) {
            // A hidden list, such as a tab not in front, counts as not ready.
            View row = list.isShown() ? row(list, i) : null;
            if (row == null || list.getAdapter().getItemCount() != count) return null;
            titles.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString().trim());
        }
        return titles;
    }

    static void waitTitles(final RecyclerView list, final int from, String... names) throws Exception {
        final List<String> expected = Arrays.asList(names);
        // The titles from row from on must match the expected names exactly, so an extra or
        // missing row keeps the wait going.
        waitFor("rows " + expected, () -> expected.equals(titles(list, from)));
    }

    /** Taps the banner on the given page. */
    static void clickPage(View banner, int page) {
        // The Banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((Banner) banner).getChildAt(0);
        // The jump is made without smooth scrolling, and 50 ms of looper time lets the pager lay
        // the page out.
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Page children are not kept in page order, so the page is found by its left edge. For
            // example, with a width of 1080 and no margin, page 2 starts at 2160.
            if (pager.getChildAt(i).getLeft() == page * (pager.getWidth() + pager.getPageMargin())) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // No child sits at that offset, so the page was never laid out.
        throw new AssertionError("no page " + page);
    }

    static Intent nextView() throws Exception {
        // A one-element array lets the lambda hand the found intent back.
        final Intent[] found = new Intent[1];
        waitFor("a view intent", () -> {
            Intent intent;
            // Each intent read here is used up, including the non-VIEW ones skipped, so a later
            // nextStarted cannot see them.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    static void install(String pkg) {
        // Both packageName fields are set so that lookups by package name find the entry.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private int clicks(int ad) {
        // An ad with no clickCount property counts as 0 clicks.
        return ad(ad).has("clickCount") ? ad(ad).get("clickCount").getAsInt() : 0;
    }

    @Test
    public void hotTabListsHotProductsByStore() throws Exception {
        login("token-user1");
        HomeIndexActivity home = home();
        tab(home, 0);
        RecyclerView list = recycler(home.findFragment(ExplosiveFragment.class));
        // Product rows start at position 2; row 1 holds the category strip and its filters.
        waitTitles(list, 2, "夏季碎花连衣裙 女", "纯棉短袖T恤 宽松", "坚果零食大礼包 1kg");
        // (89 - 20 coupon) * 2000 / 10000 = 13.80; the high level's 70 % shows once the profile tab has the user's level
        assertEquals("¥6.90", ((TextView) row(list, 2).findViewById(R.id.tv_low)).getText().toString());
        waitFor("high level earnings", () -> "¥9.66".equals(
                ((TextView) row(list, 2).findViewById(R.id.tv_buy_self_price)).getText().toString()));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.layout_category).getVisibility());
        // The tv_p filter narrows the list to two products.
        row(list, 1).findViewById(R.id.tv_p).performClick();
        waitTitles(list, 2, "新鲜脐橙 5斤装", "婴儿湿巾 80抽*5包");
        row(list, 1).findViewById(R.id.tv_all).performClick();
        // tv_all shows every hot product again: 2 header rows plus 7 products.
        waitFor("all hot products", () -> list.getAdapter().getItemCount() == 2 + 7);
        // The up button scrolls the list back to its first row.
        home.findFragment(ExplosiveFragment.class).getView().findViewById(R.id.iv_up).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void shopTabListsCouponProductsByStoreAndCategory() throws Exception {
        HomeIndexActivity home = home();
        ShoppingFragment shop = home.findFragment(ShoppingFragment.class);
        RecyclerView list = recycler(shop);
        // In the shop tab the product rows start at position 4.
        waitTitles(list, 4, "夏季碎花连衣裙 女", "纯棉短袖T恤 宽松", "补水保湿面膜 20片", "坚果零食大礼包 1kg",
                "手撕面包 早餐整箱", "抽纸 24包 家用实惠装");
        assertEquals(View.VISIBLE, shop.getView().findViewById(R.id.rg).getVisibility());
        AdapterView<?> categories = categories(list);
        assertEquals("9块9", categoryName(categories, 2));
        // Position 2 is the category whose name the line above checked; the view argument may be
        // null here.
        categories.performItemClick(null, 2, 0);
        waitTitles(list, 4, "坚果零食大礼包 1kg", "手撕面包 早餐整箱");

        // rb_j switches to another store, whose products and categories load anew.
        shop.getView().findViewById(R.id.rb_j).performClick();
        waitTitles(list, 4, "蓝牙耳机 无线降噪", "快充充电宝 10000毫安", "空气炸锅 家用大容量", "纯牛奶 250ml*24盒");
        categories = categories(list);
        assertEquals("数码", categoryName(categories, 1));
        categories.performItemClick(null, 1, 0);
        waitTitles(list, 4, "蓝牙耳机 无线降噪", "快充充电宝 10000毫安");
        // Index 9 of the server's products is removed, so reloading the shop tab drops that row.
        server.db.getAsJsonArray("products").remove(9); // the power bank leaves the shop; the tab reloads when shown again
        tab(home, 0);
        tab(home, 1);
        waitTitles(list, 4, "蓝牙耳机 无线降噪");

        // Tapping a product while logged out gives the login_expired toast and opens the login
        // screen.
        row(list, 4).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
        nextStarted(BeforeLoginActivity.class);
        login("token-user1");
        row(list, 4).performClick();
        ProductResponse.ProductListBean product = (ProductResponse.ProductListBean)
                nextStarted(ProductDetail1Activity.class).getSerializableExtra("product");
        // After login the same row opens the detail screen with the product itself as a
        // serializable extra.
        assertEquals("100020001", product.getId());
    }

    static AdapterView<?> categories(RecyclerView list) {
        // The categories sit in a pager in row 1; 50 ms of looper time lets the pager add its
        // first page.
        ViewPager pager = row(list, 1).findViewById(R.id.view_pager_category);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return (AdapterView<?>) pager.getChildAt(0);
    }

    static String categoryName(AdapterView<?> grid, int position) {
        // The adapter's items are CategoryListBean objects, so the name is read from the item and
        // not from its view.
        return ((ProductCategoryResponse.CategoryListBean) grid.getItemAtPosition(position)).getName();
    }

    @Test
    public void shopTabToastsWhenTheStoreListFails() throws Exception {
        // With the server stopped before home is built, the store-list request fails and the shop
        // tab shows a toast.
        server.stop();
        Robolectric.buildActivity(HomeIndexActivity.class).setup();
        waitFor("toast", () -> "获取商城失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shopBannerAdsOpenTheirTargets() throws Exception {
        HomeIndexActivity home = home();
        ShoppingFragment shop = home.findFragment(ShoppingFragment.class);
        RecyclerView list = recycler(shop);
        waitFor("products", () -> list.getAdapter().getItemCount() > 4);
        // the seed gives ads 1 and 6 earlier clicks
        int question = clicks(1), fruit = clicks(6);
        // A logged-out tap on page 0 still counts a click, though it opens the login screen.
        clickPage(row(list, 0).findViewById(R.id.banner), 0);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.login_expired), ShadowToast.getTextOfLatestToast());
        nextStarted(BeforeLoginActivity.class);
        waitFor("click counted", () -> clicks(1) == question + 1);

        login("token-user1");
        // Once logged in, pages 0, 1 and 2 open the question, invite and red-packet screens.
        clickPage(row(list, 0).findViewById(R.id.banner), 0);
        nextStarted(QuestionActivity.class);
        clickPage(row(list, 0).findViewById(R.id.banner), 1);
        nextStarted(InviteFriend1Activity.class);
        clickPage(row(list, 0).findViewById(R.id.banner), 2);
        nextStarted(AlipayRedActivity.class);

        // Each store button swaps the banner ads; page 0 of rb_j opens its ad's link and page 0 of
        // rb_p opens the detail page of ad 6.
        shop.getView().findViewById(R.id.rb_j).performClick();
        clickPage(row(list, 0).findViewById(R.id.banner), 0);
        assertEquals("http://www.ads.example/jd-digital", nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        shop.getView().findViewById(R.id.rb_p).performClick();
        clickPage(row(list, 0).findViewById(R.id.banner), 0);
        assertEquals("http://www.ads.example:12002/#/ad/detail/6", nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        // Ad 1 was tapped twice, once logged out and once logged in; ads 2 to 4 and 6 were each
        // tapped once.
        waitFor("clicks counted", () -> clicks(1) == question + 2 && clicks(2) == 1 && clicks(3) == 1 && clicks(4) == 1
                && clicks(6) == fruit + 1);
    }

    @Test
    public void shortcutBannerOpensRedPackActivitiesAndVip() throws Exception {
        HomeIndexActivity home = home();
        RecyclerView list = recycler(home.findFragment(ShoppingFragment.class));
        // The shortcut banner is banner1, in row 2 of the shop list.
        clickPage(row(list, 2).findViewById(R.id.banner1), 0);
        nextStarted(RedPackActivity.class);
        clickPage(row(list, 2).findViewById(R.id.banner1), 1);
        nextStarted(PersonAdActivity.class);
        // Page 2 needs a login and opens VipActivity only after it.
        clickPage(row(list, 2).findViewById(R.id.banner1), 2);
        nextStarted(BeforeLoginActivity.class);
        login("token-user1");
        clickPage(row(list, 2).findViewById(R.id.banner1), 2);
        nextStarted(VipActivity.class);
    }

    @Test
    public void latestActivitiesListOpensAds() throws Exception {
        PersonAdActivity screen = Robolectric.buildActivity(PersonAdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonAdActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.lv_ad_launch);
        // The screen shows two ads; the manual refresh loads them again, so the server's showCount
        // of ad 10 reaches 2.
        waitFor("ads of place 8", () -> list.getAdapter().getCount() == 2);
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor("refreshed", () -> ad(10).get("showCount").getAsInt() == 2);
        // Item 0 opens its ad's detail page in an H5 screen; item 1 starts an ACTION_VIEW with its
        // ad's link.
        list.performItemClick(null, 0, 0);
        assertEquals("http://www.rebate-app.example:12002/#/ad/detail/10",
                nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        list.performItemClick(null, 1, 0);
        assertEquals("http://www.ads.example/vip", nextView().getDataString());
        waitFor("clicks counted", () -> clicks(10) == 1 && clicks(11) == 1);
    }

    @Test
    public void buyNowOpensStoreAppOrInAppPage() throws Exception {
        HomeIndexActivity home = home();
        tab(home, 0);
        RecyclerView list = recycler(home.findFragment(ExplosiveFragment.class));
        // More than 2 rows means at least one product follows the header rows.
        waitFor("hot products", () -> list.getAdapter().getItemCount() > 2);
        row(list, 1).findViewById(R.id.tv_all).performClick();
        waitFor("all hot products", () -> list.getAdapter().getItemCount() == 2 + 7);
        // Buying while logged out opens the login screen.
        row(list, 2).findViewById(R.id.buy_self).performClick();
        nextStarted(BeforeLoginActivity.class);
        login("token-user1");

        // With no store app installed, the type 1 product opens PddDetailActivity with its web
        // address, which the page then loads.
        row(list, 2).findViewById(R.id.buy_self).performClick();
        Intent page = nextStarted(PddDetailActivity.class);
        assertEquals(1, page.getIntExtra("storeType", 0));
        assertEquals("https://item.taobao.com/item.htm?id=580010001", page.getStringExtra("url"));
        PddDetailActivity detail = Robolectric.buildActivity(PddDetailActivity.class, page).setup().get();
        assertEquals("https://item.taobao.com/item.htm?id=580010001", webLoaded(detail));
        // Once the store package is installed, the same tap starts a VIEW intent with the app's
        // own scheme.
        install("com.taobao.taobao");
        row(list, 2).findViewById(R.id.buy_self).performClick();
        assertEquals("taobao://item.taobao.com/item.htm?id=580010001", nextView().getDataString());

        // Row 5 holds a type 2 product; with its store package installed, the VIEW intent keeps
        // the same https address.
        row(list, 5).findViewById(R.id.buy_self).performClick();
        page = nextStarted(PddDetailActivity.class);
        assertEquals(2, page.getIntExtra("storeType", 0));
        assertEquals("https://union-click.jd.com/jdc?e=1_s&p=100020001", page.getStringExtra("url"));
        install("com.jingdong.app.mall");
        row(list, 5).findViewById(R.id.buy_self).performClick();
        assertEquals("https://union-click.jd.com/jdc?e=1_s&p=100020001", nextView().getDataString());

        // Row 7 holds a type 3 product; with its store package installed, the address is rewritten
        // to the app's scheme.
        row(list, 7).findViewById(R.id.buy_self).performClick();
        page = nextStarted(PddDetailActivity.class);
        assertEquals(3, page.getIntExtra("storeType", 0));
        assertEquals("https://mobile.yangkeduo.com/duo_coupon_landing.html?goods_id=300030001&pid=1_s", page.getStringExtra("url"));
        install("com.xunmeng.pinduoduo");
        row(list, 7).findViewById(R.id.buy_self).performClick();
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/duo_coupon_landing.html?goods_id=300030001&pid=1_s",
                nextView().getDataString());

        tab(home, 1);
        RecyclerView shop = recycler(home.findFragment(ShoppingFragment.class));
        waitFor("shop products", () -> shop.getAdapter().getItemCount() > 4);
        // The product detail screen's buy button takes the same store-app path, since the type 1
        // package is still installed.
        row(shop, 4).performClick();
        ProductDetail1Activity product = Robolectric.buildActivity(ProductDetail1Activity.class,
                nextStarted(ProductDetail1Activity.class)).setup().get();
        tap(product.findViewById(R.id.buy_self));
        assertEquals("taobao://item.taobao.com/item.htm?id=580010001", nextView().getDataString());
    }

    @Test
    public void buyNowWithAnExpiredLoginToasts() throws Exception {
        HomeIndexActivity home = home();
        tab(home, 0);
        RecyclerView list = recycler(home.findFragment(ExplosiveFragment.class));
        waitFor("hot products", () -> list.getAdapter().getItemCount() > 2);
        row(list, 1).findViewById(R.id.tv_all).performClick();
        waitFor("all hot products", () -> list.getAdapter().getItemCount() == 2 + 7);
        // With an unknown token, the type 3 product toasts login_expired and the type 2 product
        // toasts load_fail.
        login("token-expired");
        row(list, 7).findViewById(R.id.buy_self).performClick();
        String expired = RuntimeEnvironment.getApplication().getString(R.string.login_expired);
        waitFor("pdd toast", () -> expired.equals(ShadowToast.getTextOfLatestToast()));
        row(list, 5).findViewById(R.id.buy_self).performClick();
        String fail = RuntimeEnvironment.getApplication().getString(R.string.load_fail);
        waitFor("jd toast", () -> fail.equals(ShadowToast.getTextOfLatestToast()));
    }
}
