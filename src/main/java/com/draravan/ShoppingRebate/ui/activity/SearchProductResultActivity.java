/*
 * Shows product search results for a keyword and store type taken from the launching Intent, and
 * lets the user search again with a different keyword, store, sort order, coupon switch, store
 * subtype or price range. Searches, sort taps, the coupon switch, the store picker and the price
 * popup's confirm each write into shared fields (searchKey, storeType, sort, withCoupon,
 * taobaoStoreType, priceFrom, priceTo). Each then calls ProductPresenter.getProduct with all of
 * them, so every request carries the whole current filter. The presenter answers through the
 * ProductView callbacks, which refill or extend the rows and switch the LoadingLayout between
 * loading, content, empty and error. Collect and uncollect taps go through two
 * CollectionPresenters, each paired with a first-in, first-out queue of tapped items, while
 * CollectUpdateEvent messages update the wishItemId of matching rows.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kyleduo.switchbutton.SwitchButton;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.greendao.ProductStoreDao;
import com.draravan.ShoppingRebate.greendao.SearchHistoryDao;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.model.db.SearchHistory;
import com.draravan.ShoppingRebate.mvp.presenter.CollectionPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.mvp.view.ProductView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.OnItemCollectionListener;
import com.draravan.ShoppingRebate.ui.adapter.ProductAdapter;
import com.draravan.ShoppingRebate.util.MyOnclickListener;
import com.draravan.ShoppingRebate.util.ShowTypeUtil;
import com.draravan.ShoppingRebate.util.SoftInputUtils;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;
import com.draravan.ShoppingRebate.widget.ClearEditTextView;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own listener for load-more, row clicks, the coupon switch, extension clicks and
 * collect taps, and as the ProductView that receives search results.
 */
public class SearchProductResultActivity extends BaseActivity implements OnLoadMoreListener, OnItemClickListener, ProductView, CompoundButton.OnCheckedChangeListener, ProductAdapter.OnExtensionClickListener, OnItemCollectionListener {


