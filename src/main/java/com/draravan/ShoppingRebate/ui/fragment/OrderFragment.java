/*
 * Shows a paged, pull-to-refresh list of orders for one order type, filtered by a store type that
 * can change at run time. OrderPresenter fetches pages and calls orderSuccess or orderError for a
 * first page and moreSuccess or moreError for a next page. A first-page result replaces list, and
 * a next-page result is appended. Fetches start when the pager reports the fragment visible, on
 * pull-to-refresh, and when an OrderEvent brings a different store type while the page is visible.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.mvp.presenter.OrderPresenter;
import com.draravan.ShoppingRebate.mvp.view.OrderView;
import com.draravan.ShoppingRebate.net.response.OrderResponse;
import com.draravan.ShoppingRebate.ui.activity.OrderActivity;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.OrderAdapter;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.event.OrderEvent;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderFragment extends BasePagerFragment implements OnLoadMoreListener, OnItemClickListener, OnRefreshListener, OrderView {

    private OrderAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    /**
     * Order type for this tab; it stays -1 when no arguments were given.
     */
    private int orderType = -1;
    /**
     * Store type sent with each request. It is set from the arguments, reread from OrderActivity
     * on each visibility change, and replaced by OrderEvent.
     */
    private int storeType = 1;

    private List<OrderResponse.OrderListBean> list = new ArrayList<>();

    private OrderPresenter orderPresenter;

    public OrderFragment() {
    }

    /**
     * Puts both types into the arguments that onCreate reads back.
     */
    public static OrderFragment getInstance(int orderType, int storeType) {
        OrderFragment fragment = new OrderFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", orderType);
        args.putInt("storeType", storeType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderType = getArguments().getInt("order_type", -1);
            // If arguments exist but lack storeType, this gives 0 rather than the field's initial
            // 1.
            storeType = getArguments().getInt("storeType", 0);
        }
    }

    @Override
    protected void initView(View view) {
        orderPresenter = new OrderPresenter();
        orderPresenter.setOrderView(this);
        setRecycler();
        load();
    }

    /**
     * Attaches the refresh and load-more listeners and shows the loading view; the first request
     * is sent from onFragmentVisibleChange, not from here.
     */
    private void load() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        loadingLayout.showLoading();
    }

    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineDecoration(activity, 110, 10));
        adapter = new OrderAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        orderPresenter.loadMoreOrder(storeType, orderType);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_push_buy;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        L.e("onFragmentVisibleChange storeType = " + storeType);
        OrderActivity orderActivity = (OrderActivity) this.activity;
        // The store type is reread from OrderActivity before the visibility check, so a hidden
        // page also picks up the current store.
        storeType = OrderActivity.getStoreType();
        if (isVisible) {
            orderPresenter.getOrder(storeType, orderType);
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        L.e("onFragmentFirstVisible orderType = " + orderType);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        orderPresenter.getOrder(storeType, orderType);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(OrderEvent event) {
        L.e("old = " + storeType + ",new = " + event.getStore());
        if (event.getStore() != storeType) {
            storeType = event.getStore();
            if (isFragmentVisible()) {
                orderPresenter.getOrder(storeType, orderType);
            }
        }
    }


    @Override
    public void orderSuccess(OrderResponse response) {
        refreshLayout.finishRefresh();
        mRefreshState = STATE_REFRESH_FINISH;
        if (response.getStatus() == 0) {
            if (response.getOrderList() != null && response.getOrderList().size() > 0) {
                list.clear();
                list.addAll(response.getOrderList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void orderError(String e) {
        refreshLayout.finishRefresh();
        loadingLayout.showError();
        mRefreshState = STATE_REFRESH_FINISH;
    }

    @Override
    public void moreSuccess(OrderResponse response) {
        refreshLayout.finishLoadMore();
        if (response.getStatus() == 0) {
            if (response.getOrderList() != null && response.getOrderList().size() > 0) {
                list.addAll(response.getOrderList());
                adapter.notifyDataSetChanged();
            } else {
               toast(R.string.no_more);
            }
        }
    }

    @Override
    public void moreError(String e) {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        orderPresenter.unSubscribe();
    }

    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    private int mRefreshState = STATE_REFRESH_FINISH;
}
