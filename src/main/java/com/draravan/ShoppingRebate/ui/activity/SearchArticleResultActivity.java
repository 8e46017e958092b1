/*
 * Shows article search results for one keyword, in a list that mixes articles with advertisements.
 * Ads of type 4 and the ad spacing settings are read from the local database. The presenter loads
 * pages of articles for the keyword, and each page is merged into the shared list: one ad after a
 * leading number of articles, then one at a fixed interval. Pull-to-refresh is off and further
 * pages come through load-more; a new keyword from the search box clears the list before
 * reloading. Tapping a row opens the article's detail page when logged in, or the ad's page after
 * reporting the ad click.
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
import com.draravan.ShoppingRebate.model.Article;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ArticlePresenter;
import com.draravan.ShoppingRebate.mvp.view.ArticleListView;
import com.draravan.ShoppingRebate.net.response.AdResponse.AdListBean;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.adapter.ArticleAdapter;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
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

public class SearchArticleResultActivity extends BaseActivity implements OnLoadMoreListener, ArticleListView, OnItemClickListener {

    @BindView(R.id.et)
    ClearEditTextView editTextView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    private ArticleAdapter adapter;
    private SearchHistoryDao dao;


    /**
     * Keyword sent with every page request; it is replaced when the search box holds different
     * text.
     */
    private String searchKey = "";

    /**
     * Rows shown by the adapter, articles and ads alike. dealList and more add to it in place, and
     * the adapter is notified afterwards.
     */
    private List<Article> list = new ArrayList<>();
    /**
     * Category sent with every request; it is never changed in this class.
     */
    private String category = "-1";

    private ArticlePresenter presenter;
    private AdPresenter adPresenter;
    /**
     * Defaults used when no general config row exists: on the first page one ad follows the first
     * 3 articles, then one ad after every 4 more.
     */
    private int first = 3, every = 4;
    /**
     * Rotation queue of ads. Each placement takes the head and moves it to the tail, so the ads
     * repeat in order.
     */
    private List<AdListBean> ads = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_article_result;
    }

    @Override
    protected void initViews() {
        setTitleGone();
        dao = App.daoSession.getSearchHistoryDao();
        presenter = new ArticlePresenter();
        presenter.setArticleListView(this);
        adPresenter = new AdPresenter(null);

        searchKey = getIntent().getStringExtra("searchKey");
        editTextView.setText(searchKey);

        // Ads and spacing are loaded before the first page is requested, because dealList reads
        // them.
        getAds();
        setRecycler();
        load();
    }

    private void load() {
        loadingLayout.showLoading();
        presenter.refreshArticle(category, searchKey);
    }

    /**
     * 设置主列表
     */
    private void setRecycler() {
        refreshLayout.setOnLoadMoreListener(this);
        // Only load-more is enabled; a new keyword is loaded from the search button instead.
        refreshLayout.setEnableRefresh(false);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LineDecoration(this, 10, 10));
        adapter = new ArticleAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void getAds() {
        // Only ads of type 4 are used here. A null result leaves the rotation empty, and pages
        // then show articles only.
        List<Advertisement> advertisements = App.daoSession.getAdvertisementDao().queryBuilder().where(AdvertisementDao.Properties.AdType.eq(4)).list();
        if (advertisements != null) {
            for (Advertisement a : advertisements) {
                AdListBean bean = new AdListBean();
                bean.setId(a.getAdvertiseId());
                bean.setAdUrl(a.getAdUrl());
                bean.setImgUrl(a.getImgUrl());
                bean.setHasUrl(a.getHasUrl());
                ads.add(bean);
            }
        }
        List<GeneralConfig> generalConfigs = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        // Only the first config row is read; its two intervals replace the defaults.
        if (generalConfigs != null && generalConfigs.size() > 0) {
            first = generalConfigs.get(0).getAdArticleInterval1();
            every = generalConfigs.get(0).getAdArticleInterval2();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.moreArticle(category, searchKey);
    }

    @OnClick({R.id.iv_back, R.id.iv_up, R.id.tv_search})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInputUtils.closeSoftInput(SearchArticleResultActivity.this);
                onBackPressed();
                break;
            case R.id.iv_up:
                // Scrolls only when there is at least one row.
                if (adapter.getItemCount()>0)recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.tv_search:
                if (!editTextView.getText().toString().trim().equals(searchKey)) {
                    // another keyword: its results replace the old ones rather than going on top
                    list.clear();
                    adapter.notifyDataSetChanged();
                }
                searchKey = editTextView.getText().toString().trim();
                load();
                SoftInputUtils.closeSoftInput(SearchArticleResultActivity.this);
                saveHistory(searchKey);
                break;
        }
    }

    /**
     * 保存搜索记录
     *
     * @param s 搜索的关键字
     */
    private void saveHistory(String s) {
        if (!TextUtils.isEmpty(s)) {
            // Always stored as type 1, the type for which SearchActicleActivity opens this screen.
            // An existing row with the same text is kept unchanged.
            List<SearchHistory> list = dao.queryBuilder().where(SearchHistoryDao.Properties.History.eq(s), SearchHistoryDao.Properties.Type.eq(1)).list();
            if (list != null && list.size() > 0) {
                //不存储相同记录
            } else {
                SearchHistory history = new SearchHistory();
                history.setCreateDate(new Date());
                history.setType(1);
                history.setHistory(s);
                dao.insert(history);
            }
        }
    }

    @Override
    public void success(List<ArticleResponse.ArticleListBean> list) {
        // The scroll-up button becomes visible once any page has loaded.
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
            loadingLayout.showEmpty();
            ivUp.setVisibility(View.GONE);
        } else {
            loadingLayout.showContent();
        }

    }

    @Override
    public void error(String msg) {
        refreshLayout.finishRefresh();
        // An error shows the error state even if results were already listed; its retry listener
        // calls load again.
        loadingLayout.showError();
        ivUp.setVisibility(View.GONE);
    }

    @Override
    public void moreSuccess(List<ArticleResponse.ArticleListBean> list) {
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

    @Override
    public void onItemClick(int position, View view) {
        // Rows are told apart by their list type: content rows hold an article, and every other
        // row holds an ad.
        if (list.get(position).getType().ordinal() == ListType.ITEM_TYPE_CONTENT.ordinal()) {
            // The login flag and the token both come from shared preferences; the token is placed
            // into the detail URL together with the article id.
            if (App.getSp().getBoolean("isLogin", false)) {
                String url = "https://www.rebate-shop.example:12002/#/article/detail/{id}/{token}".replace("{id}", list.get(position).getArticle().getId() + "").replace("{token}", App.getSp().getString("token", ""));
                Intent intent = new Intent(SearchArticleResultActivity.this, H5NoTitleActivity.class);
                intent.putExtra("h5_url", url);
                startActivity(intent);
            } else {
                toast(R.string.login_expired);
                login();
            }
        } else {
            // The ad click is reported before the page opens. An ad with hasUrl 0 opens a detail
            // page built from its id, and any other value opens the ad's own URL.
            adPresenter.click(list.get(position).getAd().getId());
            Intent intent = new Intent(SearchArticleResultActivity.this, H5NoTitleActivity.class);
            if (list.get(position).getAd().getHasUrl() == 0) {
                String url = "http://www.rebate-shop.example:12002/#/ad/detail/{id}".replace("{id}", list.get(position).getAd().getId() + "");
                intent.putExtra("h5_url", url);
            } else {
                intent.putExtra("h5_url", list.get(position).getAd().getAdUrl());
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        adPresenter.unSubscribe();
    }

    private void dealList(List<ArticleResponse.ArticleListBean> list) {
        // A page that arrives while rows are already shown is put above them as plain articles,
        // with no ads added. For example, 2 new articles before 12 rows give 14 rows that start
        // with the new ones.
        if (this.list.size() > 0) {
            List<Article> temp = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Article article = new Article();
                article.setType(ListType.ITEM_TYPE_CONTENT);
                article.setArticle(list.get(i));
                temp.add(article);
            }
            this.list.addAll(0, temp);//新数据插入列表头部
        } else {
            // A negative configured count is treated as 0, so the first ad would then come before
            // any article.
            if (first < 0) first = 0;
            List<Article> temp = new ArrayList<>();
            // Ads are placed only when the page has at least first articles and the rotation is
            // not empty; otherwise every article is added plain.
            if (list.size() >= first) {
                if (ads.size() > 0) {
                    for (int i = 0; i < first; i++) {
                        Article article = new Article();
                        article.setType(ListType.ITEM_TYPE_CONTENT);
                        article.setArticle(list.get(i));
                        temp.add(article);
                    }
                    Article article = new Article();
                    article.setType(ListType.ITEM_TYPE_AD);
                    AdListBean bean = ads.get(0);
                    ads.remove(0);
                    ads.add(bean);
                    article.setAd(bean);
                    temp.add(article);
                    // Worked case with first 3, every 4 and 10 articles gives A0 A1 A2 ad A3 A4 A5
                    // A6 ad A7 A8 A9. An ad follows each article where (i + 1 - first) is a
                    // multiple of every, and every 0 leaves only the first ad.
                    for (int i = first; i < list.size(); i++) {
                        Article article1 = new Article();
                        article1.setType(ListType.ITEM_TYPE_CONTENT);
                        article1.setArticle(list.get(i));
                        temp.add(article1);
                        if (every != 0 && (i + 1 - first) % every == 0) {
                            Article article2 = new Article();
                            article2.setType(ListType.ITEM_TYPE_AD);
                            AdListBean bean1 = ads.get(0);
                            ads.remove(0);
                            ads.add(bean1);
                            article2.setAd(bean1);
                            temp.add(article2);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        Article article = new Article();
                        article.setType(ListType.ITEM_TYPE_CONTENT);
                        article.setArticle(list.get(i));
                        temp.add(article);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Article article = new Article();
                    article.setType(ListType.ITEM_TYPE_CONTENT);
                    article.setArticle(list.get(i));
                    temp.add(article);
                }
            }
            this.list.addAll(temp);
        }
    }

    private void more(List<ArticleResponse.ArticleListBean> list) {
        int after = 0;//最后一个广告后的文章数
        // Walks back from the end until it meets an ad; with no ad in the list it counts every
        // row.
        for (int i = this.list.size() - 1; i >= 0 && this.list.get(i).getType().ordinal() != ListType.ITEM_TYPE_AD.ordinal(); i--) {
            after++;
        }
        // needAdd is the number of articles still needed to complete the current gap: every 4 with
        // 3 trailing articles gives 1. If the tail is already longer than every, it becomes 0 and
        // the ad comes first.
        int needAdd = every - after;
        if (needAdd < 0) needAdd = 0;
        List<Article> temp = new ArrayList<>();
        // A page shorter than needAdd gets no ads at all; its articles only lengthen the tail that
        // the next page counts.
        if (list.size() >= needAdd) {
            if (ads.size() > 0) {
                for (int i = 0; i < needAdd; i++) {
                    Article article = new Article();
                    article.setType(ListType.ITEM_TYPE_CONTENT);
                    article.setArticle(list.get(i));
                    temp.add(article);
                }
                Article article = new Article();
                article.setType(ListType.ITEM_TYPE_AD);
                AdListBean bean = ads.get(0);
                ads.remove(0);
                ads.add(bean);
                article.setAd(bean);
                temp.add(article);
                // Continuing the example with a page of 5 gives B0 ad B1 B2 B3 B4 ad, since (i + 1
                // - needAdd) reaches 4 at i 4.
                for (int i = needAdd; i < list.size(); i++) {
                    Article article1 = new Article();
                    article1.setType(ListType.ITEM_TYPE_CONTENT);
                    article1.setArticle(list.get(i));
                    temp.add(article1);
                    if (every != 0 && (i + 1 - needAdd) % every == 0) {
                        Article article2 = new Article();
                        article2.setType(ListType.ITEM_TYPE_AD);
                        AdListBean bean1 = ads.get(0);
                        ads.remove(0);
                        ads.add(bean1);
                        article2.setAd(bean1);
                        temp.add(article2);
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    Article article = new Article();
                    article.setType(ListType.ITEM_TYPE_CONTENT);
                    article.setArticle(list.get(i));
                    temp.add(article);
                }
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                Article article = new Article();
                article.setType(ListType.ITEM_TYPE_CONTENT);
                article.setArticle(list.get(i));
                temp.add(article);
            }
        }
        // Load-more pages always go to the end, unlike dealList, which puts new rows first once
        // the list has rows.
        this.list.addAll(temp);
    }
}
