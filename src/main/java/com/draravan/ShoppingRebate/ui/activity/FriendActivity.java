/*
 * Lists the user's friends in a mode chosen by the int extra "type": 1 and 2 query by search type
 * and time range, and 3 loads today's invites. Pull-to-refresh and load-more are supported.
 * initViews picks the title, registers this activity with a ProfilePresenter, builds the
 * RecyclerView adapter over the shared list, and then calls load(). Refresh results reach success,
 * which replaces the list contents. Load-more results reach moreSuccess, which appends to them. A
 * LoadingLayout switches between loading, content, empty and error states.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.FriendListView;
import com.draravan.ShoppingRebate.net.response.FriendResponse;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.SearchFriendAdapter;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FriendActivity extends BaseActivity implements FriendListView, OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private SearchFriendAdapter adapter;
    private ProfilePresenter presenter;
    /**
     * The adapter reads this same instance, so it is only changed in place.
     */
    private List<FriendResponse.FriendListBean> list;
    private List<String> types;
    private int friendType;

    /**
     * Both dates are set to the moment of construction and are not changed here, so every request
     * for types 1 and 2 passes these fixed millisecond values.
     */
    private Date start;
    private Date end;
    /**
     * Stays 0 in this class and is passed as the first argument of every type 1 and type 2 query.
     */
    private int searchType;

    public FriendActivity() {
        list = new ArrayList<>();
        types = new ArrayList<>();
        start = new Date();
        end = new Date();

        searchType = 0;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_friend;
    }

    @Override
    protected void initViews() {
        title(R.string.my_friend);
        // A missing extra yields 0, which keeps the generic title and makes load() send no
        // request.
        friendType = getIntent().getIntExtra("type", 0);
        if (friendType == 1) {
            title(R.string.my_friend1);
        } else if (friendType == 2) {
            title(R.string.my_friend2);
        } else if (friendType == 3) {
            title("今日邀请的好友");
        }
        // The presenter must exist before load(), which both this method and the retry listener
        // call.
        presenter = new ProfilePresenter();
        presenter.setFriendListView(this);
        setList();

        load();
    }

    private void setList() {
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry shows the loading state and repeats the same request as the first load.
                loadingLayout.showLoading();
                load();
            }
        });

        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        adapter = new SearchFriendAdapter(this, list, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    private void load() {
        // Types 1 and 2 use different presenter calls with the same arguments; type 3 takes no
        // filters; any other value sends nothing.
        if (friendType == 1) {
            presenter.getFriends(searchType, start.getTime(), end.getTime());
        } else if (friendType == 2) {
            presenter.getFriends2(searchType, start.getTime(), end.getTime());
        } else if(friendType == 3){
            //今日邀请的好友
            presenter.getTodayInvite();
        }
    }

    @Override
    public void success(FriendResponse bean) {
        // The refresh indicator is stopped first, whatever the status.
        refreshLayout.finishRefresh();
        if (bean.getStatus() == 0) {
            if (bean.getFriendList() != null && bean.getFriendList().size() > 0) {
                // The old contents are cleared and the new page copied in, so a refresh replaces
                // the list instead of adding to it.
                list.clear();
                list.addAll(bean.getFriendList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                // A successful but empty result shows the empty state, not the error state.
                loadingLayout.showEmpty();
            }
        } else if (bean.getStatus() == 100) {
            // Status 100 and every other non-zero status lead to the same error view.
            loadingLayout.showError();
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String error) {
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onItemClick(int position, View v) {

    }

    @Override
    public void moreSuccess(FriendResponse bean) {
        // The load-more indicator is stopped before the status is checked. An empty page leaves
        // the list unchanged without a message, and a non-zero status shows a toast.
        refreshLayout.finishLoadMore();
        if (bean.getStatus() == 0) {
            if (bean.getFriendList() != null && bean.getFriendList().size() > 0) {
                list.addAll(bean.getFriendList());
                adapter.notifyDataSetChanged();
            }
        } else {
            toast(R.string.load_fail);
        }
    }

    @Override
    public void moreError(String error) {
        refreshLayout.finishLoadMore();
        toast(R.string.load_fail);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        load();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more mirrors load(): types 1 and 2 page with the same search type and dates, and
        // type 3 pages today's invites.
        if (friendType == 1) {
            presenter.loadMoreFriend(searchType, start.getTime(), end.getTime());
        } else if (friendType == 2) {
            presenter.loadMoreFriend2(searchType, start.getTime(), end.getTime());
        }else if(friendType == 3){
            //今日邀请的好友
            presenter.moreTodayInvite();
        }
    }
}
