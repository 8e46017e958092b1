/*
 * Lists the user's ads with pull-to-refresh and a loading, empty or error overlay. initViews first
 * reads the click-count switch from the stored general config, then attaches the adapter to the
 * shared list. It then creates ProfilePresenter and requests the ads. success refills the list and
 * picks the overlay state, while error and retry lead back into the same request.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.MyAdView;
import com.draravan.ShoppingRebate.net.response.MyAdResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyAdActivity extends BaseActivity implements MyAdView, OnRefreshListener {
    @BindView(R.id.lv_ad_launch)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    /**
     * Backing list handed to the adapter. success replaces its contents in place, so the adapter
     * keeps the same reference.
     */
    private List<MyAdResponse.AdListBean> list = new ArrayList<>();
    private CommonAdapter<MyAdResponse.AdListBean> adapter;
    private ProfilePresenter presenter;
    /**
     * Decides whether each row shows its click count. It stays false unless the first config row
     * sets it.
     */
    private boolean showAddClick = false;

    @Override
    protected void initViews() {
        title("我的广告");
        getConfig();
        setLv();
        load();
    }

    private void getConfig() {
        // Only the first GeneralConfig row is read. The flag is set when its showAdClickCount
        // equals 1, and an empty table leaves it false.
        List<GeneralConfig> configList = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (configList != null && configList.size() > 0) {
            showAddClick = configList.get(0).getShowAdClickCount() == 1;
        }
    }

    private void load() {
        presenter = new ProfilePresenter();
        presenter.setMyAdView(this);
        refreshLayout.setEnableRefresh(true);
        // Load-more is off because getMyAds takes no page argument and each result replaces the
        // whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        loadingLayout.showLoading();
        presenter.getMyAds();
        // Retry from the error state shows the loading overlay again and repeats the same request.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingLayout.showLoading();
                presenter.getMyAds();
            }
        });
    }

    private void setLv() {
        adapter = new CommonAdapter<MyAdResponse.AdListBean>(MyAdActivity.this, R.layout.item_ad_launch, list) {
            @Override
            protected void convert(ViewHolder viewholder, MyAdResponse.AdListBean item, int position) {
                ImageView imageView = viewholder.getView(R.id.iv_item_launch);
                GlideU.load(MyAdActivity.this, item.getImgUrl(), imageView);
                // A null title is shown as an empty string.
                viewholder.setText(R.id.tv_title, item.getTitle() == null ? "" : item.getTitle());
                viewholder.setText(R.id.tv_time, "上传时间: " + DateUtils.parse6(item.getPublishDate()));
                TextView tvShowCount = viewholder.getView(R.id.tv_show_count);
                TextView tvClickCount = viewholder.getView(R.id.tv_click_count);
                TextView tvSurplusCount = viewholder.getView(R.id.tv_surplus_date);
                String texShwotCount = "展现量: " + item.getShowCount();
                String textClickCount = "点击量: " + item.getClickCount() + "次";
                String textSurplusCount = "剩余时间: " + item.getValidDays() + "天";
                SpannableString spannableShowCount = new SpannableString(texShwotCount);
                ForegroundColorSpan fShowCount = new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary));
                // The color span starts one character after the first colon and runs to the end,
                // so the label part stays plain. For "剩余时间: 3天" the colon is at index 4, so
                // characters 5 to 7 (the space, 3 and 天) are colored.
                spannableShowCount.setSpan(fShowCount, texShwotCount.indexOf(":") + 1, texShwotCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvShowCount.setText(spannableShowCount);

                SpannableString spannableClickCount = new SpannableString(textClickCount);
                spannableClickCount.setSpan(fShowCount, textClickCount.indexOf(":") + 1, textClickCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvClickCount.setText(spannableClickCount);

                SpannableString spannableSurPlusCount = new SpannableString(textSurplusCount);
                spannableSurPlusCount.setSpan(fShowCount, textSurplusCount.indexOf(":") + 1, textSurplusCount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvSurplusCount.setText(spannableSurPlusCount);
                // The click count is hidden on every row unless the config flag is set.
                tvClickCount.setVisibility(showAddClick ? View.VISIBLE : View.GONE);
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void success(MyAdResponse response) {
        // The refresh indicator is finished for any response, before the status is examined.
        refreshLayout.finishRefresh(true);
        if (response.getStatus() == 0) {
            // A null or empty list shows the empty overlay and leaves the current list contents as
            // they are.
            if (response.getAdList() != null && response.getAdList().size() > 0) {
                list.clear();
                list.addAll(response.getAdList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        } else if (response.getStatus() == 100) { // 登录过期或者token过期
            toast(R.string.login_expired);
            login();
        } else {
            // Any other status shows the error overlay, whose retry listener repeats the request.
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String error) {
        refreshLayout.finishRefresh(false);
        loadingLayout.showError();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The result arrives through success or error, and both end the refresh animation.
        presenter.getMyAds();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ad_launch;
    }
}
