/*
 * Exercises the message, article and video screens under Robolectric against AppTestCase's test
 * server. It covers login checks before detail pages, H5 URLs built from host, id and token, ads
 * placed at configured intervals, paging by release time, pull-to-refresh, search with hot words
 * and history, and category picking through TagActivity. Helpers find a pager page's RecyclerView
 * once it has rows, reduce a list to a title string or a C/A pattern, and send drag gestures to
 * the refresh layout. Most assertions wait on list contents or the latest toast, and some tests
 * first seed server tables or switch the base URL system property.
 */
package com.draravan.ShoppingRebate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.ui.activity.ArticleActivity;
import com.draravan.ShoppingRebate.ui.activity.BeforeLoginActivity;
import com.draravan.ShoppingRebate.ui.activity.MessageActivity;
import com.draravan.ShoppingRebate.ui.activity.MessageDetailActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchActicleActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchArticleResultActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchVideoResultActivity;
import com.draravan.ShoppingRebate.ui.activity.TagActivity;
import com.draravan.ShoppingRebate.ui.activity.VideoActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.VedioDetailActivity;
import com.draravan.ShoppingRebate.ui.fragment.NewFragment;
import com.draravan.ShoppingRebate.ui.fragment.VideoListFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Messages, articles and the novel site, videos and the movie site. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest extends AppTestCase {

    /**
     * Toast shown when an action needs a login; tests expect it before signing in.
     */
    private static final String EXPIRED = "登录已失效，请重新登录";

    /** The list of pager page i, once it shows rows. */
    private static RecyclerView page(Activity activity, int i) throws Exception {
        ViewPager pager = activity.findViewById(R.id.pager);
        // A one-element array lets the lambda hand the list back, because captured locals must be
        // effectively final.
        RecyclerView[] found = new RecyclerView[1];
        waitFor("page " + i, () -> {
            // While the activity sets up, the pager adapter or the page's view may still be
            // missing, so each check treats either case as not ready.
            View view = pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            found[0] = view == null ? null : (RecyclerView) view.findViewById(R.id.recycler);
            return found[0] != null && found[0].getAdapter().getItemCount() > 0;
        });
        return found[0];
    }

    /** Article and video titles in list order, "AD" for an ad row. */
    private static String titles(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // bound, from AppTestCase, supplies the row view at position i.
            View row = bound(list, i);
            TextView title = row.findViewById(R.id.tv_title_item_news);
            // Article rows hold tv_title_item_news and video rows hold tv_name; a row with neither
            // is written as "AD".
            title = title != null ? title : (TextView) row.findViewById(R.id.tv_name);
            b.append(title == null ? "AD" : title.getText()).append('|');
        }
        return b.toString();
    }

    private static void waitForTitles(RecyclerView list, String titles) throws Exception {
        waitFor(titles, () -> titles(list).equals(titles));
    }

    /** Taps an ad row: the server counts the click, the ad opens full screen at its own URL or its H5 detail page. */
    private void tapAd(RecyclerView list, int i, String host) throws Exception {
        bound(list, i).performClick();
        String url = nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url");
        // The expected URL depends on the ads table's seventh entry (index 6).
        JsonObject summer = server.db.getAsJsonArray("ads").get(6).getAsJsonObject();
        // The wait looks for a clickCount of 1 anywhere in the server data. If that count landed
        // on entry 6, the ad opens at its own URL; otherwise it opens the detail page for ad 8
        // under host.
        waitFor("ad click", () -> server.db.toString().contains("\"clickCount\":1"));
        assertEquals(summer.has("clickCount") ? "http://www.ads.example/summer" : host + "#/ad/detail/8", url);
    }

    @Test
    public void readMessageMarksItReadOnServer() throws Exception {
        login("token-expired");
        ActivityController<MessageActivity> expired = Robolectric.buildActivity(MessageActivity.class).setup();
        // An expired login shows the toast and then opens the login screen.
        waitFor("expired toast", () -> EXPIRED.equals(ShadowToast.getTextOfLatestToast()));
        nextStarted(BeforeLoginActivity.class);
        expired.pause().stop().destroy();

        login("token-user1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        waitFor("messages", () -> list.getAdapter().getCount() == 6);
        // Row 0 is the message with id 4, the server's entry at index 3. Opening it must set that
        // entry's readStatus to 1 on the server.
        shadowOf(list).performItemClick(0);
        Intent intent = nextStarted(MessageDetailActivity.class);
        assertEquals(4, ((MessageResponse.NoticeListBean) intent.getSerializableExtra("notify_detail")).getId());
        JsonObject message = server.db.getAsJsonArray("messages").get(3).getAsJsonObject();
        waitFor("read on server", () -> message.get("readStatus").getAsInt() == 1);

        Activity detail = Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get();
        assertEquals("红包雨来了", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("红包雨进行中，快去抢", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());
    }

    /** Messages: a page that failed to load is asked for again on the next pull. */
    @Test
    public void failedMessagePageLoadsOnRetry() throws Exception {
        // Holding the server's monitor keeps these 50 additions from interleaving with other code
        // that synchronizes on it.
        synchronized (server) {
            for (int i = 0; i < 50; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("id", 100 + i);
                m.addProperty("userId", 1);
                m.addProperty("category", "2");
                m.addProperty("title", "消息" + i);
                m.addProperty("text", "内容" + i);
                m.addProperty("readStatus", 1);
                m.addProperty("t", i);
                server.db.getAsJsonArray("messages").add(m);
            }
        }
        login("token-user1");
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_message);
        // The first page holds 50 rows, so user 1's other messages are still left to load.
        waitFor("first page", () -> list.getAdapter().getCount() == 50);
        RefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // Pointing the base URL property at a path under "gone/" makes the next page request fail.
        // It is restored before the retry, which must add the remaining 6 rows: 50 + 6 = 56.
        System.setProperty("shoppingrebate.baseUrl", server.baseUrl() + "gone/");
        activity.onLoadMore(refresh);
        waitFor("failed page", () -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        System.setProperty("shoppingrebate.baseUrl", server.baseUrl());
        activity.onLoadMore(refresh);
        waitFor("second page", () -> list.getAdapter().getCount() == 56);
    }

    /** A category page left and shown again before its first page has come asks for it once and lists each row once. */
    @Test
    public void categoryShownAgainWhileLoadingListsEachRowOnce() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Routing the io scheduler to trampoline runs requests on the calling thread, so one idle
        // of the main looper finishes loading. The reset in finally restores the default
        // schedulers for later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        try {
            BasePagerFragment[] pages = {NewFragment.getInstance("1"), VideoListFragment.getInstance("1")};
            String[] titles = {"网购省钱的十个小技巧|优惠券叠加使用全攻略|返利是怎么算出来的|", "猫咪第一次见到黄瓜|办公室里的小意外|"};
            for (int i = 0; i < pages.length; i++) {
                host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pages[i]).commitNow();
                // Hiding the page and showing it again before its first page arrives is the case
                // under test. The title string must then list each row exactly once.
                pages[i].setUserVisibleHint(false);
                pages[i].setUserVisibleHint(true);
                shadowOf(Looper.getMainLooper()).idle();
                assertEquals(titles[i], titles((RecyclerView) pages[i].getView().findViewById(R.id.recycler)));
                host.getSupportFragmentManager().beginTransaction().remove(pages[i]).commitNow();
            }
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void articlesByCategoryWithAdsOpenFullScreen() throws Exception {
        loadConfig();
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView list = page(activity, 0);
        // adArticleInterval1 = 3: an ad after the first three articles
        waitForTitles(list, "网购省钱的十个小技巧|优惠券叠加使用全攻略|返利是怎么算出来的|AD|");
        bound(list, 0).performClick();
        // Without a login, opening an article shows the expired toast and the login screen.
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        nextStarted(BeforeLoginActivity.class);

        login("token-user1");
        bound(list, 0).performClick();
        // The detail URL is built from the host, the article id 1 and the user's token.
        assertEquals("https://www.rebate-app.example:12002/#/article/detail/1/token-user1",
                nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        // Row 3 is the ad row placed after the first three articles.
        tapAd(list, 3, "http://www.rebate-app.example:12002/");

        tap(activity, R.id.category_menu);
        Intent pick = nextStarted(TagActivity.class);
        // The category picker is told it serves articles, type 1.
        assertEquals(1, pick.getIntExtra("category_type", 0));
        Activity tags = Robolectric.buildActivity(TagActivity.class, pick).setup().get();
        ((ViewGroup) tags.findViewById(R.id.tag)).getChildAt(2).performClick();
        // receiveResult hands the tag screen's result back to the article screen, which moves its
        // pager to the picked page 2.
        shadowOf(activity).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        waitForTitles(page(activity, 2), "夏天水果怎么挑才新鲜|小户型收纳的五个妙招|早餐吃什么更健康|AD|");
    }

    /** The search page of this type, its hot words loaded. */
    private static SearchActicleActivity search(int type, int hotWords) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActicleActivity.class).putExtra("searchType", type);
        SearchActicleActivity activity = Robolectric.buildActivity(SearchActicleActivity.class, intent).setup().get();
        ListView hot = activity.findViewById(R.id.lv_hot_search);
        // The search page is ready once its hot-word list has the expected count.
        waitFor("hot words", () -> hot.getAdapter().getCount() == hotWords);
        return activity;
    }

    /** Types a new keyword into a result page and searches again: the page shows that keyword's results alone. */
    private static void searchAgain(Activity results, String keyword, String titles) throws Exception {
        ((TextView) results.findViewById(R.id.et)).setText(keyword);
        tap(results, R.id.tv_search);
        waitForTitles((RecyclerView) results.findViewById(R.id.recycler), titles);
    }

    @Test
    public void searchArticlesByKeywordHotWordAndHistory() throws Exception {
        SearchActicleActivity activity = search(1, 5);
        tap(activity, R.id.tv_search);
        // Searching with an empty keyword only shows a prompt toast.
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.et)).setText("省钱");
        tap(activity, R.id.tv_search);
        Intent intent = nextStarted(SearchArticleResultActivity.class);
        assertEquals("省钱", intent.getStringExtra("searchKey"));
        // Tapping the hot word at position 2 searches that word directly.
        shadowOf((ListView) activity.findViewById(R.id.lv_hot_search)).performItemClick(2);
        assertEquals("返利", nextStarted(SearchArticleResultActivity.class).getStringExtra("searchKey"));

        Activity results = Robolectric.buildActivity(SearchArticleResultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler);
        waitForTitles(list, "网购省钱的十个小技巧|");
        // The same word again finds nothing newer and keeps the results in view.
        tap(results, R.id.tv_search);
        // isShown holds only when the list and all its parents are visible.
        waitFor("results in view", list::isShown);
        login("token-user1");
        bound(list, 0).performClick();
        assertEquals("https://www.rebate-shop.example:12002/#/article/detail/1/token-user1",
                nextStarted(H5NoTitleActivity.class).getStringExtra("h5_url"));
        searchAgain(results, "耳机", "降噪耳机选购指南|");

        ActivityController<SearchActicleActivity> again = Robolectric.buildActivity(SearchActicleActivity.class,
                activity.getIntent()).setup();
        ViewGroup history = again.get().findViewById(R.id.tag);
        // History lists the newest search first: the keyword typed last, then the hot word, then
        // the first keyword.
        assertEquals("耳机 返利 省钱", ((TextView) history.getChildAt(0)).getText() + " "
                + ((TextView) history.getChildAt(1)).getText() + " " + ((TextView) history.getChildAt(2)).getText());
        tap(again.get(), R.id.iv_delete);
        // iv_delete clears the whole history.
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void novelSiteOpensInBrowserOnceConfigured() throws Exception {
        ArticleActivity activity = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        tap(activity, R.id.tv_Novel);
        // Before the config is loaded, the novel entry starts nothing. Afterwards it opens an
        // ACTION_VIEW intent at the configured URL.
        assertNull(shadowOf(activity).getNextStartedActivity());
        loadConfig();
        tap(activity, R.id.tv_Novel);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.video-portal.example/novel", view.getDataString());
    }

    @Test
    public void videosByCategoryOpenDetail() throws Exception {
        loadConfig();
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        waitForTitles(page(activity, 0), "猫咪第一次见到黄瓜|办公室里的小意外|");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = page(activity, 1);
        waitForTitles(list, "十分钟学会番茄炒蛋|空气炸锅做鸡翅|夏日水果冰沙|AD|");
        bound(list, 0).performClick();
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        nextStarted(BeforeLoginActivity.class);

        login("token-user1");
        bound(list, 1).performClick();
        // Video detail URLs carry the video id 4 and the token, and open in VedioDetailActivity.
        assertEquals("https://www.video-portal.example:12002/#/video/detail/4/token-user1",
                nextStarted(VedioDetailActivity.class).getStringExtra("h5_url"));
        tapAd(list, 3, "http://www.video-portal.example:12002/");

        tap(activity, R.id.category_menu);
        Intent pick = nextStarted(TagActivity.class);
        Activity tags = Robolectric.buildActivity(TagActivity.class, pick).setup().get();
        ((ViewGroup) tags.findViewById(R.id.tag)).getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        // Picking the first tag moves the pager back to page 0.
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void searchVideosByHotWord() throws Exception {
        // Search type 2 is the video search, which has three hot words.
        SearchActicleActivity activity = search(2, 3);
        shadowOf((ListView) activity.findViewById(R.id.lv_hot_search)).performItemClick(2);
        Intent intent = nextStarted(SearchVideoResultActivity.class);
        assertEquals("鸡翅", intent.getStringExtra("searchKey"));
        Activity results = Robolectric.buildActivity(SearchVideoResultActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler);
        waitForTitles(list, "空气炸锅做鸡翅|");
        tap(results, R.id.tv_search);
        waitFor("results in view", list::isShown);
        bound(list, 0).performClick();
        assertEquals(EXPIRED, ShadowToast.getTextOfLatestToast());
        login("token-user1");
        bound(list, 0).performClick();
        assertEquals("https://www.rebate-h5.example:12002/#/video/detail/4/token-user1",
                nextStarted(VedioDetailActivity.class).getStringExtra("h5_url"));
        // A new keyword replaces the earlier results rather than adding to them.
        searchAgain(results, "猫咪", "猫咪第一次见到黄瓜|");
    }

    @Test
    public void movieSiteOpensInBrowserOnceConfigured() throws Exception {
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class).setup().get();
        tap(activity, R.id.tv_movie);
        assertNull(shadowOf(activity).getNextStartedActivity());
        loadConfig();
        tap(activity, R.id.tv_movie);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.video-portal.example/movie", view.getDataString());
    }

    /** Adds an item to the server's article or video table, released this many seconds ago. */
    private void release(String table, int id, String category, String title, int secondsAgo) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("category", category);
        item.addProperty("title", title);
        // t and releaseTime both hold now minus secondsAgo, so a larger value is older.
        item.addProperty("t", System.currentTimeMillis() - secondsAgo * 1000L);
        item.addProperty("releaseTime", System.currentTimeMillis() - secondsAgo * 1000L);
        server.db.getAsJsonArray(table).add(item);
    }

    /** A finger drag over the list's refresh layout (down: refresh at the top, up: load more at the end). */
    private static void pull(RecyclerView list, int dy) {
        // Scrolling by -dy * 1000 first moves the list to its top for a downward drag (dy > 0) or
        // its end for an upward one.
        list.scrollBy(0, -dy * 1000);
        View layout = (View) list.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // Sends DOWN (action 0), a MOVE (2) halfway, a MOVE the full distance and UP (1) to the
        // list's parent, all at x 100 and starting from y 200.
        for (int[] e : new int[][]{{0, 200}, {2, 200 + dy / 2}, {2, 200 + dy}, {1, 200 + dy}}) {
            layout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
    }

    /** C for an item, A for an ad. */
    private static String kinds(RecyclerView list) {
        // First each "AD|" becomes A, then each remaining title ending in "|" becomes C. For
        // example, "a|b|AD|" gives "CCA".
        return titles(list).replaceAll("AD\\|", "A").replaceAll("[^A|]+\\|", "C");
    }

    private static String everyFifth(int ads) {
        // Builds a string of `ads` NUL characters and replaces each with "CCCCCA"; for example, 2
        // gives "CCCCCACCCCCA".
        return new String(new char[ads]).replace("\0", "CCCCCA");
    }

    @Test
    public void feedsPageByReleaseTimeWithAdsAtConfiguredIntervals() throws Exception {
        loadConfig();
        for (int k = 0; k < 55; k++) {
            // The article released k + 1 seconds ago gets the title 文章k, so 文章0 is the newest.
            release("articles", 100 + k, "1", "文章" + k, k + 1);
        }
        ArticleActivity articles = Robolectric.buildActivity(ArticleActivity.class).setup().get();
        RecyclerView list = page(articles, 0);
        // a page holds 50: ads after 3 articles (adArticleInterval1), then after every 5 (adArticleInterval2)
        waitFor("first page", () -> kinds(list).equals("CCCA" + everyFifth(9) + "CC"));
        pull(list, -300);
        // After loading more, the list holds 3 + 11 × 5 = 58 articles: the 55 seeded ones plus the
        // category's 3 earlier ones.
        waitFor("older page", () -> kinds(list).equals("CCCA" + everyFifth(11)));
        // 文章49 and 文章50 sit side by side across the page boundary, with no ad or repeated row
        // between them.
        assertEquals("文章49|文章50|", titles(list).substring(titles(list).indexOf("文章49"), titles(list).indexOf("文章51")));
        TextView tip = articles.findViewById(R.id.tip_view);
        pull(list, 300);
        // A refresh with nothing new shows the no-update tip.
        waitFor("no news", () -> "暂无更新".equals(tip.getText().toString()));
        release("articles", 99, "1", "新文章", 0);
        pull(list, 300);
        // One new article gives the one-new-item tip and sits above 文章0.
        waitFor("news", () -> "新增1条数据".equals(tip.getText().toString()) && titles(list).startsWith("新文章|文章0|"));
        // the refresh left the cursor at the oldest article: loading more repeats nothing
        int rows = list.getAdapter().getItemCount();
        pull(list, -300);
        waitFor("end of feed", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        // The end-of-feed toast leaves the row count unchanged.
        assertEquals(rows, list.getAdapter().getItemCount());

        VideoActivity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        RecyclerView clips = page(videos, 0);
        release("videos", 99, "1", "新视频", 0);
        pull(clips, 300);
        waitForTitles(clips, "新视频|猫咪第一次见到黄瓜|办公室里的小意外|");
        // Clearing the toasts stops the article feed's end-of-feed toast from meeting the wait
        // below.
        ShadowToast.reset();
        pull(clips, -300);
        waitFor("end of videos", () -> "没有更多了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("新视频|猫咪第一次见到黄瓜|办公室里的小意外|", titles(clips));
    }
}
