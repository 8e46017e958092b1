/*
 * Shows the video search results for a keyword passed in the intent, pages through them with
 * load-more, and mixes cached ads into the list at configured intervals. initViews reads the ads
 * and interval settings from the local database, wires the recycler, then asks VideoPresenter for
 * the first page. The presenter reports back through the VideoListView callbacks, which build
 * display rows via dealList or more and then refresh the adapter. Content taps open a video page
 * in an H5 activity; ad taps report the click through AdPresenter and then open the ad's page.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.greendao.SearchHistoryDao;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.model.Video;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.VideoPresenter;
import com.draravan.ShoppingRebate.mvp.view.VideoListView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.VedioDetailActivity;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.VideoAdapter;
import com.draravan.ShoppingRebate.util.SoftInputUtils;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchVideoResultActivity extends BaseActivity implements OnLoadMoreListener, OnItemClickListener, VideoListView {
    @BindView(R.id.et)
    ClearEditTextView editTextView;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_up)
    ImageView ivUp;

    /**
     * The adapter renders the shared `list` field, so every change to that list is followed by
     * notifyDataSetChanged.
     */
    private VideoAdapter adapter;
    private SearchHistoryDao dao;
    private VideoPresenter presenter;
    /**
     * The current keyword; it is compared with the edit text on each search to decide whether old
     * rows are cleared.
     */
    private String searchKey = "";
    /**
     * Display rows, each either a video or an ad, told apart by their ListType.
     */
    private List<Video> list = new ArrayList<>();
    /**
     * Passed unchanged to every presenter request made here.
     */
    private String category = "-1";
    /**
     * Number of videos placed before the first ad; overwritten from GeneralConfig when that table
     * has a row.
     */
    private int first = 3;
    /**
     * Number of videos between later ads; zero means only the first ad is placed.
     */
    private int every = 4;
    /**
     * Ads used in turn: each placement takes the head and moves it to the tail, so they rotate
     * rather than run out.
     */
    private List<AdResponse.AdListBean> ads = new ArrayList<AdResponse.AdListBean>();
    private AdPresenter adPresenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_article_result;
    }

    @Override
    protected void initViews() {
        setTitleGone();
        dao = App.daoSession.getSearchHistoryDao();
        presenter = new VideoPresenter();
        presenter.setVideoListView(this);
        adPresenter = new AdPresenter(null);
        searchKey = getIntent().getStringExtra("searchKey");
        editTextView.setText(searchKey);
        // Ads and intervals are read before setRecycler and load, so the result callbacks find
        // them ready.
        getAds();
        setRecycler();
        load();
    }

    private void getAds() {
        // Only ads stored with type 4 are used on this screen; each is copied into the bean type
        // that the list rows hold.
        List<Advertisement> list = App.daoSession.getAdvertisementDao().queryBuilder()
                .where(AdvertisementDao.Properties.AdType.eq(4))
                .list();
        if (list != null) {
            for (Advertisement ad : list) {
                AdResponse.AdListBean bean = new AdResponse.AdListBean();
                bean.setId(ad.getAdvertiseId());
                bean.setAdUrl(ad.getAdUrl());
                bean.setImgUrl(ad.getImgUrl());
                bean.setHasUrl(ad.getHasUrl());
                ads.add(bean);
            }
        }
        // Only the first config row is read; with no rows the defaults of 3 and 4 stay.
        List<GeneralConfig> list1 = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list1 != null && list1.size() > 0) {
            first = list1.get(0).getAdArticleInterval1();
            every = list1.get(0).getAdArticleInterval2();
        }
    }

    private void load() {
        loadingLayout.showLoading();
        presenter.refreshVideo(category, searchKey);
    }

    private void setRecycler() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(false);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDecoration(this, 10, 10));
        adapter = new VideoAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.moreVideo(category, searchKey);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_up})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInputUtils.closeSoftInput(this);
                onBackPressed();
                break;
            case R.id.tv_search:
                // The same keyword keeps the rows, and success then puts the new videos on top of
                // them.
                if (!editTextView.getText().toString().trim().equals(searchKey)) {
                    // another keyword: its results replace the old ones rather than going on top
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                searchKey = editTextView.getText().toString().trim();
                load();
                SoftInputUtils.closeSoftInput(this);
                // The history is saved after the search starts, and a blank keyword is skipped.
                saveHistory(searchKey);
                break;
            case R.id.iv_up:
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
        }
    }

    private void saveHistory(String s) {
        if (!TextUtils.isEmpty(s)) {
            // A keyword already stored with type 2 is not inserted again, so history holds no
            // duplicates for this screen.
            List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.History.eq(s), SearchHistoryDao.Properties.Type.eq(2)).list();
            if (list != null && list.size() > 0) {
                return;
            }
            SearchHistory history = new SearchHistory();
            history.setCreateDate(new Date());
            history.setType(2);
            history.setHistory(s);
            dao.insert(history);
        }
    }

    @Override
    public void onItemClick(int position, View view) {
        // Rows are told apart by comparing ordinals of the ListType constant.
        if (list.get(position).getType().ordinal() == ListType.ITEM_TYPE_CONTENT.ordinal()) {
            // Login state and token both come from shared preferences; with no login flag the user
            // gets a toast and the login flow instead.
            if (App.getSp().getBoolean("isLogin", false)) {
                String url = "https://www.rebate-h5.example:12002/#/video/detail/{id}/{token}";
                // Fills the video id and stored token into the page address template; a missing
                // token becomes an empty string.
                url = url.replace("{id}", "" + list.get(position).getVideo().getId())
                        .replace("{token}", App.getSp().getString("token", ""));
                Intent intent = new Intent(this, VedioDetailActivity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            } else {
                toast(R.string.login_expired);
                login();
            }
        } else {
            // The click is reported before the page opens, whichever address is used.
            adPresenter.click(list.get(position).getAd().getId());
            final Intent intent = new Intent(this, H5NoTitleActivity.class);
            // A hasUrl of 0 opens the ad's detail page built from its id; any other value opens
            // the ad's own URL.
            if (list.get(position).getAd().getHasUrl() == 0) {
                String url = "http://www.rebate-h5.example:12002/#/ad/detail/{id}";
                url = url.replace("{id}", "" + list.get(position).getAd().getId());
                intent.putExtra("h5_url", url);
            } else {
                intent.putExtra("h5_url", list.get(position).getAd().getAdUrl());
            }
            startActivity(intent);
        }
    }

    @Override
    public void success(List<VideoResponse.VideoListBean> list) {
        // The scroll-to-top button is shown only while results exist; empty and error hide it.
        ivUp.setVisibility(View.VISIBLE);
        refreshLayout.finishRefresh();
        loadingLayout.showContent();
        dealList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void empty() {
        refreshLayout.finishRefresh();
        // nothing newer for the same keyword keeps the results already shown
        if (list.isEmpty()) {
            ivUp.setVisibility(View.GONE);
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showContent();
        }
    }

    @Override
    public void error(String e) {
        // Any error swaps the whole view to the error state, and its retry calls load again.
        ivUp.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    public void moreSuccess(List<VideoResponse.VideoListBean> list) {
        // Load-more results are appended through more, which continues the ad spacing instead of
        // restarting it.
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
    public void moreError(String e) {
        refreshLayout.finishLoadMore();
        toast(R.string.load_fail);
    }

    // Builds the first page: an ad after the first `first` videos, then one after every `every` videos,
    // rotating through the cached ads.
    private void dealList(List<VideoResponse.VideoListBean> list) {
        // A list that already has rows comes from repeating the same keyword; those videos are
        // added at the top with no ads.
        if (this.list.size() > 0) {
            List<Video> dealedList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Video ad = new Video();
                ad.setType(ListType.ITEM_TYPE_CONTENT);
                ad.setVideo(list.get(i));
                dealedList.add(ad);
            }
            this.list.addAll(0, dealedList);
        } else {
            // A negative interval from config is treated as 0, which places the first ad before
            // any video.
            first = first < 0 ? 0 : first;
            List<Video> dealedList = new ArrayList<>();
            // With fewer videos than `first`, or no ads, the page gets plain video rows only.
            if (list.size() >= first) {
                if (ads.size() > 0) {
                    for (int i = 0; i < first; i++) {
                        Video ad = new Video();
                        ad.setType(ListType.ITEM_TYPE_CONTENT);
                        ad.setVideo(list.get(i));
                        dealedList.add(ad);
                    }
                    Video ad = new Video();
                    ad.setType(ListType.ITEM_TYPE_AD);
                    // Example with first=3, every=4 and 10 videos: v0 v1 v2 AD v3 v4 v5 v6 AD v7
                    // v8 v9.
                    AdResponse.AdListBean adMap = ads.get(0);
                    ads.remove(0);
                    ads.add(adMap);
                    ad.setAd(adMap);
                    dealedList.add(ad);
                    for (int i = first; i < list.size(); i++) {
                        ad = new Video();
                        ad.setType(ListType.ITEM_TYPE_CONTENT);
                        ad.setVideo(list.get(i));
                        dealedList.add(ad);
                        // (i + 1 - first) counts the videos placed since the first ad; at i=6 with
                        // first=3 it is 4, so an ad follows v6.
                        if (every != 0 && (i + 1 - first) % every == 0) {
                            ad = new Video();
                            ad.setType(ListType.ITEM_TYPE_AD);
                            adMap = ads.get(0);
                            ads.remove(0);
                            ads.add(adMap);
                            ad.setAd(adMap);
                            dealedList.add(ad);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        Video ad = new Video();
                        ad.setType(ListType.ITEM_TYPE_CONTENT);
                        ad.setVideo(list.get(i));
                        dealedList.add(ad);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Video ad = new Video();
                    ad.setType(ListType.ITEM_TYPE_CONTENT);
                    ad.setVideo(list.get(i));
                    dealedList.add(ad);
                }
            }
            this.list.addAll(dealedList);
        }
    }

    // Appends a further page, continuing the ad spacing from the last ad already in the list.
    private void more(List<VideoResponse.VideoListBean> list) {
        int j = 0, count = 0;
        // Counts the video rows after the last ad, walking back from the end; if there is no ad,
        // count becomes the whole list size.
        for (j = this.list.size() - 1; j >= 0; j--) {
            if (this.list.get(j).getType().ordinal() == ListType.ITEM_TYPE_AD.ordinal()) {
                break;
            }
            count++;
        }
        // Turns that count into the number of new videos still owed before the next ad. Example:
        // every=4 with 3 videos after the last ad gives 1, so one video comes first and then an
        // ad.
        count = every - count;
        count = count < 0 ? 0 : count;
        count = count < 0 ? 0 : count;

        List<Video> dealedList = new ArrayList<>();
        // If this page is shorter than the owed count, it adds no ads, and the next page recounts
        // from the rows then shown.
        if (list.size() >= count) {
            if (ads.size() > 0) {
                for (int i = 0; i < count; i++) {
                    Video ad = new Video();
                    ad.setType(ListType.ITEM_TYPE_CONTENT);
                    ad.setVideo(list.get(i));
                    dealedList.add(ad);
                }
                Video ad = new Video();
                ad.setType(ListType.ITEM_TYPE_AD);
                AdResponse.AdListBean adMap = ads.get(0);
                ads.remove(0);
                ads.add(adMap);
                ad.setAd(adMap);
                dealedList.add(ad);
                for (int i = count; i < list.size(); i++) {
                    ad = new Video();
                    ad.setType(ListType.ITEM_TYPE_CONTENT);
                    ad.setVideo(list.get(i));
                    dealedList.add(ad);
                    // Same spacing as the first page, measured from the first ad on this page.
                    if (every != 0 && (i + 1 - count) % every == 0) {
                        ad = new Video();
                        ad.setType(ListType.ITEM_TYPE_AD);
                        adMap = ads.get(0);
                        ads.remove(0);
                        ads.add(adMap);
                        ad.setAd(adMap);
                        dealedList.add(ad);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Video ad = new Video();
                    ad.setType(ListType.ITEM_TYPE_CONTENT);
                    ad.setVideo(list.get(i));
                    dealedList.add(ad);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                Video ad = new Video();
                ad.setType(ListType.ITEM_TYPE_CONTENT);
                ad.setVideo(list.get(i));
                dealedList.add(ad);
            }
        }
        this.list.addAll(dealedList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are released when the screen is destroyed.
        presenter.unSubscribe();
        adPresenter.unSubscribe();
    }
}
