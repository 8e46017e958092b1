/*
 * Shows one chosen month's withdrawal records in a pull-to-refresh list with load-more turned off.
 * The year and month fields start at the current month. A year-month picker, opened from the time
 * selector, changes them. Every pick and every pull calls load(), which asks the AccountPresenter
 * for that month. success and error then set the rows and the loading overlay, and onDestroy
 * unsubscribes the presenter.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.addapp.pickers.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.mvp.presenter.AccountPresenter;
import com.draravan.ShoppingRebate.mvp.view.WithdrawView;
import com.draravan.ShoppingRebate.net.response.WithdrawResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * description: 按月份的提现记录
 */
public class WithdrawFragment extends BaseFragment implements WithdrawView, OnRefreshListener {

    @BindView(R.id.lv_income)
    ListView listView;
    @BindView(R.id.tv_time_withdraw)
    TextView tvTime;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter<WithdrawResponse.WithdrawListBean> adapter;
    private List<WithdrawResponse.WithdrawListBean> list = new ArrayList<>();
    private DatePicker picker;
    private AccountPresenter presenter;

    /**
     * Selected year and one-based month (1 to 12). load() sends them unchanged, and the picker is
     * preselected from them.
     */
    private int year, month;

    public static WithdrawFragment getInstance() {
        WithdrawFragment withdrawFragment = new WithdrawFragment();
        return withdrawFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_withdraw;
    }

    @Override
    protected void initView(View rootView) {
        // getTime runs first so year and month are set before load() reads them. setLv precedes
        // load so the adapter exists when success notifies it.
        getTime();
        presenter = new AccountPresenter();
        presenter.setWithdrawView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        setPick();
        setLv();
        load();
    }

    private void setPick() {
        picker = new DatePicker(activity, DatePicker.YEAR_MONTH);
        // Selectable range runs from 1970 to 2050. In YEAR_MONTH mode only year and month are
        // offered.
        picker.setRangeStart(1970, 1, 1);
        picker.setRangeEnd(2050, 12, 30);
        picker.setCanLinkage(false);
        picker.setWeightEnable(false);
        picker.setWheelModeEnable(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                tvTime.setText(year + "年" + month + "月");
                WithdrawFragment.this.year = Integer.parseInt(year);
                WithdrawFragment.this.month = Integer.parseInt(month);
                load();
            }
        });
    }

    private void getTime() {
        Calendar instance = Calendar.getInstance();
        year = instance.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added: in March the calendar returns 2 and
        // month becomes 3.
        month = instance.get(Calendar.MONTH) + 1;
        tvTime.setText(year + "年" + month + "月");
    }

    private void setLv() {
        adapter = new CommonAdapter<WithdrawResponse.WithdrawListBean>(activity, R.layout.item_withdraw, list) {

            @Override
            protected void convert(ViewHolder holder, final WithdrawResponse.WithdrawListBean item, int position) {
                ImageView im_item_withdraw = holder.getView(R.id.iv_item_withdraw);
                ImageView iv_statue = holder.getView(R.id.iv_statue);
                ImageView question_item_withdraw = holder.getView(R.id.question_item_withdraw);
                holder.setText(R.id.tv_time_item_withdraw, DateUtils.parse3(item.getDate()));
                holder.setText(R.id.tv_title_item_withdraw, "用户提现-" + item.getAmount() + "元");
                if (item.getWithdrawType() == 1) {
                    Glide.with((Activity) activity).load(R.mipmap.ic_alipay).into(im_item_withdraw);
                    holder.setText(R.id.tv_desc_item_withdraw, "支付宝");
                } else {
                    Glide.with((Activity) activity).load(R.mipmap.ic_weixin).into(im_item_withdraw);
                    holder.setText(R.id.tv_desc_item_withdraw, "微信");
                }
                // Statuses 0 and 1 hide the question icon and status 2 shows it. Visibility is set
                // in each case because rows are recycled. Any other status leaves the previous
                // row's state.
                switch (item.getWithdrawStatus()) {
                    case 0:
                        iv_statue.setImageResource(R.mipmap.ic_stay_back);
                        holder.setText(R.id.tv_status, "处理中...");
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#F88340"));
                        question_item_withdraw.setVisibility(View.GONE);
                        break;
                    case 1:
                        iv_statue.setImageResource(R.mipmap.ic_backed);
                        holder.setText(R.id.tv_status, "成功");
                        question_item_withdraw.setVisibility(View.GONE);
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#52AE66"));
                        break;
                    case 2:
                        iv_statue.setImageResource(R.mipmap.ic_refound);
                        holder.setText(R.id.tv_status, "失败");
                        question_item_withdraw.setVisibility(View.VISIBLE);
                        holder.setTextColor(R.id.tv_status, Color.parseColor("#E9447D"));
                        break;
                }
                // The listener is replaced on every bind, so a recycled row reads the tag of the
                // item it now shows. A null or empty tag shows no toast.
                question_item_withdraw.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getTagX()))
                            toast(item.getTagX());
                    }
                });
            }
        };
        listView.setAdapter(adapter);
    }

    private void load() {
        loadingLayout.showLoading();
        presenter.getWithdraw(year, month);
    }

    @Override
    public void success(WithdrawResponse response) {
        // The refresh header is closed on every result, whether the request came from a pick, a
        // pull or initView.
        refreshLayout.finishRefresh();
        // Status 0 with records replaces the contents. Status 0 with none, or status 100, shows
        // the empty state. Any other status shows the error state.
        if (response.getStatus() == 0) {
            if (response.getWithdrawList() == null || response.getWithdrawList().size() <= 0) {
                loadingLayout.showEmpty();
            } else {
                list.clear();
                list.addAll(response.getWithdrawList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            }
        } else if(response.getStatus()==100){
            loadingLayout.showEmpty();
        }else {
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String error) {
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @OnClick({R.id.view_select_time})
    public void click(View view) {
        if (view.getId() == R.id.view_select_time) {
            onYearMonthPicker();
        }
    }

    public void onYearMonthPicker() {
        // Preselects the wheels with the month currently loaded, so reopening starts from it.
        picker.setSelectedItem(year, month);
        picker.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull reloads the same year and month, showing the loading overlay as well as the
        // refresh header.
        load();
    }
}