    @BindView(R.id.et)
    ClearEditTextView editTextView;

    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_product_result;
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.iv_up)
    ImageView ivUp;

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.frame_search_type)
    View typeLayout;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_sales)
    TextView tvSales;

    @BindView(R.id.tv_all)
    TextView tvAll;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.iv_price_up)
    ImageView ivPriceUp;

    @BindView(R.id.iv_price_down)
    ImageView ivPriceDown;

    private ProductPresenter presenter;

    /**
     * Store names for the store picker, filled in setSpinner in the same order as productStores,
     * so one picker position indexes both lists.
     */
    private List<String> types = new ArrayList<>();

    /**
     * Current rows. Positions from the adapter callbacks are used as indexes into this list, and
     * productSuccess clears and refills it in place rather than assigning a new list.
     */
    private List<ProductResponse.ProductListBean> list = new ArrayList<>();

    private ProductAdapter adapter;

    /**
     * Taken from the Intent, then reread from the edit text on search, store change and coupon
     * toggle; sort taps, retry and load-more reuse the last value.
     */
    private String searchKey = "";

    RadioGroup radioGroup;

    RadioButton rbTaobao;

    RadioButton rbTmall;

    View priceLayout;

    EditText etFrom;

    EditText etTo;

    private PopupWindow popupWindow;

    /**
     * All five start at 0. Sort 0 is the All tab, withCoupon 0 is the switch off, and confirm
     * treats a price bound of 0 as no bound; storeType is overwritten from the Intent in
     * initViews.
     */
    private int storeType, sort, priceFrom, priceTo,withCoupon = 0;

    SearchHistoryDao dao;

    private SharedPreferences sp;

    /**
     * Sends add requests; its responses are matched to addCollectionItems.
     */
    private CollectionPresenter collectionPresenter1;

    /**
     * Sends remove requests; its responses are matched to deleteCollectionItems.
     */
    private CollectionPresenter collectionPresenter2;

    /**
     * Every ProductStore row from the local database, in query order; showPop maps a picker
     * position to a store code through it.
     */
    private List<ProductStore> productStores = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleGone();
        dao = App.daoSession.getSearchHistoryDao();
        sp = App.getSp();
        searchKey = getIntent().getStringExtra("searchKey");
        storeType = getIntent().getIntExtra("storeType", 0);
        // Store type 2 labels the second sort tab commission (佣金) and every other type labels it
        // sales (销量); showPop keeps this label in step when the store changes.
        if (storeType == 2) {
            tvSales.setText("佣金");
        } else {
            tvSales.setText("销量");
        }
        // withCoupon is still 0 here, so the switch starts off, and the change listener is
        // attached only afterwards, so this call cannot start a search.
        switchButton.setChecked(withCoupon == 1);
        editTextView.setText(searchKey);
        presenter = new ProductPresenter();
        presenter.setProductView(this);
        collectionPresenter1 = new CollectionPresenter();
        collectionPresenter2 = new CollectionPresenter();
        collectionPresenter1.setCollectionView(addCollectionView);
        collectionPresenter2.setCollectionView(deleteCollectionView);
        switchButton.setOnCheckedChangeListener(this);
        // Order matters: setSpinner reads storeType from the Intent, initPop creates the radio
        // buttons and price fields that setRadio styles and wires, and setRecycler creates the
        // adapter before load asks for results.
        setSpinner();
        initPop();
        setRecycler();
        setRadio();
        load();
    }

    /**
     * Builds the filter popup once and keeps its views in fields, so that setRadio, confirm and
     * showPop can reach them later.
     */
    private void initPop() {
        View view = View.inflate(this, R.layout.layout_price, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.rg_type);
        rbTaobao = (RadioButton) view.findViewById(R.id.rb_taobao);
        rbTmall = (RadioButton) view.findViewById(R.id.rb_tmall);
        priceLayout = view.findViewById(R.id.price_layout);
        etFrom = (EditText) view.findViewById(R.id.et_from);
        etTo = (EditText) view.findViewById(R.id.et_to);
        popupWindow = new PopupWindow(this, null, R.style.CustomDialog);
        popupWindow.setContentView(view);
        // Focusable so the price fields can take typing; outside touches dismiss it.
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // The price range is offered only for store type 1; showPop updates this when the store
        // changes.
        priceLayout.setVisibility(storeType == 1 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset only clears the form. Checking rb_taobao fires the group listener if the
                // choice changes, which sets taobaoStoreType back to 0, but no search runs until
                // confirm.
                radioGroup.check(R.id.rb_taobao);
                etFrom.setText("");
                etTo.setText("");
            }
        });
        view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard opened by the price fields before applying the filter.
                SoftInputUtils.closeSoftInput(SearchProductResultActivity.this);
                confirm();
            }
        });
    }

    /**
     * Runs the first search. Pull-to-refresh is turned off so that only load-more paging is left,
     * and the error view's retry repeats the search.
     */
    private void load() {
        loadingLayout.showLoading();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                // The fields are read when retry is tapped, not when the listener is set, so a
                // retry uses the latest filters.
                presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
            }
        });
        presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
    }


    /**
     * Sets up a vertical list with dividers and routes the adapter's row, extension and collect
     * taps back to this activity.
     */
    private void setRecycler() {
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new ProductAdapter(this, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnExtensionClickListener(this);
        adapter.setOnItemCollectionListener(this);
    }

    private void setSpinner() {
        ProductStoreDao productStoreDao = App.daoSession.getProductStoreDao();
        List<ProductStore> list = productStoreDao.queryBuilder().list();
        // A null query result is skipped, which leaves both lists and the store picker empty.
        if (list != null)
            productStores.addAll(list);
        for (ProductStore store : productStores) {
            types.add(store.getName());
        }
        // Labels the store chosen in the Intent with the first row whose Store equals storeType;
        // with no match, tvType keeps its layout text.
        List<ProductStore> list1 = productStoreDao.queryBuilder().where(ProductStoreDao.Properties.Store.eq(storeType)).list();
        if (list1 != null && list1.size() > 0)
            tvType.setText(list1.get(0).getName());
    }

    /**
     * 0 while rb_taobao is checked and 1 for rb_tmall; it is sent with every search whatever the
     * store type.
     */
    private int taobaoStoreType;

    private void setRadio() {

        // Draws the default selection by hand, because the group listener below restyles only on a
        // change.
        rbTaobao.setBackgroundResource(R.drawable.shape_type_selected);
        rbTaobao.setTextColor(getResources().getColor(R.color.color_DC6A73));

        rbTmall.setBackgroundResource(R.drawable.shape_type_normal);
        rbTmall.setTextColor(getResources().getColor(R.color.color_444444));

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each branch marks one button selected and the other normal, and records
                // taobaoStoreType; no search runs until the popup's confirm.
                switch (checkedId) {
                    case R.id.rb_taobao:
                        rbTaobao.setBackgroundResource(R.drawable.shape_type_selected);
                        rbTaobao.setTextColor(getResources().getColor(R.color.color_DC6A73));
                        rbTmall.setBackgroundResource(R.drawable.shape_type_normal);
                        rbTmall.setTextColor(getResources().getColor(R.color.color_444444));
                        taobaoStoreType = 0;
                        break;

                    case R.id.rb_tmall:
                        rbTaobao.setBackgroundResource(R.drawable.shape_type_normal);
                        rbTaobao.setTextColor(getResources().getColor(R.color.color_444444));
                        rbTmall.setBackgroundResource(R.drawable.shape_type_selected);
                        rbTmall.setTextColor(getResources().getColor(R.color.color_DC6A73));
                        taobaoStoreType = 1;
                        break;
                }
            }
        });

        tvAll.setOnClickListener(new MyOnclickListener() {
            @Override
            protected void onIClick(View v) {
                // Tapping All while sort is already 0 does nothing, so repeated taps send no extra
                // request.
                if (sort != 0) {
                    tvAll.setTextColor(getResources().getColor(R.color.color_DC6A73));
                    tvSales.setTextColor(getResources().getColor(R.color.color_444444));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_444444));
                    ivPriceUp.setBackgroundResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                    ivPriceDown.setBackgroundResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                    sort = 0;
                    loadingLayout.showLoading();
                    presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
                }
            }
        });

        tvSales.setOnClickListener(new MyOnclickListener() {
            @Override
            protected void onIClick(View v) {
                // A tap is ignored while sort is already 2 (sales) or 6 (commission).
                if (sort != 2 && sort != 6) {
                    tvAll.setTextColor(getResources().getColor(R.color.color_444444));
                    tvSales.setTextColor(getResources().getColor(R.color.color_DC6A73));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_444444));
                    ivPriceUp.setBackgroundResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                    ivPriceDown.setBackgroundResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                    // store type 2 sorts by commission instead of sales
                    if (storeType == 2)
                        sort = 6;
                    else
                        sort = 2;
                    loadingLayout.showLoading();
                    presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
                }
            }
        });

        findViewById(R.id.layout_price_up_down).setOnClickListener(new MyOnclickListener() {
            @Override
            protected void onIClick(View v) {
                // Price toggles between 3 and 4. From any other sort the first tap gives 3 with
                // the up arrow dark, the next gives 4 with the down arrow dark, then 3 again.
                if (sort == 3) {
                    tvAll.setTextColor(getResources().getColor(R.color.color_444444));
                    tvSales.setTextColor(getResources().getColor(R.color.color_444444));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_DC6A73));
                    ivPriceUp.setBackgroundResource(R.drawable.ic_arrow_drop_up_gray_24dp);
                    ivPriceDown.setBackgroundResource(R.drawable.ic_arrow_drop_down_black_24dp);
                    sort = 4;
                    loadingLayout.showLoading();
                    presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);

                } else {
                    tvAll.setTextColor(getResources().getColor(R.color.color_444444));
                    tvSales.setTextColor(getResources().getColor(R.color.color_444444));
                    tvPrice.setTextColor(getResources().getColor(R.color.color_DC6A73));
                    ivPriceUp.setBackgroundResource(R.drawable.ic_arrow_drop_up_black_24dp);
                    ivPriceDown.setBackgroundResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                    sort = 3;
                    loadingLayout.showLoading();
                    presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
                }
            }
        });

        findViewById(R.id.filter).setOnClickListener(new MyOnclickListener() {
            @Override
            protected void onIClick(View v) {
                // The filter button toggles the popup, which opens 3 pixels below the button.
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                else {
                    popupWindow.showAsDropDown(v, 0, 3);
                    SoftInputUtils.closeSoftInput(SearchProductResultActivity.this);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_up, R.id.frame_search_type})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                SoftInputUtils.closeSoftInput(this);
                onBackPressed();
                break;
            case R.id.iv_up:
                if (adapter.getItemCount() > 0)
                    recyclerView.smoothScrollToPosition(0);
                break;
            case R.id.frame_search_type:
                showPop();
                break;
            case R.id.tv_search:
                SoftInputUtils.closeSoftInput(this);
                // The text is trimmed. An empty key still runs a search, but saveHistory then
                // stores nothing.
                searchKey = editTextView.getText().toString().trim();
                loadingLayout.showLoading();
                presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
                // History is saved as soon as the request is sent, whatever the search returns.
                saveHistory();
                break;
        }
    }

    private void confirm() {
        try {
            // Empty or non-numeric text, or a number outside int range, throws and becomes 0,
            // which means no bound.
            priceFrom = Integer.parseInt(etFrom.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            priceFrom = 0;
        }

        try {
            priceTo = Integer.parseInt(etTo.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
            priceTo = 0;
        }

        // Rejects negatives and a lower bound above a nonzero upper bound. For example, 50 to 20
        // is refused, while 50 with an empty upper field gives priceFrom 50 and priceTo 0 and is
        // accepted as a lower bound only. On refusal the popup stays open and no search runs.
        if (priceFrom < 0 || priceTo < 0 || (priceFrom > priceTo && priceTo != 0)) {
            toast("价格有误");
        } else {
            // Any bound switches to sort 3 and highlights the price tab with the up arrow; with
            // both bounds at 0 the current sort is kept.
            if (priceFrom > 0 || priceTo > 0) {
                tvAll.setTextColor(getResources().getColor(R.color.color_444444));
                tvSales.setTextColor(getResources().getColor(R.color.color_444444));
                tvPrice.setTextColor(getResources().getColor(R.color.color_DC6A73));
                ivPriceUp.setBackgroundResource(R.drawable.ic_arrow_drop_up_black_24dp);
                ivPriceDown.setBackgroundResource(R.drawable.ic_arrow_drop_down_gray_24dp);
                sort = 3;
            }
            if (popupWindow.isShowing())
                popupWindow.dismiss();
            loadingLayout.showLoading();
            presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
        }
    }

    /**
     * History is keyed on the exact trimmed text and the type. A key already stored is not inserted
     * again, and its date is not updated.
     */
    private void saveHistory() {
        // Reads the edit text again rather than searchKey; from the search button both hold the
        // same trimmed text.
        String key = editTextView.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // Only type 3 rows are checked, so the same text saved under another type does not
            // block this insert.
            List<SearchHistory> list = App.daoSession.getSearchHistoryDao().queryBuilder().where(SearchHistoryDao.Properties.History.eq(key), SearchHistoryDao.Properties.Type.eq(3)).list();
            if (list != null && list.size() > 0)
                return;
            SearchHistory history = new SearchHistory();
            history.setCreateDate(new Date());
            history.setType(3);
            history.setHistory(key);
            dao.insert(history);
        }
    }

    private void showPop() {
        ShowTypeUtil.show(this, typeLayout, types, new ShowTypeUtil.OnItemClickListener() {
            @Override
            public void click(int position) {
                tvType.setText(types.get(position));
                // The picker position indexes productStores, which setSpinner filled in the same
                // order as types.
                storeType = productStores.get(position).getStore();
                loadingLayout.showLoading();
                searchKey = editTextView.getText().toString().trim();
                // Sort 2 and sort 6 are the same tab under two store kinds, so switching the store
                // kind swaps them and keeps the tab highlighted; other sort values carry over
                // unchanged.
                if (storeType == 2) {
                    tvSales.setText("佣金");
                    if (sort == 2)
                        sort = 6;
                } else {
                    tvSales.setText("销量");
                    if (sort == 6)
                        sort = 2;
                }
                presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
                // Price fields are shown only for store 1, but priceFrom and priceTo keep their
                // values across the switch and are still sent.
                priceLayout.setVisibility(storeType == 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Sends the same filter as the last search. moreProductSuccess appends its rows, while the
        // empty and error callbacks only stop the load-more spinner.
        presenter.loadMoreProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
    }

    @Override
    public void onItemClick(int position, View view) {
        // Opening details needs the isLogin flag in shared preferences; without it the
        // login-expired message is shown and login() is called.
        if (sp.getBoolean("isLogin", false)) {
            Intent intent = new Intent(this, ProductDetail1Activity.class);
            intent.putExtra("product", list.get(position));
            startActivity(intent);
        } else {
            toast(R.string.login_expired);
            login();
        }
    }

    @Override
    public void productSuccess(List<ProductResponse.ProductListBean> list) {
        // A new search replaces every row, and the back-to-top button shows only while there are
        // results.
        ivUp.setVisibility(View.VISIBLE);
        this.list.clear();
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        loadingLayout.showContent();
        refreshLayout.finishRefresh();
    }

    @Override
    public void productError(String error) {
        // Error and empty both hide the back-to-top button; the error view's retry repeats the
        // search.
        ivUp.setVisibility(View.GONE);
        loadingLayout.showError();
        refreshLayout.finishRefresh();
    }

    @Override
    public void productEmpty() {
        ivUp.setVisibility(View.GONE);
        loadingLayout.showEmpty();
        refreshLayout.finishRefresh();
    }

    @Override
    public void moreProductSuccess(List<ProductResponse.ProductListBean> list) {
        // Appends the new page after the current rows without clearing them.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void moreProductError(String error) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void moreProductEmpty() {
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the subscriptions of all three presenters when the activity ends.
        presenter.unSubscribe();
        collectionPresenter1.unSubscribe();
        collectionPresenter2.unSubscribe();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle starts a new search at once with the current edit text, while the price
        // popup waits for confirm.
        if (isChecked)
            withCoupon = 1;
        else
            withCoupon = 0;
        SoftInputUtils.closeSoftInput(this);
        searchKey = editTextView.getText().toString().trim();
        loadingLayout.showLoading();
        presenter.getProduct(storeType, "", searchKey, withCoupon, sort, taobaoStoreType,priceFrom,priceTo);
    }

    @Override
    public void onExtensionClick(View view, int position) {
        Intent intent = new Intent(this, ExtensionActivity.class);
        intent.putExtra("product", list.get(position));
        startActivity(intent);
    }

    @Override
    public void onBackPressedSupport() {
        // Back closes the filter popup first if it is open; only a later press leaves the screen.
        if (popupWindow.isShowing())
            popupWindow.dismiss();
        else
            super.onBackPressedSupport();
    }

    /**
     * The tapped items wait in order of their requests, so each response updates the item that was
     * tapped, even if the list has reloaded in between.
     */
    private int deleteCollectionPosition;

    /**
     * The head of each queue is the item of the oldest request still waiting. Each response polls
     * exactly one item, whether it reports success, a failure status or an error.
     */
    private final LinkedList<ProductResponse.ProductListBean> addCollectionItems = new LinkedList<>(),
            deleteCollectionItems = new LinkedList<>();

    @Override
    public void onItemCollectionClick(int position) {
        if (!sp.getBoolean("isLogin", false)) {
            toast(R.string.login_expired);
            login();
        } else {
            // A wishItemId of 0 marks a row as not collected, so the tap adds it; any other value
            // is the collection entry to remove.
            if (list.get(position).getWishItemId() == 0) {
                addCollectionItems.add(list.get(position));
                collectionPresenter1.add(list.get(position).getStoreType(), list.get(position).getId());
            } else {
                deleteCollectionPosition = position;
                deleteCollectionItems.add(list.get(position));
                List<Integer> ids = new ArrayList<>();
                ids.add(list.get(deleteCollectionPosition).getWishItemId());
                // changeStatus is sent a one-element id list together with status code 3.
                collectionPresenter2.changeStatus(3, ids);
            }
        }
    }

    private CollectionView addCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse baseResponse) {
            // Polled before the status check, so a refused add still leaves the queue lined up
            // with later responses.
            ProductResponse.ProductListBean item = addCollectionItems.poll();
            if (baseResponse.getStatus() == 0) {
                // The new entry id comes from the response tag and becomes the row's wishItemId,
                // which turns the next tap on that row into a remove.
                item.setWishItemId(StringUtil.parse(baseResponse.getTag()));
                adapter.notifyDataSetChanged();
                toast(R.string.collect_success);
            } else
                toast(R.string.collect_fail);
        }

        @Override
        public void collectError(String error) {
            addCollectionItems.poll();
            toast(R.string.collect_fail);
        }
    };

    private CollectionView deleteCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse baseResponse) {
            // Polled before the status check for the same reason as the add queue. On success
            // wishItemId goes back to 0, so the next tap adds the row again.
            ProductResponse.ProductListBean item = deleteCollectionItems.poll();
            if (baseResponse.getStatus() == 0) {
                item.setWishItemId(0);
                adapter.notifyDataSetChanged();
                toast(R.string.cancel_collect_success);
            } else
                toast(R.string.cancel_collect_fail);
        }

        @Override
        public void collectError(String error) {
            deleteCollectionItems.poll();
            toast(R.string.cancel_collect_fail);
        }
    };

    /**
     * Delivered on the main thread because it changes rows and notifies the adapter. An event
     * wishItemId of 0 marks matching rows as not collected, just as onItemCollectionClick reads
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CollectUpdateEvent event) {
        // Every item with a matching product id and a different wishItemId is updated.
        for (ProductResponse.ProductListBean bean : list) {
            if (bean.getId().equals(event.getProductId())) {
                if (bean.getWishItemId() != event.getWishItemId()) {
                    bean.setWishItemId(event.getWishItemId());
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
