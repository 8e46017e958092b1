/*
 * Shows the red-pack history in a ListView inside a SmartRefreshLayout that supports
 * pull-to-refresh and load-more. initView attaches RedPresenter and calls load for the first list.
 * Results from redHistory arrive in historySuccess, historyEmpty or historyError, which replace
 * the list and end the refresh. Results from moreHistory arrive in the historyMore callbacks,
 * which append rows and end load-more. The presenter is asked for further rows with no page
 * argument from here.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BasePagerFragment;
import com.draravan.ShoppingRebate.mvp.presenter.RedPresenter;
import com.draravan.ShoppingRebate.mvp.view.RedHistoryView;
import com.draravan.ShoppingRebate.net.response.RedPackHistoryResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RedHistoryFragment extends BasePagerFragment implements RedHistoryView, OnLoadMoreListener, OnRefreshListener {


    @BindView(R.id.lv_income)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private CommonAdapter<RedPackHistoryResponse.DataBean> adapter;

    private RedPresenter presenter;

    private List<RedPackHistoryResponse.DataBean> list = new ArrayList<>();

    /**
     * Each call builds a new fragment, unlike the shared instances the other fragments here keep.
     */
    public static RedHistoryFragment getInstance() {
        return new RedHistoryFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_income;
    }

    @Override
    protected void initView(View view) {
        presenter = new RedPresenter();
        presenter.setRedHistoryView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setLv();
        load();
    }


    private void setLv() {
        // The adapter shares list, so the callbacks below change that list and then notify.
        adapter = new CommonAdapter<RedPackHistoryResponse.DataBean>(activity, R.layout.item_red_pack_history, list) {
            @Override
            protected void convert(ViewHolder viewHolder, RedPackHistoryResponse.DataBean item, int position) {
                ImageView imageView = viewHolder.getView(R.id.iv_item_withdraw);
                ImageView ivStatus = viewHolder.getView(R.id.iv_statue);
                // Time and description both come from the item's robDate, formatted by two
                // different DateUtils helpers.
                viewHolder.setText(R.id.tv_time_item_withdraw, DateUtils.parse5(item.getRobDate()));
                viewHolder.setText(R.id.tv_title_item_withdraw, "抢到" + item.getAmount() + "元");
                Glide.with((Activity) activity).load(R.mipmap.red_pack_icon).into(imageView);
                viewHolder.setText(R.id.tv_desc_item_withdraw, DateUtils.parse10(item.getRobDate()) + "月红包雨");
                // Every row gets the same status icon, text and colour, whatever the item holds.
                ivStatus.setImageResource(R.mipmap.ic_backed);
                viewHolder.setText(R.id.tv_status, "已到账");
                viewHolder.setTextColor(R.id.tv_status, Color.parseColor("#52AE66"));
            }
        };
        listView.setAdapter(adapter);

    }

    private void load() {
        // The loading state covers the first request until one of the history callbacks replaces
        // it.
        loadingLayout.showLoading();
        presenter.redHistory();
    }


    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
        // This only marks a refresh as in progress; the first request was already sent from
        // initView.
        mRefreshState = STATE_REFRESHING;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.moreHistory();
    }

    private final static int STATE_REFRESHING = 1, STATE_REFRESH_FINISH = 2;
    private int mRefreshState = STATE_REFRESH_FINISH;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A pull-to-refresh makes the same request as the first load, so its answer also goes
        // through historySuccess, historyEmpty or historyError.
        presenter.redHistory();
        mRefreshState = STATE_REFRESHING;
    }

    @Override
    public void historySuccess(List<RedPackHistoryResponse.DataBean> dataBeans) {
        // The refresh spinner is ended on every outcome of redHistory, so a pull never stays
        // stuck.
        refreshLayout.finishRefresh();
        mRefreshState = STATE_REFRESH_FINISH;
        loadingLayout.showContent();
        // A refresh replaces all rows, dropping any that load-more appended.
        list.clear();
        list.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void historyEmpty() {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        loadingLayout.showEmpty();
    }

    @Override
    public void historyError(String msg) {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    public void historyMoreSuccess(List<RedPackHistoryResponse.DataBean> dataBeans) {
        refreshLayout.finishLoadMore();
        // Load-more appends, so rows from earlier pages stay in place.
        list.addAll(dataBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void historyMoreEmpty() {
        // An empty next page keeps the rows already shown and only ends the spinner with a toast.
        refreshLayout.finishLoadMore();
        toast(R.string.no_more);
    }

    @Override
    public void historyMoreError(String msg) {
        // A failed load-more keeps the current rows instead of switching to the error state.
        refreshLayout.finishLoadMore();
        toast(R.string.load_fail);
    }
}
