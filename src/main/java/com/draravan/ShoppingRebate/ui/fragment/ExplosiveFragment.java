/*
 * Lists hot products for the chosen store type in a RecyclerView with pull-to-refresh and
 * load-more. ProductPresenter fetches the pages and reports back through the HotProductView
 * methods here. Each first-page result resets the list to two header rows before adding products,
 * so product rows start at index 2. A category tap in the adapter changes storeType and triggers a
 * refresh. Share opens a promotion screen with prices adjusted by the coupon, and buy, after a
 * login check, opens the store's app by package name or an in-app page instead.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.HotProductView;
import com.draravan.ShoppingRebate.mvp.view.JdShareView;
import com.draravan.ShoppingRebate.mvp.view.PddShareView;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.ui.activity.PddDetailActivity;
import com.draravan.ShoppingRebate.ui.adapter.ExplosiveAdapter;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页爆款
 */
public class ExplosiveFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener, HotProductView,ExplosiveAdapter.OnHotItemClickListener,ExplosiveAdapter.OnCategoryClick {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_up)
    ImageView ivUp;

    private ExplosiveAdapter adapter;
    /**
     * Shared with the adapter by reference, so it must be changed in place and followed by a
     * notify call.
     */
    private List<ProductResponse.ProductListBean> list = new ArrayList<>();
    private ProductPresenter presenter = new ProductPresenter();

    private static ExplosiveFragment instance;
    /**
     * Returns the cached instance, creating a new one on the first call or after onDestroy has
     * cleared the field.
     */
    public static ExplosiveFragment getInstance(){
        if (instance==null){
            instance = new ExplosiveFragment();
        }
        return instance;
    }

    /**
     * Store type of the current list, one of the values 1, 2 or 3 handled in onShare and onBuy. It
     * starts at 1 and changes only through onCategoryClick.
     */
    private int storeType=1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_explosive;
    }

    @Override
    protected void initView(View view) {
        presenter.setHotProductView(this);
        setRecycler();
    }

    private void setRecycler(){
        initList();
        // Load-more stays off until a first page succeeds, so a next-page request cannot come
        // before page one.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineDecoration(activity,0,0));
        adapter = new ExplosiveAdapter(activity,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnHotItemClickListener(this);
        adapter.setOnCategoryClick(this);
        presenter.getHotProduct(storeType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getHotProduct(storeType);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.loadMoreHotProduct(storeType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        // Clears the static field only if it still points to this object, so a newer instance is
        // not dropped.
        if (instance == this) {
            instance = null;
        }
    }

    @OnClick(R.id.iv_up)
    public void click(View view){
        // Scrolls straight to the first row with no offset.
        if (view.getId() == R.id.iv_up){
            ((LinearLayoutManager)recyclerView.getLayoutManager()).scrollToPositionWithOffset(0,0);
        }
    }

    private void initList(){
        list.clear();
        // Empty beans act as the adapter's fixed leading rows: a start row, then a title row that
        // carries storeType into the adapter.
        ProductResponse.ProductListBean startAdapterData = new ProductResponse.ProductListBean();
        list.add(startAdapterData);
        ProductResponse.ProductListBean gridAdapterTitle = new ProductResponse.ProductListBean();
        gridAdapterTitle.setExplosiveIndex(storeType);
        list.add(gridAdapterTitle);

    }

    @Override
    public void productSuccess(List<ProductResponse.ProductListBean> productList) {
        refreshLayout.finishRefresh();
        // The scroll-to-top button is shown only while products are listed.
        ivUp.setVisibility(View.VISIBLE);
        initList();
        list.addAll(productList);
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(true);
    }

    @Override
    public void productError(String msg) {
        refreshLayout.finishRefresh();
        ivUp.setVisibility(View.GONE);
        // Error and empty results both reset the list to the two header rows and turn load-more
        // off, so rows from an earlier type do not stay on screen.
        initList();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void productEmpty() {
        refreshLayout.finishRefresh();
        ivUp.setVisibility(View.GONE);
        initList();
        adapter.notifyDataSetChanged();
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void moreProductSuccess(List<ProductResponse.ProductListBean> productList) {
        // Appends the next page after the current rows without clearing them.
        refreshLayout.finishLoadMore(true);
        list.addAll(productList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void moreProductError(String msg) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void moreProductEmpty() {
        // An empty next page still ends loading as a success and leaves load-more on.
        refreshLayout.finishLoadMore(true);
    }


    @Override
    public void onShare(int position) {
        ProductResponse.ProductListBean product=list.get(position);
        String presentPrice= product.getNewPrice();//现价
        String originalPrice= product.getOldPrice();//原价
        // For types 1 and 2 the coupon is parsed and truncated to an int. For example, a new price
        // of 25.80 with a coupon of 5.5 uses 5, so the present price is 25.80 minus 5, formatted
        // by AppUtil.twoPointNumber1, and the original price becomes 25.80. A coupon of 0, or one
        // that fails to parse, keeps the listed prices.
        switch (product.getStoreType()){
            case 1:
                try{
                    int beanPrice= (int) Double.parseDouble(product.getCard());//奖券
                    if(beanPrice>0){
                        presentPrice= AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice())-beanPrice);
                        originalPrice=product.getNewPrice();//原价
                    }
                }catch (Exception e){
                }
                break;
            case 2:
                try{
                    int beanPrice= (int) Double.parseDouble(product.getCard());//奖券
                    if(beanPrice>0){
                        presentPrice= AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice())-beanPrice);
                        originalPrice=product.getNewPrice();//原价
                    }
                }catch (Exception e){
                }
                break;
            case 3:
                // Type 3 reads the coupon through StringUtil.parseString instead, and adjusts the
                // prices only when the coupon is non-empty and nonzero.
                if(!TextUtils.isEmpty(product.getCard())&&StringUtil.parseString(product.getCard())!=0){
                    presentPrice=AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice())-StringUtil.parseString(product.getCard()));//现价
                    originalPrice= product.getNewPrice();//原价
                }
                break;
        }
        Intent intent = new Intent(activity, ExtensionActivity.class);
        intent.putExtra("product", product);
        intent.putExtra("PresentPrice",presentPrice);
        intent.putExtra("OriginalPrice",originalPrice);
        startActivity(intent);
    }

    @Override
    public void onBuy(int position) {
        try {
            boolean isLogin = App.getSp().getBoolean("isLogin", false);
            // Without the stored login flag, login is started and nothing else happens.
            if (!isLogin) {
                login();
                return;
            }

            if (list.get(position).getStoreType() == 1) {
                if (AppUtil.hasApp(activity.getApplicationContext(), "com.taobao.taobao")) {
                    String url = list.get(position).getTaobaoDetailUrl();
                    String smallUrl = url.substring(url.indexOf(":"));
                    String newUrl = "taobao" + smallUrl;
                    L.i(newUrl);
                    Uri uri = Uri.parse(newUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } else {
                    // When the app is not installed, the detail URL and store type go to
                    // PddDetailActivity.
                    Intent intent = new Intent(activity, PddDetailActivity.class);
                    intent.putExtra("storeType", list.get(position).getStoreType());
                    intent.putExtra("url", list.get(position).getTaobaoDetailUrl());
                    startActivity(intent);
                }
            } else if (list.get(position).getStoreType() == 2) {
                // Type 2 asks the presenter for a promotion link, and the JdShareView set next
                // handles the reply. On status 0 with a link, it opens through openJd if the app
                // is installed and in PddDetailActivity otherwise; any other status shows a
                // load-failure toast.
                presenter.promotionJd(list.get(position).getId(),"s");
                presenter.setJdShareView(new JdShareView() {
                    @Override
                    public void productSuccess(PromotionJdResponse response) {
                        if (response.getStatus() == 0) {
                            if (!TextUtils.isEmpty(response.getProductUrl())) {
                                if (AppUtil.hasApp(activity.getApplicationContext(), "com.jingdong.app.mall")) {
                                    openJd(response.getProductUrl());
                                } else {
                                    Intent intent = new Intent(activity, PddDetailActivity.class);
                                    intent.putExtra("url", response.getProductUrl());
                                    intent.putExtra("storeType", list.get(position).getStoreType());
                                    startActivity(intent);
                                }
                            }
                        } else {
                            toast(R.string.load_fail);
                        }
                    }

                    @Override
                    public void productError(String msg) {
                        toast(R.string.load_fail);
                    }
                });
            } else if (list.get(position).getStoreType() == 3) {
                // Type 3 follows the same pattern through getPddExtensionUrl. On status 0, the web
                // address prefix is swapped for the app scheme when the app is installed. Status
                // 100 shows a login-expired toast, and other statuses show a load-failure toast.
                presenter.getPddExtensionUrl(list.get(position).getId(),"s");
                presenter.setPddShareView(new PddShareView() {
                    @Override
                    public void productSuccess(PddShareResponse response) {
                        if (response.getStatus() == 0) {
                            if (response.getUrl() != null) {
                                if (AppUtil.hasApp(activity, "com.xunmeng.pinduoduo")) {
                                    String url = response.getUrl().replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                                    L.i(url);
                                    Uri uri = Uri.parse(url);
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    startActivity(intent);
                                } else {
                                    String url =  response.getUrl();
                                    Intent intent = new Intent(activity, PddDetailActivity.class);
                                    intent.putExtra("storeType", list.get(position).getStoreType());
                                    intent.putExtra("url", url);
                                    startActivity(intent);
                                }
                            }
                        } else if (response.getStatus() == 100) {
                            toast(R.string.login_expired);
                        } else {
                            toast(R.string.load_fail);
                        }
                    }

                    @Override
                    public void productError(String msg) {
                        toast(R.string.load_fail);
                    }
                });
            }
        } catch (Exception e) {
        }
    }
    private void openJd(String url){
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        // Only status -1100 gives feedback: a network-error toast posted through a Handler. The
        // other listed statuses do nothing.
        OpenAppAction openAppAction = new OpenAppAction() {
            @Override
            public void onStatus(final int status, String message) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        switch (status) {
                            case 3:
                                break;
                            case 4:
                                break;
                            case 2:
                                break;
                            case 0:
                                break;
                            case -1100:
                                toast("网络异常");
                                break;
                        }
                    }
                });
            }
        };
        // Opens the link through the Kepler web view service, passing empty attach parameters.
        KeplerApiManager.getWebViewService().openAppWebViewPage(activity, url, keplerAttachParameter, openAppAction);
    }


    /**
     * Any posted PersonFragment object, like a LogoutEvent below, makes the adapter reload its
     * config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PersonFragment personFragment){
        adapter.initConfig();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent event) {
        adapter.initConfig();
    }

    @Override
    public void onCategoryClick(int type) {
        // autoRefresh shows the refresh header and calls onRefresh, which requests page one for
        // the new storeType.
        storeType=type;
        refreshLayout.autoRefresh();
    }
}
