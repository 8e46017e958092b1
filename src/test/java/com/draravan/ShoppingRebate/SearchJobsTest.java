/*
 * Tests product search starting from the shop tab, the result screen's sorting, price and store
 * filters, retry after a failed load, and the stored search history. The search screen is reached
 * the way a user would reach it, through ShopJobsTest's home and shop list, and it is kept as an
 * ActivityController so that a pause and resume makes it reload its history tags. The result
 * screen is built from the intents the search screen starts, or from intents made by hand. Its
 * lists come from the server asynchronously, so each expected order is checked with waitTitles.
 * App.daoSession and a system property for the base URL are shared with the app under test.
 */
package com.draravan.ShoppingRebate;

import static com.draravan.ShoppingRebate.ShopJobsTest.row;
import static com.draravan.ShoppingRebate.ShopJobsTest.waitTitles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.draravan.ShoppingRebate.greendao.SearchHistoryDao;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.activity.SearchProductActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchProductResultActivity;
import com.draravan.ShoppingRebate.ui.fragment.ShoppingFragment;
import com.draravan.ShoppingRebate.widget.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Product search from the shop tab, its result screen's sort and filters, and the search history. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest extends AppTestCase {

    /** The search screen as the shop tab's search box opens it (the tab has stored the server's stores). */
    private static ActivityController<SearchProductActivity> searchFromShopTab() throws Exception {
        // Waits for more than four items so that the header row holding the search box has been
        // bound.
        HomeIndexActivity home = ShopJobsTest.home();
        RecyclerView list = ShopJobsTest.recycler(home.findFragment(ShoppingFragment.class));
        waitFor("shop products", () -> list.getAdapter().getItemCount() > 4);
        row(list, 0).findViewById(R.id.rl_search).performClick();
        // The shop tab opens the search with storeType 1, and the controller returned here is what
        // lets callers pause and resume the screen.
        Intent open = nextStarted(SearchProductActivity.class);
        assertEquals(1, open.getIntExtra("storeType", 0));
        return Robolectric.buildActivity(SearchProductActivity.class, open).setup();
    }

    /**
     * Builds the result screen and runs it up to resumed.
     */
    private static SearchProductResultActivity result(Intent intent) {
        return Robolectric.buildActivity(SearchProductResultActivity.class, intent).setup().get();
    }

    /**
     * The search screen and the result screen both use the field id et, so either root works here.
     */
    private static void type(View screen, String text) {
        ((EditText) screen.findViewById(R.id.et)).setText(text);
    }

    /**
     * Reads the history tag labels in child order.
     */
    private static List<String> tags(SearchProductActivity search) {
        TagGroup group = search.findViewById(R.id.tag);
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) tags.add(((TextView) group.getChildAt(i)).getText().toString());
        return tags;
    }

    /**
     * The empty and error views can stay in the tree while hidden, so a match counts only if it is
     * actually shown.
     */
    private static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown()) return true;
        return false;
    }

    @Test
    public void searchFromShopTabListsMatchingProducts() throws Exception {
        ActivityController<SearchProductActivity> controller = searchFromShopTab();
        SearchProductActivity search = controller.get();
        assertEquals("淘宝", ((TextView) search.findViewById(R.id.tv_type)).getText().toString());
        tap(search.findViewById(R.id.tv_search));
        // An empty keyword is refused with a toast and nothing is started.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());

        // The padding is trimmed: the intent carries the bare keyword.
        type(search.getWindow().getDecorView(), " 包 ");
        tap(search.findViewById(R.id.tv_search));
        Intent open = nextStarted(SearchProductResultActivity.class);
        assertEquals("包", open.getStringExtra("searchKey"));
        assertEquals(1, open.getIntExtra("storeType", 0));
        GridView hot = search.findViewById(R.id.grid);
        // The hot item at position 0 searches the keyword checked next.
        hot.performItemClick(null, 0, 0);
        assertEquals("连衣裙", nextStarted(SearchProductResultActivity.class).getStringExtra("searchKey"));
        // History tags are reloaded on resume, so both keywords appear only after this.
        controller.pause().resume();
        assertTrue(tags(search).containsAll(Arrays.asList("包", "连衣裙")));
        ((TagGroup) search.findViewById(R.id.tag)).getChildAt(tags(search).indexOf("包")).performClick();
        assertEquals("包", nextStarted(SearchProductResultActivity.class).getStringExtra("searchKey"));
        // Store popup position 2 becomes storeType 3 in the next intent, as the hot search below
        // shows.
        tap(search.findViewById(R.id.frame_search_type));
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop)).performItemClick(null, 2, 0);
        assertEquals("拼多多", ((TextView) search.findViewById(R.id.tv_type)).getText().toString());
        hot.performItemClick(null, 1, 0);
        assertEquals(3, nextStarted(SearchProductResultActivity.class).getIntExtra("storeType", 0));

        // Opens the result for the first intent, with its keyword and storeType 1.
        SearchProductResultActivity result = result(open);
        RecyclerView list = result.findViewById(R.id.recycler);
        waitTitles(list, 0, "坚果零食大礼包 1kg", "手撕面包 早餐整箱", "抽纸 24包 家用实惠装");
        // The extension link on row 2 passes that row's product on.
        row(list, 2).findViewById(R.id.layout_extension).performClick();
        assertEquals("580010007", ((ProductResponse.ProductListBean)
                nextStarted(ExtensionActivity.class).getSerializableExtra("product")).getId());
        // Once logged in, tapping a row opens the product detail with the row's product.
        login("token-user1");
        row(list, 0).performClick();
        assertEquals("580010005", ((ProductResponse.ProductListBean)
                nextStarted(ProductDetail1Activity.class).getSerializableExtra("product")).getId());
    }

    @Test
    public void searchResultSortsAndFiltersOnTheServer() throws Exception {
        // Called only to have the shop tab store its stores.
        searchFromShopTab(); // the shop tab has stored the stores its store popup offers
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SearchProductResultActivity.class)
                .putExtra("searchKey", "包").putExtra("storeType", 1);
        SearchProductResultActivity result = result(open);
        View root = result.getWindow().getDecorView();
        RecyclerView list = result.findViewById(R.id.recycler);
        waitTitles(list, 0, "坚果零食大礼包 1kg", "手撕面包 早餐整箱", "抽纸 24包 家用实惠装");
        // Sorting by sales asks the server again and reverses the default order.
        result.findViewById(R.id.tv_sales).performClick();
        waitTitles(list, 0, "抽纸 24包 家用实惠装", "手撕面包 早餐整箱", "坚果零食大礼包 1kg");
        // The first tap on the price toggle sorts one way, and the second tap, a second later,
        // gives the reverse order.
        result.findViewById(R.id.layout_price_up_down).performClick();
        waitTitles(list, 0, "手撕面包 早餐整箱", "坚果零食大礼包 1kg", "抽纸 24包 家用实惠装");
        Thread.sleep(1000);
        result.findViewById(R.id.layout_price_up_down).performClick();
        waitTitles(list, 0, "抽纸 24包 家用实惠装", "坚果零食大礼包 1kg", "手撕面包 早餐整箱");
        // The all tab goes back to the default order.
        result.findViewById(R.id.tv_all).performClick();
        waitTitles(list, 0, "坚果零食大礼包 1kg", "手撕面包 早餐整箱", "抽纸 24包 家用实惠装");

        result.findViewById(R.id.filter).performClick();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View price = filter.getContentView();
        ((EditText) price.findViewById(R.id.et_from)).setText("30");
        ((EditText) price.findViewById(R.id.et_to)).setText("10");
        price.findViewById(R.id.confirm).performClick();
        assertEquals("价格有误", ShadowToast.getTextOfLatestToast());
        assertTrue(filter.isShowing());
        ((EditText) price.findViewById(R.id.et_from)).setText("-1");
        ((EditText) price.findViewById(R.id.et_to)).setText("");
        // Clearing the toast makes sure the next assertion sees a new toast, not the one already
        // shown.
        ShadowToast.reset();
        price.findViewById(R.id.confirm).performClick();
        assertEquals("价格有误", ShadowToast.getTextOfLatestToast());
        ((EditText) price.findViewById(R.id.et_from)).setText("abc");
        ((EditText) price.findViewById(R.id.et_to)).setText("15");
        price.findViewById(R.id.confirm).performClick();
        waitTitles(list, 0, "手撕面包 早餐整箱", "坚果零食大礼包 1kg");
        // The Tmall option with no upper bound leaves only one product.
        price.findViewById(R.id.rb_tmall).performClick();
        ((EditText) price.findViewById(R.id.et_to)).setText("");
        price.findViewById(R.id.confirm).performClick();
        waitTitles(list, 0, "抽纸 24包 家用实惠装");
        // Reset clears the filter, and confirming it brings back the full list.
        price.findViewById(R.id.reset).performClick();
        price.findViewById(R.id.confirm).performClick();
        waitTitles(list, 0, "手撕面包 早餐整箱", "坚果零食大礼包 1kg", "抽纸 24包 家用实惠装");

        // A new keyword searched from the result screen replaces the old results.
        type(root, "口红");
        tap(result.findViewById(R.id.tv_search));
        waitTitles(list, 0, "哑光口红 持久不掉色");
        // The switch hides items without a coupon, which here leaves none, so the placeholder
        // shows; a second tap brings the list back.
        result.findViewById(R.id.switch_button).performClick();
        waitFor("no coupon items", () -> shows(root, "暂无数据"));
        result.findViewById(R.id.switch_button).performClick();
        waitFor("list again", () -> !shows(root, "暂无数据"));
        waitTitles(list, 0, "哑光口红 持久不掉色");

        // With the box emptied, the store switch lists every product of that store.
        type(root, "");
        tap(result.findViewById(R.id.frame_search_type));
        ListView stores = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_pop);
        stores.performItemClick(null, 1, 0);
        assertEquals("京东", ((TextView) result.findViewById(R.id.tv_type)).getText().toString());
        // For the store at index 1, the sales tab becomes a commission tab and the price fields in
        // the filter popup made earlier are hidden.
        assertEquals("佣金", ((TextView) result.findViewById(R.id.tv_sales)).getText().toString());
        assertEquals(View.GONE, price.findViewById(R.id.price_layout).getVisibility());
        waitTitles(list, 0, "纯牛奶 250ml*24盒", "电热水壶 1.7L 不锈钢", "快充充电宝 10000毫安", "蓝牙耳机 无线降噪", "空气炸锅 家用大容量");
        Thread.sleep(1000);
        // A second later, sorting by commission gives a new order from the server.
        result.findViewById(R.id.tv_sales).performClick();
        waitTitles(list, 0, "蓝牙耳机 无线降噪", "空气炸锅 家用大容量", "快充充电宝 10000毫安", "电热水壶 1.7L 不锈钢", "纯牛奶 250ml*24盒");
    }

    @Test
    public void searchResultRetryKeepsTheKeyword() throws Exception {
        String backend = server.baseUrl();
        // Points requests at an address where the first load fails, so the error view with its
        // retry button appears.
        System.setProperty("shoppingrebate.baseUrl", "http://127.0.0.1:9/");
        SearchProductResultActivity result = result(new Intent(RuntimeEnvironment.getApplication(),
                SearchProductResultActivity.class).putExtra("searchKey", "包").putExtra("storeType", 1));
        View root = result.getWindow().getDecorView();
        waitFor("error", () -> shows(root, "重试"));
        // Restoring the address before the retry shows that requests read it when they are made;
        // the retry keeps the keyword, as the full list proves.
        System.setProperty("shoppingrebate.baseUrl", backend);
        ArrayList<View> retry = new ArrayList<>();
        root.findViewsWithText(retry, "重试", View.FIND_VIEWS_WITH_TEXT);
        retry.get(0).performClick();
        waitTitles(result.findViewById(R.id.recycler), 0, "坚果零食大礼包 1kg", "手撕面包 早餐整箱", "抽纸 24包 家用实惠装");
    }

    @Test
    public void clearingHistoryDropsOnlyProductSearches() throws Exception {
        SearchHistoryDao dao = App.daoSession.getSearchHistoryDao();
        // A type 1 entry, which this screen does not show (the tags list only the product search).
        SearchHistory article = new SearchHistory();
        article.setType(1);
        article.setHistory("省钱");
        article.setCreateDate(new Date());
        dao.insert(article);
        ActivityController<SearchProductActivity> controller = searchFromShopTab();
        SearchProductActivity search = controller.get();
        type(search.getWindow().getDecorView(), "面膜");
        tap(search.findViewById(R.id.tv_search));
        controller.pause().resume();
        assertEquals(Arrays.asList("面膜"), tags(search));
        // Clearing removes the type 3 rows written by product search and leaves the type 1 row in
        // place.
        tap(search.findViewById(R.id.iv_delete));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(tags(search).isEmpty());
        assertEquals(0, dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(3)).count());
        assertEquals(1, dao.queryBuilder().where(SearchHistoryDao.Properties.Type.eq(1)).count());
    }
}
