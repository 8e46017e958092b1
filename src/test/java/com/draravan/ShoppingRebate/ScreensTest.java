package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.InviteActivity;
import com.draravan.ShoppingRebate.ui.activity.JdDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.PddDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.PushBuActivity;
import com.draravan.ShoppingRebate.ui.activity.SetPasswordActivity;
import com.draravan.ShoppingRebate.ui.fragment.ArticleFragment;
import com.draravan.ShoppingRebate.ui.fragment.BannerFragment;
import com.draravan.ShoppingRebate.ui.fragment.VideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The screens that nothing in the app opens, so that no job test reaches them: each activity opened with the extras
 * its own code reads, each fragment (none reads arguments) added to a bare host.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestCase {

    private <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen)).get();
    }

    /** The screen with the product its code reads from the extra "product". */
    private <T extends Activity> T open(Class<T> screen, ProductResponse.ProductListBean product) {
        return open(screen, new Intent(app, screen).putExtra("product", product)).get();
    }

    /** The fragment in the content of a plain activity, once it has made its view. */
    private <T extends Fragment> T show(T fragment) {
        AppCompatActivity host = open(AppCompatActivity.class, new Intent(app, AppCompatActivity.class)).get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertNotNull(fragment.getView());
        return fragment;
    }

    /** The titles of the tab layout in this view, each selected in turn and followed by '|', once it has tabs. */
    private static String tabs(View root) throws Exception {
        TabLayout tabs = root.findViewById(R.id.tabLayout);
        waitFor("tabs", () -> tabs.getTabCount() > 0);
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            b.append(tabs.getTabAt(i).getText()).append('|');
        }
        return b.toString();
    }

    @Test
    public void productDetailShowsItsProduct() throws Exception {
        loadConfig();
        ProductDetailActivity a = open(ProductDetailActivity.class, product("100020001"));
        assertEquals("商品详情", text(a, R.id.base_title));
        assertEquals("           蓝牙耳机 无线降噪", text(a, R.id.tv_product_title));
        assertEquals("¥149.00", text(a, R.id.tv_present_price));
        assertEquals("原价 ¥199.00", text(a, R.id.tv_original_price));
        assertEquals("¥5.96", text(a, R.id.tv_share_price));
    }

    /** A Taobao product's commission is its rate's share of the price after the coupon, also with a friend's code. */
    @Test
    public void productDetailShowsTaobaoCommission() throws Exception {
        loadConfig();
        // 89.00 less the coupon of 20, at rate 2000 in ten-thousandths, is 13.80; the normal brokerage of 50% gives 6.90.
        assertEquals("¥6.90", text(open(ProductDetailActivity.class, product("580010001")), R.id.tv_share_price));
        login("token-user1");
        App.getSp().edit().putInt("ic_over", 1).commit();
        // A friend's invite code adds the level-1 rate: (10 + 50)% of 13.80.
        assertEquals("¥8.28", text(open(ProductDetailActivity.class, product("580010001")), R.id.tv_share_price));
    }

    @Test
    public void productDetailBuyOpensTheProductPage() throws Exception {
        login("token-user1");
        ProductDetailActivity a = open(ProductDetailActivity.class, product("300030001"));
        tap(a, R.id.buy_self);
        Intent started = nextStarted(PddDetailActivity.class);
        PddDetailActivity page = open(PddDetailActivity.class, started).get();
        assertEquals("拼多多", text(page, R.id.base_title));
        assertEquals(started.getStringExtra("jdUrl"), webLoaded(page));
    }

    @Test
    public void jdDetailLoadsTheJdPage() throws Exception {
        JdDetailActivity a = open(JdDetailActivity.class, product("100020001"));
        assertEquals("https://union-click.jd.com/jdc?d=zfM243", webLoaded(a));
    }

    @Test
    public void setPasswordAsksForThePassword() {
        SetPasswordActivity a = open(SetPasswordActivity.class);
        assertEquals("设置提现密码", text(a, R.id.base_title));
        assertEquals("请输入提现密码", text(a, R.id.tv_title_forward_password));
    }

    @Test
    public void inviteShowsTheInviteLayout() {
        InviteActivity a = open(InviteActivity.class);
        assertNotNull(a.findViewById(R.id.iv_qr_invited));
    }

    @Test
    public void pushBuyShowsFiveTimeSlots() throws Exception {
        PushBuActivity a = open(PushBuActivity.class);
        assertEquals("抢购", text(a, R.id.base_title));
        TabLayout tabs = a.findViewById(R.id.tabLayout);
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) slots.append(texts(tabs.getTabAt(i).getCustomView()));
        assertEquals("00:00|已开抢|08:00|已开抢|10:00|正在疯抢|13:00|即将开抢|15:00|即将开抢|", slots.toString());
        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(5, pager.getAdapter().getCount());
        tabs.getTabAt(4).select();
        assertEquals(4, pager.getCurrentItem());
    }

    @Test
    public void articleFragmentShowsTheArticleCategories() throws Exception {
        assertEquals("推荐|科技|生活|", tabs(show(ArticleFragment.getInstance()).getView()));
    }

    @Test
    public void videoFragmentShowsTheVideoCategories() throws Exception {
        assertEquals("搞笑|美食|", tabs(show(VideoFragment.getInstance()).getView()));
    }

    @Test
    public void bannerFragmentOpens() {
        assertNotNull(show(new BannerFragment()).getView().findViewById(R.id.banner));
    }
}
