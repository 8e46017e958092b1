package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

import com.draravan.ShoppingRebate.model.Category;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryResponse;
import com.draravan.ShoppingRebate.mvp.view.CategoryView;
import com.draravan.ShoppingRebate.net.ServiceGenerator;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.*;
import com.draravan.ShoppingRebate.ui.activity.h5.*;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

/** Each activity of the manifest, opened with the extras its callers pass, with its tabs and pager pages shown. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final List<String> failures = new ArrayList<>();

    @Test
    public void everyScreenOpensWithItsFragments() {
        System.setProperty("shoppingrebate.baseUrl", "http://127.0.0.1:9/");
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                failures.add("rx: " + trace(e));
            }
        });
        Gson gson = new Gson();
        ProductResponse.ProductListBean taobao = product(gson, 1, "1500", "20"),
                jd = product(gson, 2, "15", "10"), pdd = product(gson, 3, "150", "a,1000");
        UserInfoResponse user = gson.fromJson("{status:0,id:7,nickName:'小明',phoneNum:'13800138000',avatarUrl:"
                + "'http://127.0.0.1:9/image/a.png',zfbAccount:'a@example.com',zfbName:'张三',hasPayPass:1,hasWx:1,"
                + "userLevel:2,validAmount:'12.50',totalAmount:'30.00',promotionCode:'AB12'}", UserInfoResponse.class);
        MessageResponse.NoticeListBean notice = gson.fromJson("{id:3,category:'5',title:'活动',text:'新活动上线',"
                + "date:1546300800000}", MessageResponse.NoticeListBean.class);
        ArrayList<Category> categories = new ArrayList<>(Arrays.asList(gson.fromJson(
                "[{name:'推荐',code:'1'},{name:'科技',code:'2'}]", Category[].class)));
        CategoryResponse categoryResponse = new CategoryResponse();
        categoryResponse.setData(categories);
        String h5 = "http://127.0.0.1:9/#/content/rule/1/t";

        Object[][] table = {
                {LaunchActivity.class}, {HomeIndexActivity.class}, {AccountDetailActivity.class, "index", 2},
                {AlipayRedActivity.class}, {ArticleActivity.class}, {BeforeLoginActivity.class},
                {BindZfbActivity.class, "phone", "13800138000", "isBind", true}, {CollectionActivity.class},
                {ExtensionActivity.class, "product", taobao, "PresentPrice", "80", "OriginalPrice", "100"},
                {ExtensionShareActivity.class, "product", jd, "PresentPrice", "90", "OriginalPrice", "100"},
                {ForwardActivity.class, "userInfo", user}, {ForwardRankActivity.class}, {FriendActivity.class, "type", 2},
                {InputAmountActivity.class, "type", 0, "openId", "oid", "amount", 50.0},
                {InputAmountActivity.class, "type", 1, "amount", 50.0}, {InviteActivity.class},
                {InviteFriend1Activity.class}, {InviteFriend2Activity.class, "barcodeUrl", "http://127.0.0.1:9/image/p.png"},
                {JdDetailActivity.class, "product", jd}, {LoginActivity.class},
                {LoginActivity.class, "loginType", 1, "accessToken", "at", "openId", "oid"}, {MessageActivity.class},
                {MessageDetailActivity.class, "notify_detail", notice}, {ModifyForwardActivity.class, "modify_title", "修改提现密码"},
                {ModifyNickActivity.class, "nick_name", "小明"}, {ModifyPhoneActivity.class, "phone", "13800138000"},
                {MyAdActivity.class}, {OrderActivity.class, "order_type", 2}, {OrderRecoveryActivity.class},
                {PddDetailActivity.class, "storeType", 3, "url", "http://127.0.0.1:9/goods.html?goods_id=3"},
                {PddDetailActivity.class, "product", pdd, "jdUrl", "http://127.0.0.1:9/jd"},
                {PersonAdActivity.class}, {PointDetailActivity.class},
                {ProductDetail1Activity.class, "product", taobao}, {ProductDetail1Activity.class, "product", jd},
                {ProductDetail1Activity.class, "product", pdd}, {ProductDetailActivity.class, "product", taobao},
                {PushBuActivity.class}, {RedPackActivity.class}, {SearchActicleActivity.class, "searchType", 2},
                {SearchArticleResultActivity.class, "searchKey", "手机"},
                {SearchProductActivity.class, "storeType", 1, "searchKey", "连衣裙"},
                {SearchProductResultActivity.class, "searchKey", "连衣裙", "storeType", 2},
                {SearchVideoResultActivity.class, "searchKey", "猫"}, {SetPasswordActivity.class},
                {SettingActivity.class, "UserInfoResponse", user},
                {StatusActivity.class, "showTitle", 1, "status_title", "提现成功", "status_text1", "等待处理",
                        "status_text2", "已提交申请，请等待处理", "status_iv", R.mipmap.wait},
                {TagActivity.class, "categorys", categories, "category_type", 1},
                {TaskListActivity.class, "read_point", 3, "evaluate_point", 1, "share_point", 2},
                {UnBindweixinActivity.class}, {UploadActivity.class, "imageUrl", "http://127.0.0.1:9/image/a.png", "username", "小明"},
                {VideoActivity.class}, {VipActivity.class}, {H5Activity.class, "h5_url", h5, "rule_title", "等级问题"},
                {H5NoTitleActivity.class, "h5_url", h5}, {QuestionActivity.class},
                {VedioDetailActivity.class, "h5_url", "http://127.0.0.1:9/#/video/detail/1/t"},
        };
        for (Object[] row : table) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) row[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            for (int i = 1; i < row.length; i += 2) {
                put(intent, (String) row[i], row[i + 1]);
            }
            App.getSp().edit().putBoolean("isLogin", true).putString("token", "t").commit();
            String name = screen.getSimpleName();
            ActivityController<? extends Activity> controller = null;
            try {
                controller = Robolectric.buildActivity(screen, intent).setup();
                settle();
                Activity activity = controller.get();
                if (activity instanceof CategoryView) {
                    ((CategoryView) activity).Success(categoryResponse);
                    settle();
                }
                View root = activity.getWindow().getDecorView();
                PageNavigationView nav = root.findViewById(R.id.tab);
                if (nav != null) {
                    ViewGroup items = (ViewGroup) nav.getChildAt(0);
                    for (int i : new int[]{0, 2, 3, 1}) {
                        items.getChildAt(i).performClick();
                        settle();
                    }
                }
                TabLayout tabs = root.findViewById(R.id.tabLayout);
                for (int i = 0; tabs != null && i < tabs.getTabCount(); i++) {
                    tabs.getTabAt(i).select();
                    settle();
                }
            } catch (Throwable e) {
                failures.add(name + ": " + trace(e));
            }
            try {
                if (controller != null) {
                    controller.pause().stop().destroy();
                    settle();
                }
            } catch (Throwable e) {
                failures.add(name + " destroy: " + trace(e));
            }
        }
        RxJavaPlugins.setErrorHandler(null);
        assertTrue(failures.size() + " failures:\n" + String.join("\n", failures), failures.isEmpty());
    }

    private static ProductResponse.ProductListBean product(Gson gson, int store, String rate, String card) {
        return gson.fromJson("{id:'" + (600 + store) + "',name:'连衣裙 夏季',imgUrl:'http://127.0.0.1:9/image/1.png',"
                + "newPrice:'100.00',oldPrice:'120.00',card:'" + card + "',cardStartDate:'2019-01-01',"
                + "cardEndDate:'2019-12-31',productUrl:'http://127.0.0.1:9/item/1',taobaoDetailUrl:"
                + "'https://item.example/item.htm?id=1',promotionRate:'" + rate + "',sellQuality:321,storeType:" + store
                + ",wishItemId:0,allPicUrls:['http://127.0.0.1:9/image/1.png','http://127.0.0.1:9/image/2.png']}",
                ProductResponse.ProductListBean.class);
    }

    private static void put(Intent intent, String key, Object value) {
        if (value instanceof Integer) intent.putExtra(key, (Integer) value);
        else if (value instanceof Double) intent.putExtra(key, (Double) value);
        else if (value instanceof Boolean) intent.putExtra(key, (Boolean) value);
        else if (value instanceof String) intent.putExtra(key, (String) value);
        else intent.putExtra(key, (java.io.Serializable) value);
    }

    /**
     * Runs the main looper with its delayed work (6 s and more on its clock) until the app's requests to 127.0.0.1:9
     * have failed and their error paths have run: no call open and nothing posted to the looper over three turns.
     */
    private void settle() throws Exception {
        Field client = ServiceGenerator.class.getDeclaredField("defaultOkHttpClient");
        client.setAccessible(true);
        Dispatcher http = ((OkHttpClient) client.get(null)).dispatcher();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0, quiet = 0; i < 6 || quiet < 3; i++) {
            main.idleFor(Duration.ofSeconds(1));
            Thread.sleep(10);
            quiet = http.runningCallsCount() == 0 && main.isIdle() ? quiet + 1 : 0;
            assertTrue("still busy after 100 turns", i < 100);
        }
    }

    private static String trace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        String[] lines = out.toString().split("\n");
        StringBuilder b = new StringBuilder();
        for (String line : lines) {
            if (b.length() == 0 || line.contains("ShoppingRebate") || line.startsWith("Caused by")) {
                b.append(line.trim()).append(" | ");
            }
        }
        return b.toString();
    }
}
