/*
 * Shows one category of videos as a pull-to-refresh, load-more list with ads mixed into the rows.
 * VideoPresenter fetches pages and reports back: success, empty and error for a refresh, and the
 * more* methods for paging. dealList and more turn each page into content or ad Video rows. They
 * take ads round-robin from a pool that getAds reads from the local database, and space them using
 * the general config. The adapter is built on the same list field, so each change to it is
 * followed by notifyDataSetChanged. The first load waits until the fragment has been shown:
 * onFragmentFirstVisible marks it pending, and onFragmentVisibleChange starts it.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.model.Video;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.VideoPresenter;
import com.draravan.ShoppingRebate.mvp.view.VideoListView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.VedioDetailActivity;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.VideoAdapter;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.event.VideoRefreshEvent;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.draravan.ShoppingRebate.widget.TipView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoListFragment extends BasePagerFragment implements OnLoadMoreListener, OnRefreshListener, VideoListView, OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.tip_view)
    TipView mTipView;

    private List<Video> list = new ArrayList<>();
    private VideoAdapter adapter;
    private VideoPresenter presenter;
    private AdPresenter adPresenter;
    private String category;
    /**
     * Sent along with category on every refresh and paging request; nothing in this class changes
     * it from empty.
     */
    private String keyword = "";
    /**
     * Stays true until the first successful refresh. It decides whether empty and error show the
     * full-screen state or only a tip, and whether success shows a tip with the item count.
     */
    private boolean isFirst = true;
    /**
     * Number of content rows before the first ad on the first page. getAds may overwrite it from
     * config, and dealList raises a negative value to 0.
     */
    private int first = 3;
    /**
     * Content rows between later ads; 0 means no ad after the first one on a page.
     */
    private int every = 4;
    /**
     * Ad pool used as a rotating queue: each ad taken is moved from the front to the back, so ads
     * repeat in order when the list is longer than the pool.
     */
    private List<AdResponse.AdListBean> ads = new ArrayList<>();
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    /**
     * STATE_REFRESHING means the first load is waiting for the fragment to become visible.
     */
    private int mRefreshState = STATE_REFRESH_FINISH;

    /**
     * The category goes into the arguments so onCreate can read it back, including after the
     * fragment is recreated.
     */
    public static VideoListFragment getInstance(String category) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("article_category", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            category = getArguments().getString("article_category");
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void initView(View view) {
        presenter = new VideoPresenter();
        presenter.setVideoListView(this);
        adPresenter = new AdPresenter(null);
        // getAds runs before setRecycler so the ad pool and the intervals are filled before any
        // page can arrive.
        getAds();
        setRecycler();
    }

    private void getAds() {
        // Ads with AdType 4 are copied into AdListBean objects so the row-building code works with
        // the same type the network layer uses.
        List<Advertisement> list = App.daoSession.getAdvertisementDao().queryBuilder().where(AdvertisementDao.Properties.AdType.eq(4)).list();
        if (list != null) {
            for (Advertisement ads : list
                    ) {
                AdResponse.AdListBean ad = new AdResponse.AdListBean();
                ad.setId(ads.getAdvertiseId());
                ad.setAdUrl(ads.getAdUrl());
                ad.setImgUrl(ads.getImgUrl());
                ad.setTitle(ads.getTitle());
                ad.setHasUrl(ads.getHasUrl());
                this.ads.add(ad);
            }
        }
        // Shuffled once per fragment, so the rotation starts at a varying ad.
        AppUtil.shuffle1(ads);

        List<GeneralConfig> generalConfigList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        // Only the first config row is used; with no rows the defaults of 3 and 4 remain.
        if (generalConfigList != null && generalConfigList.size() > 0) {
            first = generalConfigList.get(0).getAdArticleInterval1();
            every = generalConfigList.get(0).getAdArticleInterval2();
        }
    }

    private void load() {
        // Shared by the deferred first load and the retry button of the error screen;
        // pull-to-refresh skips the loading screen.
        loadingLayout.showLoading();
        presenter.refreshVideo(category, keyword);
    }

    private void setRecycler() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineDecoration(activity, 10, 10));
        adapter = new VideoAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @OnClick(R.id.iv_up)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_up:
                // Scrolls only when the adapter has rows.
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.moreVideo(category, keyword);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            adapter.notifyDataSetChanged();
            // When the fragment is hidden instead, the loading layout switches to empty or content
            // depending on the rows present, which replaces any loading state that load set.
            if (mRefreshState == STATE_REFRESHING) {
                // the first page is asked for once, not again on each return while it is on its way
                mRefreshState = STATE_REFRESH_FINISH;
                load();
            }
        } else {
            if (list.size() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }

    }

    @Override
    protected void onFragmentFirstVisible() {
        // Only marks the load as pending; the request is made in onFragmentVisibleChange.
        mRefreshState = STATE_REFRESHING;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.refreshVideo(category, keyword);
    }

    @Override
    public void success(List<VideoResponse.VideoListBean> list) {
        ivUp.setVisibility(View.VISIBLE);
        // From the second successful refresh on, a tip shows how many items arrived.
        if (!isFirst) {
            mTipView.show(String.format("新增%s条数据", list.size()));
        }
        isFirst = false;
        // Cleared here as well, because a refresh can also start from a pull or from event rather
        // than from load.
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        loadingLayout.showContent();
        dealList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void empty() {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        // After the first page, an empty or failed refresh only shows a tip and keeps the existing
        // rows. On the first load it shows the full-screen state and hides the scroll-up button.
        if (!isFirst) {
            mTipView.show("暂无更新");
        } else {
            loadingLayout.showEmpty();
            ivUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String msg) {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        if (!isFirst) {
            mTipView.show("刷新失败");
        } else {
            loadingLayout.showError();
            ivUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void moreSuccess(List<VideoResponse.VideoListBean> list) {
        // Each paging outcome ends the footer's load-more state before anything else.
        refreshLayout.finishLoadMore();
        more(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void moreEmpty() {
        refreshLayout.finishLoadMore();
        toast(R.string.no_more);
    }

    @Override
    public void moreError(String msg) {
        refreshLayout.finishLoadMore();
        toast(R.string.load_fail);
    }

    // Refreshed items are prepended without ads; the first load interleaves ads
    // after "first" items and then after every "every" items.
    private void dealList(List<VideoResponse.VideoListBean> list) {
        // Once rows exist, newly refreshed items go to the top without ads. The trailing rows that
        // more counts for ad spacing are therefore unchanged.
        if (this.list.size() > 0) {
            List<Video> left = new ArrayList<>();
            Video video;
            for (int i = 0; i < list.size(); i++) {
                video = new Video();
                video.setType(ListType.ITEM_TYPE_CONTENT);
                video.setVideo(list.get(i));
                left.add(video);
            }
            this.list.addAll(0, left);
        } else {
            // A negative config value is treated as 0, which puts the ad before the first item.
            first = first < 0 ? 0 : first;
            List<Video> left = new ArrayList<>();
            Video video;
            // A first page shorter than first, or an empty ad pool, gets no ads at all. Example:
            // first=3 with a page of 2 items gives two content rows.
            if (list.size() >= first) {
                if (ads.size() > 0) {
                    for (int i = 0; i < first; i++) {
                        video = new Video();
                        video.setType(ListType.ITEM_TYPE_CONTENT);
                        video.setVideo(list.get(i));
                        left.add(video);
                    }
                    video = new Video();
                    video.setType(ListType.ITEM_TYPE_AD);
                    // Takes the front ad and moves it to the back, so consecutive ads cycle
                    // through the pool.
                    AdResponse.AdListBean ad = ads.get(0);
                    ads.remove(0);
                    ads.add(ad);
                    video.setAd(ad);
                    left.add(video);
                    for (int i = first; i < list.size(); i++) {
                        video = new Video();
                        video.setType(ListType.ITEM_TYPE_CONTENT);
                        video.setVideo(list.get(i));
                        left.add(video);
                        // Example: first=3, every=4, 10 items. The rows are items 0–2, an ad,
                        // items 3–6, then an ad after i=6 because (6+1-3)%4==0, then items 7–9.
                        // That is 12 rows.
                        if (every != 0 && (i + 1 - first) % every == 0) {
                            video = new Video();
                            video.setType(ListType.ITEM_TYPE_AD);
                            ad = ads.get(0);
                            ads.remove(0);
                            ads.add(ad);
                            video.setAd(ad);
                            left.add(video);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        video = new Video();
                        video.setType(ListType.ITEM_TYPE_CONTENT);
                        video.setVideo(list.get(i));
                        left.add(video);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    video = new Video();
                    video.setType(ListType.ITEM_TYPE_CONTENT);
                    video.setVideo(list.get(i));
                    left.add(video);
                }
            }
            this.list.addAll(left);
        }
    }

    // Appends loaded items, continuing the ad spacing counted from the last ad in the list.
    private void more(List<VideoResponse.VideoListBean> list) {
        int size = 0;
        // Counts the content rows after the last ad; if the list has no ad, it counts every row.
        for (int i = this.list.size() - 1; i >= 0; i--) {
            if (this.list.get(i).getType().ordinal() != ListType.ITEM_TYPE_AD.ordinal()) {
                size++;
            } else {
                break;
            }
        }
        // Content rows still needed before the next ad. Example: every=4 with 3 trailing items
        // gives internal=1, so one item, then an ad, then an ad after every 4 more. When the
        // trailing count is at least every, or every is 0, internal is 0 and the page starts with
        // an ad.
        int internal = every > size ? every - size : 0;
        internal = internal < 0 ? 0 : internal;

        List<Video> left = new ArrayList<>();
        Video video;
        // A page shorter than internal gets no ads; its rows add to the trailing count that the
        // next call measures.
        if (list.size() >= internal) {
            if (ads.size() > 0) {
                for (int i = 0; i < internal; i++) {
                    video = new Video();
                    video.setType(ListType.ITEM_TYPE_CONTENT);
                    video.setVideo(list.get(i));
                    left.add(video);
                }
                video = new Video();
                video.setType(ListType.ITEM_TYPE_AD);
                AdResponse.AdListBean ad = ads.get(0);
                ads.remove(0);
                ads.add(ad);
                video.setAd(ad);
                left.add(video);
                for (int i = internal; i < list.size(); i++) {
                    video = new Video();
                    video.setType(ListType.ITEM_TYPE_CONTENT);
                    video.setVideo(list.get(i));
                    left.add(video);
                    // Counts from internal, so with every=4 and internal=1 the next ad follows
                    // i=4, four items after the first ad.
                    if (every != 0 && (i + 1 - internal) % every == 0) {
                        video = new Video();
                        video.setType(ListType.ITEM_TYPE_AD);
                        ad = ads.get(0);
                        ads.remove(0);
                        ads.add(ad);
                        video.setAd(ad);
                        left.add(video);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    video = new Video();
                    video.setType(ListType.ITEM_TYPE_CONTENT);
                    video.setVideo(list.get(i));
                    left.add(video);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                video = new Video();
                video.setType(ListType.ITEM_TYPE_CONTENT);
                video.setVideo(list.get(i));
                left.add(video);
            }
        }
        this.list.addAll(left);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Content rows open the detail page only when logged in, with the video id and the stored
        // token put into the URL.
        if (list.get(position).getType().ordinal() == ListType.ITEM_TYPE_CONTENT.ordinal()) {
            if(App.getSp().getBoolean("isLogin",false)){
                String url = "https://www.video-portal.example:12002/#/video/detail/{id}/{token}";
                url = url.replace("{id}", list.get(position).getVideo().getId() + "").replace("{token}", App.getSp().getString("token", ""));
                Intent intent = new Intent(activity, VedioDetailActivity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            }else{
                toast(R.string.login_expired);
                ((BaseActivity)activity).login();
            }
        } else {
            // The ad click is reported before the page opens.
            adPresenter.click(list.get(position).getAd().getId());
            Intent intent = new Intent(activity, H5NoTitleActivity.class);
            // When hasUrl is 0, the ad detail page is addressed by the ad id; otherwise the ad's
            // own URL is loaded.
            if (list.get(position).getAd().getHasUrl() == 0) {
                String url = "http://www.video-portal.example:12002/#/ad/detail/{id}";
                url = url.replace("{id}", list.get(position).getAd().getId() + "");
                intent.putExtra("h5_url", url);
            } else {
                intent.putExtra("h5_url", list.get(position).getAd().getAdUrl());
            }
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(VideoRefreshEvent event) {
        // autoRefresh shows the refresh header and calls onRefresh, so an event refreshes the list
        // the same way as a pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are unsubscribed when the fragment is destroyed.
        presenter.unSubscribe();
        adPresenter.unSubscribe();
    }
}
