/*
 * Lets the user pick a store from the store list saved in the local database and asks the order
 * presenter to recover orders for it, then shows the result as a list. initView creates the
 * presenter, registers this fragment as its recovery view, builds the list and fills the store
 * selector from the database. A request goes out through load or the record button. The presenter
 * answers through recoverySuccess or recoveryError, which switch the loading layout to content,
 * empty or error. storeType carries the chosen store from the selector to every request.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.mvp.presenter.OrderPresenter;
import com.draravan.ShoppingRebate.mvp.view.OrderRecoveryView;
import com.draravan.ShoppingRebate.net.response.OrderResponse;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.OrderAdapter;
import com.draravan.ShoppingRebate.util.ShowTypeUtil;
import com.draravan.ShoppingRebate.widget.LineDecoration;
import com.draravan.ShoppingRebate.widget.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RecoveryAutoFragment extends BasePagerFragment implements OnItemClickListener, OrderRecoveryView {
    public static RecoveryAutoFragment getInstance() {
        return new RecoveryAutoFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_auto;
    }

    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.frame_search_type)
    View typeLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private List<String> types = new ArrayList<>();
    /**
     * Store code used when the database holds no stores; otherwise it is replaced by the first
     * store's code.
     */
    private int storeType = 1;
    /**
     * Kept index-aligned with types, so position n in the popup maps to productStores entry n.
     */
    private List<ProductStore> productStores = new ArrayList<>();
    Resources resources;
    private OrderAdapter adapter;
    private OrderPresenter presenter;
    private List<OrderResponse.OrderListBean> list = new ArrayList<>();
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    private int mRefreshState = STATE_REFRESH_FINISH;

    @Override
    protected void initView(View view) {
        presenter = new OrderPresenter();
        presenter.setOrderRecoveryView(this);
        setRecycler();
        resources = getResources();
        setSpinner();
        loadingLayout.showContent();
        // Retry from the error view goes through load, which also empties the current rows first.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });

    }

    private void setSpinner() {
        // Both lists are cleared first, so a repeated call does not append duplicate entries.
        productStores.clear();
        types.clear();
        List<ProductStore> list = App.daoSession.getProductStoreDao().queryBuilder().list();
        if (list != null) {
            productStores.addAll(list);
        }
        for (ProductStore productStore : productStores) {
            types.add(productStore.getName());
        }

        // With no stores the label keeps its layout text and storeType stays 1.
        if (productStores.size() > 0) {
            tvType.setText(productStores.get(0).getName());
            storeType = productStores.get(0).getStore();
        }
    }

    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineDecoration(activity, 110, 10));
        adapter = new OrderAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(int position, View view) {

    }

    private void load() {
        // Rows are cleared and the adapter notified before the loading view appears, so old orders
        // are not shown while a new request runs.
        list.clear();
        adapter.notifyDataSetChanged();
        loadingLayout.showLoading();
        // The result arrives later through recoverySuccess or recoveryError.
        presenter.recovery("", storeType);
    }

    @OnClick({R.id.frame_search_type, R.id.record_order})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.frame_search_type:
                showPop();
                break;
            case R.id.record_order:
                // Unlike load, this path leaves the current rows in the list while the loading
                // view shows.
                presenter.recovery("", storeType);
                loadingLayout.showLoading();
                break;
        }
    }

    private void showPop() {
        ShowTypeUtil.show(activity, typeLayout, types, new ShowTypeUtil.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Choosing the store already selected changes nothing. For example, with stores
                // coded 1 and 2 and storeType 1, tapping position 1 sets the label and storeType
                // to 2. Selecting a store does not itself start a request.
                if (storeType != productStores.get(position).getStore()) {
                    tvType.setText(types.get(position));
                    storeType = productStores.get(position).getStore();
                }
            }
        });
    }

    @Override
    public void recoverySuccess(OrderResponse response) {
        // Status 0 counts as success; any other status shows the error view, just like a failed
        // call.
        if (response.getStatus() == 0) {
            // A successful reply with a null or empty order list shows the empty state with a
            // fixed message instead of an empty list.
            if (response.getOrderList()!=null && response.getOrderList().size()>0){
                list.clear();
                list.addAll(response.getOrderList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty("所有订单已找回");
            }
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void recoveryError(String error) {
        loadingLayout.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's subscriptions once the fragment is destroyed.
        presenter.unSubscribe();
    }
}
