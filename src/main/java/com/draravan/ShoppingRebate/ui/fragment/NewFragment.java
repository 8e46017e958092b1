/*
 * Shows a pull-to-refresh, paged list of articles for one category and mixes in locally stored
 * ads. ArticlePresenter fetches pages and reports back through success, empty or error for a first
 * page or refresh, and through moreSuccess, moreEmpty or moreError for a next page. dealList and
 * more turn each batch into Article rows in the list shared with ArticleAdapter. Ad rows come from
 * the rotating ads queue and are spaced by the first and every intervals that getAds reads from
 * the local database. The first fetch waits until the pager reports the fragment visible, and
 * isFirst decides whether a result fills the whole screen or only shows a short tip.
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
import com.draravan.ShoppingRebate.model.Article;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ArticlePresenter;
import com.draravan.ShoppingRebate.mvp.view.ArticleListView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.adapter.ArticleAdapter;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.draravan.ShoppingRebate.widget.TipView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class NewFragment extends BasePagerFragment implements OnLoadMoreListener,
        OnRefreshListener, OnItemClickListener, ArticleListView {

    private ArticleAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Rows in display order, both articles and ads. The list is handed to ArticleAdapter in
     * setRecycler, so each change made here is followed by notifyDataSetChanged.
     */
    private List<Article> list = new ArrayList<>();

    private ArticlePresenter presenter;
    private String category;
    private String keyword = "";
    @BindView(R.id.iv_up)
    ImageView ivUp;
    private AdPresenter adPresenter;

    /**
     * True until the first successful page arrives. While it is true, empty and error results
     * replace the whole view; after that they only show a tip and keep the rows already on screen.
     */
    private boolean isFirst = true;
    /**
     * Number of articles placed before the first ad on a first page; getAds replaces it with the
     * stored config value when one exists.
     */
    private int first = 3;
    /**
     * Number of articles between later ads; 0 stops any repeated ads after the first one.
     */
    private int every = 4;
    /**
     * Queue of ads to insert. Each use moves the head ad to the tail, so the ads cycle in queue
     * order.
     */
    private List<AdResponse.AdListBean> ads = new ArrayList<>();
    @BindView(R.id.tip_view)
    TipView mTipView;
    /**
     * Holds STATE_REFRESHING from onFragmentFirstVisible until the next visible callback, which
     * then starts the first load.
     */
    private int mRefreshState = STATE_REFRESH_FINISH;


    /**
     * Stores the category in the fragment arguments, which onCreate reads back, so the category is
     * restored if the fragment is recreated.
     */
    public static NewFragment getInstance(String category) {
        NewFragment fragment = new NewFragment();
        Bundle args = new Bundle();
        args.putString("article_category", category);
        fragment.setArguments(args);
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
    protected void initView(View view) {
        // Both presenters are created before setRecycler, so the retry, refresh and load-more
        // listeners it installs always have a presenter to call.
        presenter = new ArticlePresenter();
        presenter.setArticleListView(this);
        adPresenter = new AdPresenter(null);
        getAds();
        setRecycler();
    }

    /**
     * Rebuilds the ads queue from stored ads whose AdType is 4, copying each into the bean type
     * used by list rows, then passes the queue to AppUtil.shuffle1. The first GeneralConfig row,
     * if there is one, overrides both ad intervals; with no rows the defaults of 3 and 4 stay.
     */
    private void getAds() {
        //广告列表
        List<Advertisement> adList = App.daoSession.getAdvertisementDao().queryBuilder().
                where(AdvertisementDao.Properties.AdType.eq(4)).list();
        if (adList != null) {
            ads.clear();
            for (Advertisement ad : adList) {
                AdResponse.AdListBean b = new AdResponse.AdListBean();
                b.setId(ad.getAdvertiseId());
                b.setAdUrl(ad.getAdUrl());
                b.setImgUrl(ad.getImgUrl());
                b.setTitle(ad.getTitle());
                b.setHasUrl(ad.getHasUrl());
                ads.add(b);
            }
        }
        AppUtil.shuffle1(ads);
        List<GeneralConfig> configList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (configList != null && configList.size() > 0) {
            first = configList.get(0).getAdArticleInterval1();
            every = configList.get(0).getAdArticleInterval2();
        }
    }

    /**
     * Shows the full-screen loading state and asks for the first page; the result arrives in
     * success, empty or error.
     */
    private void load() {
        loadingLayout.showLoading();
        presenter.refreshArticle(category, keyword);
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
        adapter = new ArticleAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.moreArticle(category, keyword);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_news;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Each time the page becomes visible the rows are redrawn, and the first load starts if it
        // is still pending.
        if (isVisible) {
            adapter.notifyDataSetChanged();
            if (mRefreshState == STATE_REFRESHING) {
                // the first page is asked for once, not again on each return while it is on its way
                mRefreshState = STATE_REFRESH_FINISH;
                load();
            }
        } else {
            // When the page is hidden, the loading layout is set to the empty or content view
            // according to whether list has any rows.
            if (list.size() == 0) {
                loadingLayout.showEmpty();
            } else {
                loadingLayout.showContent();
            }
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        mRefreshState = STATE_REFRESHING;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Pull-to-refresh sends the same first-page request but without the loading screen; on
        // success, dealList puts the new rows at the top.
        presenter.refreshArticle(category, keyword);
    }

    @Override
    public void onItemClick(int position, View view) {
        if (list.get(position).getType() == ListType.ITEM_TYPE_CONTENT) {
            if (App.getSp().getBoolean("isLogin", false)) {
                String url = "https://www.rebate-app.example:12002/#/article/detail/{id}/{token}".replace("{id}", list.get(position).getArticle().getId() + "").replace("{token}", App.getSp().getString("token", ""));
                Intent i = new Intent(activity, H5NoTitleActivity.class);
                i.putExtra("h5_url", url);
                startActivity(i);
            } else {
                toast(R.string.login_expired);
                ((BaseActivity) activity).login();
            }
        } else {
            adPresenter.click(list.get(position).getAd().getId());
            Intent i = new Intent(activity, H5NoTitleActivity.class);
            if (list.get(position).getAd().getHasUrl() == 0) {
                i.putExtra("h5_url", "http://www.rebate-app.example:12002/#/ad/detail/{id}".replace("{id}", list.get(position).getAd().getId() + ""));
            } else {
                i.putExtra("h5_url", list.get(position).getAd().getAdUrl());
            }
            startActivity(i);
        }
    }

    @Override
    public void success(List<ArticleResponse.ArticleListBean> list) {
        ivUp.setVisibility(View.VISIBLE);
        if (!isFirst) {
            mTipView.show("新增" + list.size() + "条数据");
        }
        isFirst = false;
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
        if (!isFirst) {
            mTipView.show("暂无更新");
        }else{
            loadingLayout.showEmpty();
            ivUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void error(String s) {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        if (!isFirst) {
            mTipView.show("刷新失败");
        }else{
            loadingLayout.showError();
            ivUp.setVisibility(View.GONE);
        }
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
    public void moreError(String s) {
        refreshLayout.finishLoadMore();
        toast(R.string.load_fail);
    }

    /**
     * 第一次加载或刷新
     */
    private void dealList(List<ArticleResponse.ArticleListBean> newList) {
        if (this.list.size() > 0) {
            List<Article> tmp = new ArrayList<>();
            for (int i = 0; i < newList.size(); i++) {
                Article a = new Article();
                a.setType(ListType.ITEM_TYPE_CONTENT);
                a.setArticle(newList.get(i));
                tmp.add(a);
            }
            this.list.addAll(0, tmp);
        } else {
            // Clamps a negative configured value to 0; with 0 the ad comes before every article.
            first = first < 0 ? 0 : first;
            List<Article> tmp = new ArrayList<>();
            if (newList.size() >= first) {
                if (ads.size() > 0) {
                    for (int i = 0; i < first; i++) {
                        Article a = new Article();
                        a.setType(ListType.ITEM_TYPE_CONTENT);
                        a.setArticle(newList.get(i));
                        tmp.add(a);
                    }
                    //插一条广告
                    Article ad = new Article();
                    ad.setType(ListType.ITEM_TYPE_AD);
                    // Takes the head ad and moves it to the tail, so the ads cycle.
                    AdResponse.AdListBean adTmp = ads.get(0);
                    ads.remove(0);
                    ads.add(adTmp);
                    ad.setAd(adTmp);
                    tmp.add(ad);
                    for (int i = first; i < newList.size(); i++) {
                        Article a = new Article();
                        a.setType(ListType.ITEM_TYPE_CONTENT);
                        a.setArticle(newList.get(i));
                        tmp.add(a);
                        // every != 0 guards the remainder against a zero divisor. (i + 1 - first)
                        // counts the articles added since the first ad.
                        if (every != 0 && (i + 1 - first) % every == 0) {
                            Article adTmp2 = new Article();
                            adTmp2.setType(ListType.ITEM_TYPE_AD);
                            AdResponse.AdListBean adTmp2_ = ads.get(0);
                            ads.remove(0);
                            ads.add(adTmp2_);
                            adTmp2.setAd(adTmp2_);
                            tmp.add(adTmp2);
                        }
                    }
                } else {
                    for (int i = 0; i < newList.size(); i++) {
                        Article a = new Article();
                        a.setType(ListType.ITEM_TYPE_CONTENT);
                        a.setArticle(newList.get(i));
                        tmp.add(a);
                    }
                }

            } else {
                for (int i = 0; i < newList.size(); i++) {
                    Article a = new Article();
                    a.setType(ListType.ITEM_TYPE_CONTENT);
                    a.setArticle(newList.get(i));
                    tmp.add(a);
                }
            }
            this.list.addAll(tmp);
        }
    }


    /**
     * 加载下一页
     */
    private void more(List<ArticleResponse.ArticleListBean> newList) {
        //上次获取的最后一条是广告就不用显示了，不是就再显示
        int index = list.size() - 1;
        // Walks back from the end and counts article rows after the last ad; if list has no ad,
        // every row is counted.
        int count = 0;
        while (index >= 0) {
            if (list.get(index).getType() == ListType.ITEM_TYPE_AD) {
                break;
            } else {
                count++;
            }
            index--;
        }
        // n is how many new articles still fit before the next ad, so the spacing carries across
        // pages. Example: with every 4 and 3 articles after the last ad, n is 1, giving one new
        // article, then an ad, then another ad after each 4 more. When more than every articles
        // follow the last ad, the result is negative and is clamped to 0, so the ad goes first.
        int n = every - count;
        n = n < 0 ? 0 : n;
        List<Article> tmp = new ArrayList<>();
        // With fewer than n new articles, or with no ads, the page is appended with no ads; the
        // next page then counts these rows as well.
        if (newList.size() >= n) {
            if (ads.size() > 0) {
                for (int i = 0; i < n; i++) {
                    Article a = new Article();
                    a.setType(ListType.ITEM_TYPE_CONTENT);
                    a.setArticle(newList.get(i));
                    tmp.add(a);
                }
                //插一条广告
                Article ad = new Article();
                ad.setType(ListType.ITEM_TYPE_AD);
                AdResponse.AdListBean adTmp = ads.get(0);
                ads.remove(0);
                ads.add(adTmp);
                ad.setAd(adTmp);
                tmp.add(ad);
                for (int i = n; i < newList.size(); i++) {
                    Article a = new Article();
                    a.setType(ListType.ITEM_TYPE_CONTENT);
                    a.setArticle(newList.get(i));
                    tmp.add(a);
                    // (i + 1 - n) counts articles after this page's first ad, and every != 0
                    // avoids a zero divisor.
                    if (every != 0 && (i + 1 - n) % every == 0) {
                        Article adTmp2 = new Article();
                        adTmp2.setType(ListType.ITEM_TYPE_AD);
                        AdResponse.AdListBean adTmp2_ = ads.get(0);
                        ads.remove(0);
                        ads.add(adTmp2_);
                        adTmp2.setAd(adTmp2_);
                        tmp.add(adTmp2);
                    }
                }
            } else {
                for (int i = 0; i < newList.size(); i++) {
                    Article a = new Article();
                    a.setType(ListType.ITEM_TYPE_CONTENT);
                    a.setArticle(newList.get(i));
                    tmp.add(a);
                }
            }

        } else {
            for (int i = 0; i < newList.size(); i++) {
                Article a = new Article();
                a.setType(ListType.ITEM_TYPE_CONTENT);
                a.setArticle(newList.get(i));
                tmp.add(a);
            }
        }
        this.list.addAll(tmp);
    }

    @OnClick(R.id.iv_up)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_up:
                if (adapter.getItemCount() > 0) {
                    recyclerView.smoothScrollToPosition(0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The two values that mRefreshState takes.
     */
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;

    @Override
    public void onDestroy() {
        // Releases both presenters' subscriptions when the fragment is destroyed.
        super.onDestroy();
        presenter.unSubscribe();
        adPresenter.unSubscribe();
    }
}
