/*
 * Lists the latest activities as image-and-title rows that can be refreshed by pulling down. The
 * list is wired to its adapter first; then an AdPresenter fetches the entries and reports back
 * through success or error, which end the refresh and switch the LoadingLayout between content,
 * empty and error states. Tapping an entry reports the click through the presenter and opens
 * either an in-app page for the entry's id or the entry's own link.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.view.AdView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PersonAdActivity extends BaseActivity implements AdView, OnRefreshListener, AdapterView.OnItemClickListener {
    @BindView(R.id.lv_ad_launch)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;
    private AdPresenter presenter;
    /**
     * Backing list shared with the adapter; it is refilled in place so the adapter's reference
     * stays valid.
     */
    private List<AdResponse.AdListBean> list = new ArrayList<>();
    private CommonAdapter<AdResponse.AdListBean> adapter;
    private boolean showAddClick = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ad_launch;
    }

    @Override
    protected void initViews() {
        title("最新活动");
        // Must precede load, because presenter callbacks refresh the adapter that setLv creates.
        setLv();
        load();
    }

    private void load() {
        presenter = new AdPresenter(this);
        // Only pull-to-refresh is enabled; the list has no paging.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        loadingLayout.showLoading();
        presenter.getAdd(8);
        // The retry button on the error state shows the loading state again and reissues the same
        // request.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingLayout.showLoading();
                presenter.getAdd(8);
            }
        });
    }

    private void setLv() {
        listView.setDivider(getResources().getDrawable(R.drawable.divider_person_ad));
        listView.setDividerHeight(1);
        adapter = new CommonAdapter<AdResponse.AdListBean>(this, R.layout.item_person_ad, list) {
            @Override
            protected void convert(ViewHolder holder, AdResponse.AdListBean bean, int position) {
                holder.setText(R.id.tv_name,bean.getTitle());
                ImageView iv = holder.getView(R.id.iv_item_ad);
                GlideU.loadPlace(context ,bean.getImgUrl(), iv);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void success(List<AdResponse.AdListBean> list) {
        refreshLayout.finishRefresh(true);
        // A null or empty result shows the empty state but leaves the previous entries in the
        // adapter.
        if (list != null && list.size() > 0) {
            this.list.clear();
            this.list.addAll(list);
            adapter.notifyDataSetChanged();
            loadingLayout.showContent();
        }else {
            loadingLayout.showEmpty();
        }

    }

    @Override
    public void error(String t) {
        refreshLayout.finishRefresh(false);
        loadingLayout.showError();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh does not show the loading state; the refresh header stays until success
        // or error finishes it.
        presenter.getAdd(8);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click is reported before navigation, whichever branch then opens the entry.
        presenter.click(list.get(position).getId());
        // When hasUrl is 0, the in-app detail page address is built by putting the id in place of
        // {id} in the template, so id 42 turns {id} into 42. Otherwise the entry's adUrl is handed
        // to whichever app handles ACTION_VIEW.
        if(list.get(position).getHasUrl() == 0){
            Intent intent = new Intent(this,H5NoTitleActivity.class);
            String url = "http://www.rebate-app.example:12002/#/ad/detail/{id}";
            intent.putExtra("h5_url",url.replace("{id}",""+list.get(position).getId()));
            startActivity(intent);
        }else {
            Uri uri = Uri.parse(list.get(position).getAdUrl());
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }

    }
}
