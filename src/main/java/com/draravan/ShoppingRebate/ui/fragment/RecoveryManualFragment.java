/*
 * Lets the user type an order number, pick a store from the ProductStore rows saved locally, and
 * ask OrderPresenter to recover that order, then lists the orders that come back. initView wires
 * the presenter, the list and the store chooser. search checks the text and hands off to load,
 * which clears the list, calls presenter.recovery with the trimmed text and the chosen store code,
 * and shows the loading state. The presenter answers through recoverySuccess or recoveryError,
 * which switch LoadingLayout between content, empty and error.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseFragment;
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

public class RecoveryManualFragment extends BaseFragment implements OnItemClickListener, OrderRecoveryView {
    private OrderAdapter adapter;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private OrderPresenter presenter;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.frame_search_type)
    View typeLayout;
    @BindView(R.id.et_order_manual)
    EditText editText;
    private List<String> types = new ArrayList<>();
    /**
     * Starts at 1 and keeps that value only while the store table is empty; otherwise setSpinner
     * overwrites it with the first store's code, and picking a store in the popup overwrites it
     * again.
     */
    private int storeType = 1;
    /**
     * Parallel to types: the name at index i in types comes from the store at index i here, and
     * showPop relies on that to turn a picked position into a store code.
     */
    private List<ProductStore> productStores = new ArrayList<>();
    /**
     * The same list object is handed to OrderAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    private List<OrderResponse.OrderListBean> list = new ArrayList<>();

    /**
     * One shared instance is created on first use and reused until it is destroyed, so the list,
     * store choice and typed text carry over between uses in that time.
     */
    private static RecoveryManualFragment instance;

    public static RecoveryManualFragment getInstance() {
        if (instance == null) {
            instance = new RecoveryManualFragment();
        }
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_manual;
    }


    @Override
    protected void initView(View view) {
        // The presenter must exist before the retry listener can run load, which calls
        // presenter.recovery.
        presenter = new OrderPresenter();
        presenter.setOrderRecoveryView(this);
        setRecycler();
        resources = getResources();
        setSpinner();
        // Retry sends the current text again without the empty-text check that search applies.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });

    }

    private void setSpinner() {
        // Reads every ProductStore row through greenDAO; if the query returns null, the previously
        // loaded stores are kept.
        List<ProductStore> stores = App.daoSession.getProductStoreDao().queryBuilder().list();
        if (stores != null) {
            productStores.clear();
            productStores.addAll(stores);
        }
        types.clear();
        for (ProductStore productStore : productStores) {
            types.add(productStore.getName());
        }
        // With no stores, the label keeps its layout text and storeType keeps its current value.
        if (productStores.size() > 0) {
            tvType.setText(productStores.get(0).getName());
            storeType = productStores.get(0).getStore();
        }


    }

    Resources resources;

    private void setRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new LineDecoration(activity, 110, 10));
        adapter = new OrderAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // The fragment opens in the content state with an empty list instead of a spinner, because
        // nothing is requested until the user searches.
        loadingLayout.showContent();
    }


    @Override
    public void onItemClick(int position, View view) {

    }


    /**
     * Both ids arrive here through the debouncing listeners that
     * RecoveryManualFragment_ViewBinding installs.
     */
    @OnClick({
            R.id.frame_search_type,
            R.id.recovery,
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.frame_search_type:
                showPop();
                break;
            case R.id.recovery:
                search();
                break;
        }
    }

    private void search() {
        // Text that is empty or only whitespace shows a hint toast and sends no request.
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            toast(R.string.hint_order);
            return;
        }
        load();
    }

    private void load() {
        // Old results are cleared before the new request so they are not shown beside the loading
        // state, and the adapter is told because it shares this list.
        list.clear();
        adapter.notifyDataSetChanged();
        presenter.recovery(editText.getText().toString().trim(), storeType);
        // The loading state stays until recoverySuccess or recoveryError replaces it.
        loadingLayout.showLoading();
    }


    private void showPop() {
        // The popup is anchored on the store frame, and the position it returns indexes both types
        // and productStores.
        ShowTypeUtil.show(activity, typeLayout, types, new ShowTypeUtil.OnItemClickListener() {
            @Override
            public void click(int position) {
                tvType.setText(types.get(position));
                storeType = productStores.get(position).getStore();
            }
        });
    }

    @Override
    public void recoverySuccess(OrderResponse response) {
        // Only status 0 is treated as success; any other status shows the error state even though
        // a response arrived.
        if (response.getStatus() == 0) {
            // A null or empty order list shows the empty state with a fixed message, and the list
            // stays cleared from load.
            if (response.getOrderList() == null || response.getOrderList().size() <= 0) {
                loadingLayout.showEmpty("所有订单已找回");
            } else {
                // Clearing again makes the response replace the contents rather than append to
                // them.
                list.clear();
                list.addAll(response.getOrderList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();

            }
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void recoveryError(String msg) {
        loadingLayout.showError();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        // The static reference is dropped only when it points at this object, so destroying an
        // older fragment cannot discard a newer shared one.
        if (instance == this) {
            instance = null;
        }
    }
}
