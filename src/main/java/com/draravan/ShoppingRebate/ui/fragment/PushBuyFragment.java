/*
 * Shows a vertical product list in a pager page and opens a detail or extension screen when a row
 * or its extension control is tapped. initView wires the RecyclerView to a ProductAdapter backed
 * by the fragment's own list, then sets the refresh layout up for load-more only. The adapter and
 * the fragment share that one ArrayList, so positions reported by the adapter index straight into
 * it. Visibility callbacks from the base pager fragment redraw the adapter and switch the loading
 * layout.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.ProductAdapter;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class PushBuyFragment extends BasePagerFragment implements OnLoadMoreListener, OnItemClickListener, ProductAdapter.OnExtensionClickListener {
    public static PushBuyFragment getInstance() {
        return new PushBuyFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_push_buy;
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Shared with the adapter. Any change must be followed by an adapter notify to keep rows and
     * positions in step.
     */
    private List<ProductResponse.ProductListBean> list = new ArrayList<>();
    private ProductAdapter adapter;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    /**
     * Starts as finished; only the first-visible hook moves it to refreshing.
     */
    private int mRefreshState = STATE_REFRESH_FINISH;

    @Override
    protected void initView(View view) {
        setRecycler();
        load();
    }


    /**
     * Pull-to-refresh is turned off, so the load-more gesture is the only one that reaches this
     * fragment.
     */
    private void load() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
    }

    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

        adapter=new ProductAdapter(activity,list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnExtensionClickListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Ends the load-more animation after a 5000 ms delay, as a success and without marking
        // that no more data remains, so the footer can be pulled again.
        refreshLayout.finishLoadMore(5000, true, false);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // On becoming visible the adapter redraws. If the first-visible hook left the state at
        // refreshing, the loading view is shown once and the flag is reset, so later visibility
        // changes skip it. Leaving the page switches back to content.
        if (isVisible) {
            adapter.notifyDataSetChanged();
            if (mRefreshState == STATE_REFRESHING) {
                loadingLayout.showLoading();
                mRefreshState = STATE_REFRESH_FINISH;
            }
        } else {
            loadingLayout.showContent();
        }
    }

    @Override
    protected void onFragmentFirstVisible() {
        mRefreshState = STATE_REFRESHING;

    }

    @Override
    public void onItemClick(int position, View view) {
        Intent intent=new Intent(activity, ProductDetail1Activity.class);
        // The product is taken by adapter position from the shared list and stored under the key
        // product, which the detail screen has to read under the same key.
        intent.putExtra("product",list.get(position));
        startActivity(intent);
    }

    @Override
    public void onExtensionClick(View view, int position) {
        Intent intent=new Intent(activity,ExtensionActivity.class);
        // Same lookup and key as the row click, but the product goes to the extension screen.
        intent.putExtra("product",list.get(position));
        startActivity(intent);
    }
}
