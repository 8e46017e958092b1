/*
 * Lists the user's income records in a pull-to-refresh, load-more list. initView creates an
 * AccountPresenter, registers this fragment as its income view and as the refresh listener, builds
 * the row adapter and starts the first load. Full loads answer through success or error, and
 * further pages through moreSuccess or moreError. The adapter is backed by the same list the
 * callbacks clear and refill, so every change is followed by notifyDataSetChanged. Each row's icon
 * and texts come from its income type, store type and order status.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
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

public class IncomeFragment extends BasePagerFragment implements InComeView, OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.lv_income)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private List<InComeResponse.IncomeListBean> list = new ArrayList<>();
    private AccountPresenter presenter;
    private CommonAdapter<InComeResponse.IncomeListBean> adapter;
    private static final int STATE_REFRESHING = 0x01;//正在刷新
    private static final int STATE_REFRESH_FINISH = 0x02;//刷新完毕
    private int mRefreshState = STATE_REFRESH_FINISH;//刷新状态 默认是刷新完毕

    @Override
    protected int getLayout() {
        return R.layout.fragment_income;
    }

    /**
     * Each call builds a new fragment; no instance is kept.
     */
    public static IncomeFragment getInstance() {
        return new IncomeFragment();
    }

    @Override
    protected void initView(View view) {
        presenter = new AccountPresenter();
        presenter.setInComeView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        setLv();
        // load runs after setLv so the adapter exists before any reply can arrive.
        load();
    }

    private void setLv() {
        adapter = new CommonAdapter<InComeResponse.IncomeListBean>(activity, R.layout.item_income, list) {
            @Override
            protected void convert(ViewHolder holder, InComeResponse.IncomeListBean bean, int position) {
                ImageView iv = holder.getView(R.id.iv_item_income);
                holder.setText(R.id.tv_time_item_income, DateUtils.parse3(bean.getDate()));
                ImageView ivRight = holder.getView(R.id.iv_type_item_income);
                TextView tvRight = holder.getView(R.id.tv_status_item_income);
                // Income types 0 and 1 show a store logo. Store types 1, 2 and 3 pick the logo,
                // and any other store type falls back to the type 1 logo.
                if (bean.getIncomeType() == 0 || bean.getIncomeType() == 1) {
                    switch (bean.getStoreType()) {
                        case 1:
                            Glide.with((Activity) activity).load(R.drawable.ic_taobao).into(iv);
                            break;
                        case 2:
                            Glide.with((Activity) activity).load(R.drawable.ic_jingdong).into(iv);
                            break;
                        case 3:
                            Glide.with((Activity) activity).load(R.drawable.ic_pdd).into(iv);
                            break;
                        default:
                            Glide.with((Activity) activity).load(R.drawable.ic_taobao).into(iv);
                            break;
                    }

                    // Store type 1 shows only the amount with a fixed label, whatever the income
                    // type. Other stores prefix the amount by income type: for example, store 2,
                    // income type 1, amount 5 gives "推广+5元".
                    if (bean.getStoreType() == 1) {
                        holder.setText(R.id.tv_title_item_income, bean.getAmount() + "元");
                        holder.setText(R.id.tv_desc_item_income, "淘宝");
                    } else {
                        if (bean.getIncomeType() == 0) {
                            holder.setText(R.id.tv_title_item_income, "自购+" + bean.getAmount() + "元");
                            holder.setText(R.id.tv_desc_item_income, "自己购买");
                        } else {
                            holder.setText(R.id.tv_title_item_income, "推广+" + bean.getAmount() + "元");
                            holder.setText(R.id.tv_desc_item_income, "推广购买");
                        }
                    }
                } else if (bean.getIncomeType() == 4) {
                    GlideU.loadUser(activity, bean.getAvatarUrl(), iv);
                    holder.setText(R.id.tv_title_item_income, "返利+" + bean.getAmount() + "元");
                    holder.setText(R.id.tv_desc_item_income, "总代理返利");
                } else {
                    GlideU.loadUser(activity, bean.getAvatarUrl(), iv);
                    holder.setText(R.id.tv_title_item_income, "好友奖励+" + bean.getAmount() + "元");
                    holder.setText(R.id.tv_desc_item_income, bean.getDetail());
                }
                // Only order statuses 0, 1 and 2 set the right-hand text, colour and icon. Any
                // other status clears the text and icon.
                switch (bean.getOrderStatus()) {
                    case 0:
                        tvRight.setText(R.string.order_stay_back);
                        tvRight.setTextColor(Color.parseColor("#F88340"));
                        ivRight.setImageResource(R.mipmap.ic_stay_back);
                        break;
                    case 1:
                        tvRight.setText(R.string.order_backed);
                        tvRight.setTextColor(Color.parseColor("#52AE66"));
                        ivRight.setImageResource(R.mipmap.ic_backed);
                        break;
                    case 2:
                        tvRight.setText(R.string.order_refound);
                        tvRight.setTextColor(Color.parseColor("#E9447D"));
                        ivRight.setImageResource(R.mipmap.ic_refound);
                        break;
                    default:
                        // Rows are recycled, so the default case clears the text and icon left
                        // from an earlier status. The text colour is not reset here.
                        tvRight.setText("");
                        ivRight.setImageDrawable(null);
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
    }

    private void load() {
        // The loading state stays until success or error replaces it.
        loadingLayout.showLoading();
        presenter.getInCome();
    }


    @Override
    public void success(InComeResponse response) {
        // Marks the refresh finished. Status 0 with items replaces the list. Status 0 with no
        // items and status 100 both show the empty state, and any other status shows the error
        // state.
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        if (response.getStatus() == 0) {
            if (response.getIncomeList() != null && response.getIncomeList().size() > 0) {
                list.clear();
                list.addAll(response.getIncomeList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        } else if (response.getStatus() == 100) {
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String message) {
        mRefreshState = STATE_REFRESH_FINISH;
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    public void moreSuccess(InComeResponse response) {
        // The load-more indicator closes as successful first. A non-zero status then changes
        // nothing, and an empty page only shows a "no more" toast.
        refreshLayout.finishLoadMore(true);
        if (response.getStatus() == 0) {
            if (response.getIncomeList() != null && response.getIncomeList().size() > 0) {
                list.addAll(response.getIncomeList());
                adapter.notifyDataSetChanged();
            } else {
                toast(R.string.no_more);
            }
        }
    }

    @Override
    public void moreError(String message) {
        // Items already shown stay in place when a further page fails.
        refreshLayout.finishLoadMore(false);
        toast(R.string.load_fail);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page arrives in moreSuccess or moreError.
        presenter.moreInCome();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getInCome();
        // Marks a refresh in progress. success and error both set the state back to finished.
        mRefreshState = STATE_REFRESHING;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChange(boolean b) {

    }

}
