/*
 * Shows a store-specific product feed: a store tab chooses the store type, which drives the banner
 * ads from the local database, the category rows and the product pages that the presenters deliver
 * back through the view callbacks. Every feed is one list whose first four entries are placeholder
 * header rows for the adapter, with products appended behind them, so list indexes and adapter
 * positions match. Store tabs come from a server reply that is cached in the local ProductStore
 * table before the buttons are shown, and checking a button starts the reload. Collect and
 * uncollect requests use two presenters whose replies are matched to tapped items through two FIFO
 * queues. Login state is read from shared preferences before actions that need an account.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.greendao.ProductStoreDao;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.CollectionPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductStorePresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.mvp.view.ProductCategoryView;
import com.draravan.ShoppingRebate.mvp.view.ProductStoreView;
import com.draravan.ShoppingRebate.mvp.view.ProductView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.GeneralConfigResponse;
import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.AlipayRedActivity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend1Activity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.activity.RedPackActivity;
import com.draravan.ShoppingRebate.ui.activity.SearchProductActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.OnItemCollectionListener;
import com.draravan.ShoppingRebate.ui.adapter.ProductAdapter;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.widget.LineWhiteDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingFragment extends BaseFragment
        implements RadioGroup.OnCheckedChangeListener, OnLoadMoreListener, ProductCategoryView,
        ProductView, ProductStoreView, OnItemCollectionListener, ProductAdapter.onBannerClickListener,
        ProductAdapter.onSearchListener, ProductAdapter.onRedClickListener,
        ProductAdapter.onCategoryClickListener, OnItemClickListener {

    /**
     * Cached single instance returned by getInstance; onDestroy clears it only when the destroyed
     * fragment is the cached one.
     */
    private static ShoppingFragment instance;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rb_t)
    RadioButton rbTaobao;
    @BindView(R.id.rb_j)
    RadioButton rbJingdong;
    @BindView(R.id.rb_p)
    RadioButton rbPinduoduo;
    @BindView(R.id.rg)
    RadioGroup radioGroup;
    @BindView(R.id.top_tab)
    View topView;
    @BindView(R.id.tv_category_shopping)
    TextView topTextView;
    @BindView(R.id.shopping_title)
    View layoutTitle;

    /**
     * Backing list shared with the adapter: indexes 0 to 3 are header placeholders built by
     * initList, and products start at index 4.
     */
    private List<ProductResponse.ProductListBean> list = new ArrayList<>();
    private ProductAdapter adapter;
    private List<ProductStore> productStores = new ArrayList<>();
    private List<Advertisement> ads = new ArrayList<>();
    /**
     * First and second rows of category chips; productCategorySuccess keeps the first row at ten
     * entries at most and puts the overflow in the second.
     */
    private List<ProductCategoryResponse.CategoryListBean> categorys1 = new ArrayList<>();
    private List<ProductCategoryResponse.CategoryListBean> categorys2 = new ArrayList<>();
    /**
     * Sent as the coupon flag with every product request; nothing in this class changes it.
     */
    private int withCoupon = 1;
    /**
     * Store type 1, 2 or 3 of the checked tab; it stays 0 until setStore or onCheckedChanged
     * assigns it.
     */
    private int storeType;
    private ProductPresenter presenter;
    private AdPresenter adPresenter;
    private ProductStorePresenter productStorePresenter;
    private CollectionPresenter collectionPresenter1;
    private CollectionPresenter collectionPresenter2;

    /**
     * Category code sent with product requests; an empty code is used for the whole-store feed and
     * for some fixed chips.
     */
    private String categoryId = "";

    private AdvertisementDao advertisementDao;
    private ProductStoreDao dao;
    private String searchKey = "";
    /**
     * sort, the price range and taobaoStoreType are sent with every product request and are reset
     * to 0 on each tab change.
     */
    private int sort;
    private SharedPreferences sp;
    private int priceFrom;
    private int priceTo;
    private int taobaoStoreType;
    private int deleteCollectionPosition;
    /**
     * Items waiting for a collect reply, in request order; addCollectionView polls one per reply,
     * success or error.
     */
    private final LinkedList<ProductResponse.ProductListBean> addCollectionItems = new LinkedList<>();
    private final LinkedList<ProductResponse.ProductListBean> deleteCollectionItems = new LinkedList<>();
    /**
     * Whether the whole-store chip is selected; passed to the adapter through setALl.
     */
    private boolean isAll = true;
    /**
     * Screen y in pixels below which the fourth header row counts as hidden under the title; set
     * by getTitleHeight.
     */
    private int topHeight;

    public static ShoppingFragment getInstance() {
        if (instance == null) {
            instance = new ShoppingFragment();
        }
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void initView(View rootView) {
        sp = App.getSp();
        presenter = new ProductPresenter();
        presenter.setProductCategoryView(this);
        presenter.setProductView(this);
        adPresenter = new AdPresenter(null);
        productStorePresenter = new ProductStorePresenter(this);
        // Starts the request whose reply reaches storeSuccess or storeError.
        productStorePresenter.subscribe();
        collectionPresenter1 = new CollectionPresenter();
        collectionPresenter2 = new CollectionPresenter();
        collectionPresenter1.setCollectionView(addCollectionView);
        collectionPresenter2.setCollectionView(deleteCollectionView);
        advertisementDao = App.daoSession.getAdvertisementDao();
        dao = App.daoSession.getProductStoreDao();
        radioGroup.setOnCheckedChangeListener(this);
        initList();
        load();
        setRecycler();
        getTitleHeight();
    }

    /**
     * Clears the feed and puts back the four header placeholders with item types 1 to 4; every
     * full reload calls this first, so old products are dropped.
     */
    private void initList() {
        list.clear();
        ProductResponse.ProductListBean bean1 = new ProductResponse.ProductListBean();
        bean1.setItemType(1);
        list.add(bean1);
        ProductResponse.ProductListBean bean2 = new ProductResponse.ProductListBean();
        bean2.setItemType(2);
        list.add(bean2);
        ProductResponse.ProductListBean bean3 = new ProductResponse.ProductListBean();
        bean3.setItemType(3);
        list.add(bean3);
        ProductResponse.ProductListBean bean4 = new ProductResponse.ProductListBean();
        bean4.setItemType(4);
        list.add(bean4);
    }

    /**
     * Computes topHeight as status bar height plus the tab height, for example 72 px plus 120 px
     * gives 192, then picks the header style from the first GeneralConfig row.
     */
    private void getTitleHeight() {
        int statusHeight = 0;
        // The status bar height is looked up from the platform resources; when the id is missing
        // it counts as 0.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        topHeight = statusHeight + getResources().getDimensionPixelOffset(R.dimen.product_tab_height);

        GeneralConfig config = null;
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            config = list.get(0);
        }
        // With no config row, or a showShopTitle other than 1, the plain title layout is shown
        // instead of the store tabs.
        if (config != null && config.getShowShopTitle() == 1) {
            radioGroup.setVisibility(View.VISIBLE);
            layoutTitle.setVisibility(View.GONE);
        } else {
            radioGroup.setVisibility(View.GONE);
            layoutTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void storeSuccess(List<Integer> integers) {
        if (integers != null) {
            ProductStoreDao dao = App.daoSession.getProductStoreDao();
            dao.deleteAll();
            for (Integer integer : integers) {
                ProductStore store = new ProductStore();
                store.setStore(integer);
                // Only types 1 to 3 get a display name; any other type is stored without one.
                switch (integer) {
                    case 1:
                        store.setName(getString(R.string.taobao));
                        break;
                    case 2:
                        store.setName(getString(R.string.jingdong));
                        break;
                    case 3:
                        store.setName(getString(R.string.pinduoduo));
                        break;
                }
                dao.insert(store);
            }
            setStore();
        }
    }

    @Override
    public void storeError(String msg) {
        toast("获取商城失败");
    }

    /**
     * Rebuilds the tab buttons from the cached stores and checks a default tab, which reloads the
     * feed through onCheckedChanged.
     */
    private void setStore() {
        List<ProductStore> list = dao.queryBuilder().list();
        if (list != null) {
            productStores.clear();
            productStores.addAll(list);
        }
        rbJingdong.setVisibility(View.GONE);
        rbPinduoduo.setVisibility(View.GONE);
        rbTaobao.setVisibility(View.GONE);
        // Each button is hidden first and shown again only if a cached store has its type, so
        // stores removed on the server disappear.
        for (ProductStore store : productStores) {
            if (store.getStore() == 1) {
                rbTaobao.setVisibility(View.VISIBLE);
            } else if (store.getStore() == 2) {
                rbJingdong.setVisibility(View.VISIBLE);
            } else if (store.getStore() == 3) {
                rbPinduoduo.setVisibility(View.VISIBLE);
            }
        }
        // Store type 1 is preferred whenever it is cached; otherwise the first cached store
        // decides, and any type besides 1 and 2 selects rb_p. With no cached stores no tab is
        // checked and nothing loads.
        if (productStores.size() > 0) {
            if (containPinduoduo()) {
                storeType = 1;
                // RadioGroup.check does nothing when that button is already checked, so
                // re-checking the current tab does not trigger a reload.
                radioGroup.check(R.id.rb_t);
            } else {
                storeType = productStores.get(0).getStore();
                if (storeType == 1) { // 淘宝
                    radioGroup.check(R.id.rb_t);
                } else if (storeType == 2) { // 京东
                    radioGroup.check(R.id.rb_j);
                } else { // 拼多多
                    radioGroup.check(R.id.rb_p);
                }
            }
        }
    }

    /**
     * Returns true as soon as any cached store has type 1.
     */
    private boolean containPinduoduo() {
        for (ProductStore store : productStores) {
            if (store.getStore() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Pull-to-refresh is turned off; only load-more is used, and productSuccess or productError
     * turns it on or off.
     */
    private void load() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        initList();
        adapter.notifyDataSetChanged();
        rbTaobao.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimensionPixelSize(R.dimen.x14));
        rbJingdong.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimensionPixelSize(R.dimen.x14));
        rbPinduoduo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                activity.getResources().getDimensionPixelSize(R.dimen.x14));
        rbTaobao.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rbJingdong.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        rbPinduoduo.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        switch (i) {
            case R.id.rb_t:
                rbTaobao.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbTaobao.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimensionPixelSize(R.dimen.x20));
                storeType = 1;
                getAd(1);
                break;
            case R.id.rb_j:
                rbJingdong.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbJingdong.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimensionPixelSize(R.dimen.x20));
                storeType = 2;
                getAd(2);
                break;
            case R.id.rb_p:
                rbPinduoduo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                rbPinduoduo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        activity.getResources().getDimensionPixelSize(R.dimen.x20));
                storeType = 3;
                getAd(3);
                break;
            default:
                break;
        }
        taobaoStoreType = 0;
        sort = 0;
        priceTo = 0;
        priceFrom = 0;
        refreshTab();
    }

    @OnClick({R.id.iv_up})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_up: // 回到顶部
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                manager.scrollToPositionWithOffset(0, 0);
                break;
        }
    }

    /**
     * Builds the adapter over the shared list and sets this fragment as every item listener; the
     * item animator is removed so full notifyDataSetChanged calls redraw without animation.
     */
    private void setRecycler() {
        adapter = new ProductAdapter(activity, list);
        adapter.setOnItemCollectionListener(this);
        adapter.setOnBannerClickListener(this);
        adapter.setOnSearchListener(this);
        adapter.setOnRedClickListener(this);
        adapter.setOnCategoryClickListener(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new LineWhiteDecoration(activity, 0, 0));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the sticky tab once the fourth header item moves under the title bar
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The child index is adapter position 3 minus the first visible position, for
                // example first visible 1 gives child 2, the fourth header. Once that row is
                // scrolled away the index is negative and no view comes back, so the tab is shown.
                View lastVisibleView = manager.getChildAt(3 - manager.findFirstVisibleItemPosition());
                if (lastVisibleView != null) {
                    int[] location = new int[2];
                    lastVisibleView.getLocationOnScreen(location);
                    // The tab is shown when the header's top edge is above topHeight, for example
                    // y 150 with topHeight 192.
                    if (location[1] < topHeight) {
                        topView.setVisibility(View.VISIBLE);
                    } else {
                        topView.setVisibility(View.GONE);
                    }
                } else {
                    topView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreProduct(storeType, categoryId, ""
                , withCoupon, sort, taobaoStoreType, priceFrom, priceTo);
    }

    @Override
    public void productCategorySuccess(List<ProductCategoryResponse.CategoryListBean> list) {
        categorys1.clear();
        categorys2.clear();

        ProductCategoryResponse.CategoryListBean bean0 = new ProductCategoryResponse.CategoryListBean();
        bean0.setName("全部");
        bean0.setCode("");
        categorys1.add(bean0);
        // Store type 1 adds two fixed chips, one with an empty code and one with code -1, so seven
        // server categories fill its first row.
        if (storeType == 1) {
            // 淘宝
            ProductCategoryResponse.CategoryListBean bean1 = new ProductCategoryResponse.CategoryListBean();
            bean1.setName("有券区");
            bean1.setCode("");
            categorys1.add(bean1);
            ProductCategoryResponse.CategoryListBean bean2 = new ProductCategoryResponse.CategoryListBean();
            bean2.setName("9块9");
            bean2.setCode("-1");
            categorys1.add(bean2);
            if (list != null) {
                if (list.size() <= 7) {
                    categorys1.addAll(list);
                } else {
                    categorys1.addAll(list.subList(0, 7));
                    categorys2.addAll(list.subList(7, list.size()));
                }
            }
        } else if (storeType == 2) {
            // 京东
            if (list != null) {
                // Store type 2 has no extra fixed chip, so nine server categories fill its first
                // row.
                if (list.size() <= 9) {
                    categorys1.addAll(list);
                } else {
                    categorys1.addAll(list.subList(0, 9));
                    categorys2.addAll(list.subList(9, list.size()));
                }
            }
        } else if (storeType == 3) {
            // 拼多多
            ProductCategoryResponse.CategoryListBean bean1 = new ProductCategoryResponse.CategoryListBean();
            bean1.setName("有券区");
            bean1.setCode("");
            categorys1.add(bean1);
            if (list != null) {
                // Store type 3 adds one fixed chip with an empty code, so eight server categories
                // fill its first row.
                if (list.size() <= 8) {
                    categorys1.addAll(list);
                } else {
                    categorys1.addAll(list.subList(0, 8));
                    categorys2.addAll(list.subList(8, list.size()));
                }
            }
        }
        adapter.updateCategory(categorys1, categorys2);
    }

    @Override
    public void productCategoryError(String error) {
    }

    @Override
    public void productSuccess(List<ProductResponse.ProductListBean> list) {
        ivUp.setVisibility(View.VISIBLE);
        initList();
        this.list.addAll(list);
        // The whole list is redrawn, because the row count may differ from the previous result.
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void productError(String msg) {
        ivUp.setVisibility(View.GONE);
        initList();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void productEmpty() {
        ivUp.setVisibility(View.GONE);
        initList();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void moreProductSuccess(List<ProductResponse.ProductListBean> list) {
        refreshLayout.finishLoadMore(true);
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void moreProductError(String msg) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void moreProductEmpty() {
        refreshLayout.finishLoadMore(true);
    }

    /**
     * Requests the category rows and the first page for storeType, resetting the category to empty
     * and selecting the whole-store chip.
     */
    private void refreshTab() {
        presenter.getProductCategory(storeType);
        categoryId = "";
        isAll = true;
        adapter.setALl(isAll);
        presenter.getProduct(storeType, categoryId, "", withCoupon, sort, taobaoStoreType, priceFrom, priceTo);
    }

    /**
     * Fills the banner from advertisements cached locally with the given type and resets the
     * sticky title text; no network request is made here.
     */
    private void getAd(int type) {
        ads.clear();
        List<Advertisement> advertisements = advertisementDao.queryBuilder().where(AdvertisementDao.Properties.AdType.eq(type)).list();
        if (advertisements != null) {
            ads.addAll(advertisements);
        }
        adapter.updateBanner(ads);
        topTextView.setText("全  部");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        productStorePresenter.unSubscribe();
        adPresenter.unSubscribe();
        collectionPresenter1.unSubscribe();
        collectionPresenter2.unSubscribe();
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Both events only make the adapter re-read its configuration; the payload is not used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PersonFragment fragment) {
        adapter.updateConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {
        adapter.updateConfig();
    }

    @Override
    public void onItemCollectionClick(int position) {
        if (!sp.getBoolean("isLogin", false)) {
            toast(R.string.login_expired);
            ((BaseActivity) activity).login();
            return;
        }
        // A wishItemId of 0 marks an item as not collected. The tapped items wait in order of their
        // requests, so each reply updates the item that was tapped.
        if (list.get(position).getWishItemId() == 0) {
            addCollectionItems.add(list.get(position));
            collectionPresenter1.add(list.get(position).getStoreType(), list.get(position).getId());
        } else {
            deleteCollectionPosition = position;
            deleteCollectionItems.add(list.get(position));
            List<Integer> ids = new ArrayList<>();
            ids.add(list.get(deleteCollectionPosition).getWishItemId());
            collectionPresenter2.changeStatus(3, ids);
        }
    }

    private CollectionView addCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse response) {
            ProductResponse.ProductListBean item = addCollectionItems.poll();
            if (response.getStatus() == 0) {
                item.setWishItemId(StringUtil.parse(response.getTag()));
                int row = list.indexOf(item);
                if (row >= 0) adapter.notifyItemChanged(row);
                toast(R.string.collect_success);
            } else {
                toast(R.string.collect_fail);
            }
        }

        @Override
        public void collectError(String msg) {
            addCollectionItems.poll();
            toast(R.string.collect_fail);
        }
    };

    private CollectionView deleteCollectionView = new CollectionView() {
        // On status 0 the item goes back to wishItemId 0, which marks it as not collected again,
        // and its row is redrawn if it is still listed.
        @Override
        public void collectSuccess(BaseResponse response) {
            ProductResponse.ProductListBean item = deleteCollectionItems.poll();
            if (response.getStatus() == 0) {
                item.setWishItemId(0);
                int row = list.indexOf(item);
                if (row >= 0) adapter.notifyItemChanged(row);
                toast(R.string.cancel_collect_success);
            } else {
                toast(R.string.cancel_collect_fail);
            }
        }

        @Override
        public void collectError(String msg) {
            deleteCollectionItems.poll();
            toast(R.string.cancel_collect_fail);
        }
    };

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.getProduct(storeType, categoryId, "", withCoupon, sort, taobaoStoreType, priceFrom, priceTo);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CollectUpdateEvent event) {
        // Header rows are skipped. Every product whose id matches and whose wish id differs is
        // updated.
        for (int i = 4; i < list.size(); i++) {
            if (list.get(i).getId().equals(event.getProductId())
                    && list.get(i).getWishItemId() != event.getWishItemId()) {
                list.get(i).setWishItemId(event.getWishItemId());
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBannerItemClick(Advertisement ad) {
        adPresenter.click(ad.getAdvertiseId());
        if (ad.getType() == 1) {
            if (sp.getBoolean("isLogin", false)) {
                startActivity(new Intent(activity, QuestionActivity.class));
            } else {
                toast(R.string.login_expired);
                ((BaseActivity) activity).login();
            }
        } else if (ad.getType() == 2) {
            if (sp.getBoolean("isLogin", false)) {
                startActivity(new Intent(activity, InviteFriend1Activity.class));
            } else {
                toast(R.string.login_expired);
                ((BaseActivity) activity).login();
            }
        } else if (ad.getType() == 3) {
            startActivity(new Intent(activity, AlipayRedActivity.class));
        } else {
            Intent intent = new Intent(activity, H5NoTitleActivity.class);
            // With hasUrl 0 the page address is built from a fixed template by replacing {id} with
            // the advertise id; otherwise the ad's own URL is used.
            if (ad.getHasUrl() == 0) {
                intent.putExtra("h5_url", "http://www.ads.example:12002/#/ad/detail/{id}".replace("{id}", ad.getAdvertiseId() + ""));
            } else {
                intent.putExtra("h5_url", ad.getAdUrl());
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSearch() {
        Intent intent = new Intent(activity, SearchProductActivity.class);
        intent.putExtra("storeType", storeType);
        startActivity(intent);
    }

    @Override
    public void onRedClick() {
        if (sp.getBoolean("isLogin", false)) {
            startActivity(new Intent(activity, RedPackActivity.class));
        } else {
            toast(R.string.login_expired);
            ((BaseActivity) activity).login();
        }
    }

    @Override
    public void configSuccess(GeneralConfigResponse response) {

    }

    @Override
    public void configError(String msg) {

    }

    @Override
    public void onCategoryClick(ProductCategoryResponse.CategoryListBean bean) {
        categoryId = bean.getCode();
        try {
            String name = bean.getName();
            if (name.equals("全部")) {
                isAll = true;
            } else {
                isAll = false;
            }
            adapter.setALl(isAll);
            String title;
            // A two-character name gets two spaces between its characters, a three-character name
            // one space between each. Any other length keeps only the first four characters spaced
            // out, so longer names are cut to four.
            if (name.length() == 2) {
                title = name.substring(0, 1) + "  " + name.substring(1, 2);
            } else if (name.length() == 3) {
                title = name.substring(0, 1) + " " + name.substring(1, 2) +
                        " " + name.substring(2, 3);
            } else {
                title = name.substring(0, 1) + " " + name.substring(1, 2) +
                        " " + name.substring(2, 3) + " " + name.substring(3, 4);
            }
            adapter.updateTitle(title);
            topTextView.setText(title);
        } catch (Exception e) {
            adapter.updateTitle(bean.getName());
            topTextView.setText(bean.getName());
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        manager.scrollToPositionWithOffset(3, 0);
        presenter.getProduct(storeType, categoryId, "", withCoupon, sort, taobaoStoreType, priceFrom, priceTo);
    }

    @Override
    public void onItemClick(int position, View view) {
        if (sp.getBoolean("isLogin", false)) {
            Intent intent = new Intent(activity, ProductDetail1Activity.class);
            intent.putExtra("product", list.get(position));
            startActivity(intent);
        } else {
            toast(R.string.login_expired);
            ((BaseActivity) activity).login();
        }
    }

}
