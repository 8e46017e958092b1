/*
 * Shows the user's point total and a paged list of point records, filled by ProfilePresenter
 * through the PointView callbacks. initViews registers this activity with the presenter, builds
 * the adapter over the shared list, shows the loading state, hooks up pull-to-refresh and
 * load-more, and then asks for the first page. A first-page result replaces the list contents,
 * while a load-more result appends to them. Each callback first stops its refresh or load-more
 * animation.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.PointView;
import com.draravan.ShoppingRebate.net.response.PointResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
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

public class PointDetailActivity extends BaseActivity implements PointView, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.tv_point_detail)
    TextView tvPoint;
    @BindView(R.id.lv_point_list)
    ListView listView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter<PointResponse.PointListBean> adapter;
    /**
     * Backing list that the adapter reads directly; success clears and refills it and moreSuccess
     * appends to it, so every change must be followed by notifyDataSetChanged.
     */
    private List<PointResponse.PointListBean> list = new ArrayList<>();
    private ProfilePresenter presenter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_point_detail;
    }

    @Override
    protected void initViews() {
        title(R.string.point_detail);
        // The view must be set before getPointList is called so that the result reaches success or
        // error on this activity.
        presenter = new ProfilePresenter();
        presenter.setPointView(this);
        // The adapter is built before any request is made, so it already exists when a callback
        // calls notifyDataSetChanged.
        setList();
        // The loading state stays visible until success or error switches it to content, empty or
        // error.
        loadingLayout.showLoading();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        presenter.getPointList();
    }

    private void setList() {
        adapter = new CommonAdapter<PointResponse.PointListBean>(this, R.layout.item_point, list) {
            @Override
            protected void convert(ViewHolder holder, PointResponse.PointListBean pointListBean, int position) {
                // A plus sign is added only for positive counts, so 5 shows as "+5", -3 shows its
                // own minus sign as "-3", and 0 shows as "0"; the unit suffix follows in each
                // case.
                holder.setText(R.id.tv_title_point, (pointListBean.getPointCount() > 0 ? "+" : "") + pointListBean.getPointCount() + "积分");
                holder.setText(R.id.tv_time_point, DateUtils.parse3(pointListBean.getDate()));
                // Types 1 to 4 share one colour and types 5 to 7 share another, each with its own
                // description; for any other type this method sets no colour or description.
                switch (pointListBean.getPointType()) {
                    case 1:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#349C08"));
                        holder.setText(R.id.tv_desc_point, "阅读文章");
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#349C08"));
                        holder.setText(R.id.tv_desc_point, "观看视频");
                        break;
                    case 3:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#349C08"));
                        holder.setText(R.id.tv_desc_point, "发表评论");
                        break;
                    case 4:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#349C08"));
                        holder.setText(R.id.tv_desc_point, "新用户注册");
                        break;
                    case 5:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#D6051D"));
                        holder.setText(R.id.tv_desc_point, "惩罚扣除");
                        break;
                    case 6:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#D6051D"));
                        holder.setText(R.id.tv_desc_point, "高级用户每日扣除");
                        break;
                    case 7:
                        holder.setTextColor(R.id.tv_title_point, Color.parseColor("#D6051D"));
                        holder.setText(R.id.tv_desc_point, "分享商品");
                        break;
                }
            }
        };
        listView.setAdapter(adapter);
    }

    /**
     * Opens the point rules page.
     */
    @OnClick({R.id.liner_rule_point_detail})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.liner_rule_point_detail:
                Intent intent = new Intent(this, H5Activity.class);
                // The rules address gets keycode 2 and the stored token; if no token is saved, the
                // placeholder is replaced with an empty string.
                intent.putExtra("h5_url", "https://www.rebate-shop.example:12002/#/content/rule/{keycode}/{token}".replace("{keycode}", 2 + "").replace("{token}", App.getSp().getString("token", "")));
                intent.putExtra("rule_title", getString(R.string.task_and_integral_description));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void success(PointResponse data) {
        // The pull animation is stopped before the status is checked, so it ends on every outcome.
        refreshLayout.finishRefresh();
        if (data.getStatus() == 0) {
            // The total is shown whenever the status is 0, even if the page holds no records.
            tvPoint.setText(data.getTotal() + "");
            if(data.getPointList() != null && data.getPointList().size() > 0) {
                // The old rows are cleared only when a non-empty page arrives; an empty result
                // leaves them in the list behind the empty state.
                list.clear();
                list.addAll(data.getPointList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            }
            else{
                loadingLayout.showEmpty();
            }
        } else if (data.getStatus() == 0) {
            // show empty
            loadingLayout.showEmpty();
        } else {
            // Any status other than 0 ends here.
            loadingLayout.showError();
            // show error
        }
    }

    @Override
    public void error(String msg) {
        refreshLayout.finishRefresh();
        // A failed first-page request replaces whatever state was showing with the error view.
        loadingLayout.showError();
    }

    @Override
    public void moreSuccess(PointResponse data) {
        refreshLayout.finishLoadMore();
        if (data.getStatus() == 0) {
            // A non-empty page is appended after the existing rows; an empty page only shows the
            // no-more toast, and the list stays as it is.
            if(data.getPointList() != null && data.getPointList().size() > 0) {
                list.addAll(data.getPointList());
                adapter.notifyDataSetChanged();
            }
            else{
                toast(R.string.no_more);
            }
        }

    }

    @Override
    public void moreError(String msg) {
        // A failed load-more only stops its animation; the rows and the layout state stay as they
        // were.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // A pull-to-refresh issues the same first-page request, so its result goes through success
        // and replaces the list.
        presenter.getPointList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        presenter.morePointList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
