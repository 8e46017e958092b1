/*
 * Shows a member's rebate income as a list with pull-to-refresh and load-more. initView gives an
 * AccountPresenter this fragment as its InComeView, builds the adapter over the list field and
 * requests the first page. success and error handle first-page or refreshed results by replacing
 * the rows and setting the loading overlay. moreSuccess and moreError handle appended pages. The
 * SmartRefreshLayout gestures reach the presenter through onRefresh and onLoadMore.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.mvp.presenter.AccountPresenter;
import com.draravan.ShoppingRebate.mvp.view.InComeView;
import com.draravan.ShoppingRebate.net.response.InComeResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 会员订单返利
 */
public class VipIncomeFragment extends BasePagerFragment implements InComeView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.lv_income)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private CommonAdapter<InComeResponse.IncomeListBean> adapter;

    /**
     * Backing list that the adapter was built on. It is only cleared, refilled or appended in
     * place and never reassigned, so notifyDataSetChanged always refers to these rows.
     */
    private List<InComeResponse.IncomeListBean> list = new ArrayList<>();
    private AccountPresenter presenter;

    public static VipIncomeFragment getInstance() {
        VipIncomeFragment vipIncomeFragment = new VipIncomeFragment();
        return vipIncomeFragment;
    }

    private static final int STATE_REFRESHING = 1;
    private static final int STATE_REFRESH_FINISH = 2;
    private int mRefreshState = STATE_REFRESH_FINISH;

    @Override
    protected int getLayout() {
        return R.layout.fragment_income;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void initView(View rootView) {
        presenter = new AccountPresenter();
        presenter.setInComeView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter must exist before load() starts a request, because success and moreSuccess
        // call notifyDataSetChanged on it.
        setLv();
        load();
    }

    private void setLv() {
        adapter = new CommonAdapter<InComeResponse.IncomeListBean>(activity, R.layout.item_income, list) {

            @Override
            protected void convert(ViewHolder holder, InComeResponse.IncomeListBean item, int position) {
                ImageView im_item_income = holder.getView(R.id.iv_item_income);
                holder.setText(R.id.tv_time_item_income, DateUtils.parse3(item.getDate()));
                ImageView iv_type_item_income = holder.getView(R.id.iv_type_item_income);
                TextView tv_status_item_income = holder.getView(R.id.tv_status_item_income);
                GlideU.loadUser(activity, item.getAvatarUrl(), im_item_income);
                holder.setText(R.id.tv_title_item_income, "返利+" + item.getAmount() + "元");
                holder.setText(R.id.tv_desc_item_income, item.getDetail());
                // Order status picks the label, colour and icon: 0 gives "未到帐", 1 gives "已到账" and
                // 2 gives the order_refound string. Any other value matches no case, so the
                // recycled row keeps whatever status it last showed.
                switch (item.getOrderStatus()) {
                    case 0:
                        tv_status_item_income.setText("未到帐");
                        tv_status_item_income.setTextColor(Color.parseColor("#F88340"));
                        iv_type_item_income.setImageResource(R.mipmap.ic_stay_back);
                        break;
                    case 1:
                        tv_status_item_income.setText("已到账");
                        tv_status_item_income.setTextColor(Color.parseColor("#52AE66"));
                        iv_type_item_income.setImageResource(R.mipmap.ic_backed);
                        break;
                    case 2:
                        tv_status_item_income.setText(R.string.order_refound);
                        tv_status_item_income.setTextColor(Color.parseColor("#E9447D"));
                        iv_type_item_income.setImageResource(R.mipmap.ic_refound);
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
    }

    private void load() {
        // The loading overlay is shown only here. onRefresh calls the presenter directly and
        // relies on the refresh header instead.
        loadingLayout.showLoading();
        presenter.getVipInCome();
    }

    @Override
    public void success(InComeResponse response) {
        mRefreshState = STATE_REFRESH_FINISH;
        // The refresh header is closed on every first-page result, from either the initial load or
        // a pull.
        refreshLayout.finishRefresh();
        // Status 0 with rows replaces the contents, so 5 returned rows leave exactly 5 in the
        // list. Status 0 with a null or empty list, and status 100, show the empty state. Any
        // other status shows the error state.
        if (response.getStatus() == 0) {
            if (response.getIncomeList() == null || response.getIncomeList().size() <= 0) {
                loadingLayout.showEmpty();
            } else {
                list.clear();
                list.addAll(response.getIncomeList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            }
        } else if (response.getStatus() == 100) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String error) {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    public void moreSuccess(InComeResponse response) {
        // The footer is closed as successful before the status is checked. Only status 0 changes
        // anything: an empty page gives the no_more toast, and a non-empty one appends to the
        // rows.
        refreshLayout.finishLoadMore(true);
        if (response.getStatus() == 0) {
            if (response.getIncomeList() == null || response.getIncomeList().size() <= 0) {
                toast(R.string.no_more);
            } else {
                list.addAll(response.getIncomeList());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void moreError(String error) {
        // A failed page closes the footer with the failure flag and only toasts, leaving the rows
        // and the overlay state as they were.
        refreshLayout.finishLoadMore(false);
        toast(R.string.load_fail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // No page number is passed, and the fragment keeps no paging counter of its own.
        presenter.moreVipInCome();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        presenter.getVipInCome();
        mRefreshState = STATE_REFRESHING;
    }

}
