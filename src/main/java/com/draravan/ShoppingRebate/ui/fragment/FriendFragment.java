/*
 * Shows a refreshable, pageable list of products shared by friends, which the user can open,
 * promote, collect or uncollect. initView sets up a ProductPresenter for the list and unread-share
 * calls, and two CollectionPresenters, one for adds and one for removes. Replies come back through
 * the view callbacks, which change the shared list and redraw the adapter. Each collect request
 * queues its tapped bean, and the matching callback polls it, so replies must arrive in request
 * order. EventBus events for login, logout and collect changes elsewhere update the list, and
 * becoming visible reloads it.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.mvp.presenter.CollectionPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.mvp.view.ProductFriendView;
import com.draravan.ShoppingRebate.mvp.view.UnreadShareView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.ProductFriendResponse;
import com.draravan.ShoppingRebate.ui.activity.ExtensionActivity;
import com.draravan.ShoppingRebate.ui.activity.ProductDetail1Activity;
import com.draravan.ShoppingRebate.ui.adapter.FriendAdapter;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.ui.adapter.OnItemCollectionListener;
import com.draravan.ShoppingRebate.ui.adapter.ProductAdapter;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;
import com.draravan.ShoppingRebate.util.event.FriendMessageEvent;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFragment extends BaseFragment implements OnLoadMoreListener, OnRefreshListener,
        ProductFriendView, OnItemClickListener, ProductAdapter.OnExtensionClickListener, UnreadShareView, OnItemCollectionListener {

    @BindView(R.id.recycler_friend)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout_friend)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout_friend)
    LoadingLayout loadingLayout;
    private ProductPresenter presenter;
    private List<ProductFriendResponse.ProductListBean> list = new ArrayList<>();
    private FriendAdapter adapter;
    /**
     * Shared instance returned by getInstance. onDestroy resets it only if it is still this
     * fragment, so the next getInstance call builds a fresh fragment.
     */
    private static FriendFragment instance;
    private SharedPreferences sp;
    private CollectionPresenter collectionPresenter1;
    private CollectionPresenter collectionPresenter2;
    /**
     * Row of the latest remove request. The tapped items wait in order of their requests, so each
     * callback updates the item that was tapped.
     */
    private int deleteCollectionPosition;
    /**
     * Beans waiting for an add reply, oldest first. collectSuccess and collectError each poll one,
     * so the queue stays matched only while every request yields exactly one of them.
     */
    private final LinkedList<ProductFriendResponse.ProductListBean> addCollectionBeans = new LinkedList<>();
    /**
     * Beans waiting for a remove reply, polled the same way by deleteCollectionView's two
     * callbacks.
     */
    private final LinkedList<ProductFriendResponse.ProductListBean> deleteCollectionBeans = new LinkedList<>();

    /**
     * 加入收藏
     */
    private CollectionView addCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse response) {
            // The bean is polled before the status is checked, so a rejected add still leaves the
            // queue matched. On status 0, the parsed tag becomes the wish item id, and
            // onItemCollectionClick then treats the product as collected because the id is
            // non-zero.
            ProductFriendResponse.ProductListBean bean = addCollectionBeans.poll();
            if (response.getStatus() == 0) {
                bean.getProduct().setWishItemId(StringUtil.parse(response.getTag()));
                adapter.notifyDataSetChanged();
                toast(R.string.collect_success);
            } else {
                toast(R.string.collect_fail);
            }
        }

        @Override
        public void collectError(String message) {
            // Drops the failed request's bean so the next reply lines up with the next queued
            // bean.
            addCollectionBeans.poll();
            toast(R.string.collect_fail);
        }
    };

    /**
     * 取消收藏
     */
    private CollectionView deleteCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse response) {
            ProductFriendResponse.ProductListBean bean = deleteCollectionBeans.poll();
            if (response.getStatus() == 0) {
                // Zero is the "not collected" value tested in onItemCollectionClick, so the next
                // tap on this row sends an add again.
                bean.getProduct().setWishItemId(0);
                adapter.notifyDataSetChanged();
                toast(R.string.cancel_collect_success);
            } else {
                toast(R.string.cancel_collect_fail);
            }
        }

        @Override
        public void collectError(String message) {
            // Drops the failed removal's bean so later replies pair with the right beans.
            deleteCollectionBeans.poll();
            toast(R.string.cancel_collect_fail);
        }
    };

    /**
     * 懒汉式
     */
    public static FriendFragment getInstance() {
        // Returns the same fragment on every call until onDestroy clears the field; after that, a
        // new one is built.
        if (instance == null) {
            instance = new FriendFragment();
        }
        return instance;
    }

    @Override
    protected void initView(View view) {
        sp = App.getSp();
        // Presenters are created here, before any refresh, load-more or visibility callback can
        // call them. setRecycler then attaches this fragment as listener to the bound views.
        presenter = new ProductPresenter();
        presenter.setProductFriendView(this);
        presenter.setUnreadShareView(this);
        // Adds and removes use separate presenters so that each kind of reply reaches its own view
        // and its own queue.
        collectionPresenter1 = new CollectionPresenter();
        collectionPresenter2 = new CollectionPresenter();
        collectionPresenter1.setCollectionView(addCollectionView);
        collectionPresenter2.setCollectionView(deleteCollectionView);
        setRecycler();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_friend;
    }

    private void load() {
        // The loading state stays until productSuccess or productError replaces it with content,
        // empty or error.
        loadingLayout.showLoading();
        presenter.getProductFriend();
    }

    private void setRecycler() {
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);

        // Retry from the error state runs the full load, including the loading indicator.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        // The adapter is given this same list object, so the in-place clear and addAll in the
        // callbacks appear once notifyDataSetChanged runs.
        adapter = new FriendAdapter(activity, list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnExtensionClickListener(this);
        adapter.setOnItemCollectionListener(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The next page arrives in moreProductSuccess, or in moreProductEmpty when nothing is
        // left.
        presenter.loadMoreGetProductFriend();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getProductFriend();
    }

    @Override
    public void productSuccess(ProductFriendResponse response) {
        // The refresh indicator is closed as successful even for a non-zero status. The outcome
        // shows in loadingLayout instead. The list is replaced only when the reply holds at least
        // one product; a null or empty list shows the empty state and keeps the old items.
        refreshLayout.finishRefresh(true);
        if (response.getStatus() == 0) {
            if (response.getProductList() != null && response.getProductList().size() > 0) {
                list.clear();
                list.addAll(response.getProductList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        } else if (response.getStatus() == 100) {
            // Status 100 is shown as an error that asks the user to log in. Any other non-zero
            // status gets a toast and the plain error state.
            loadingLayout.showError("加载失败，请先登录");
        } else {
            toast("加载失败，请重试");
            loadingLayout.showError();
        }
    }

    @Override
    public void productError(String message) {
        refreshLayout.finishRefresh(false);
        loadingLayout.showError();
    }

    @Override
    public void moreProductSuccess(List<ProductFriendResponse.ProductListBean> list) {
        // Appends to the current items, so a page of 20 after 20 loaded gives 40 rows.
        this.list.addAll(list);
        adapter.notifyDataSetChanged();
        refreshLayout.finishLoadMore(true);
    }

    @Override
    public void moreProductError(String message) {
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void moreProductEmpty() {
        refreshLayout.finishLoadMore(true);
        toast(R.string.no_more);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent e) {
        // Refetches after login, so the list is loaded for the newly logged-in user.
        presenter.getProductFriend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PersonFragment f) {
        adapter.initConfig();
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LogoutEvent e) {
        // Logout only resets the adapter's configuration and redraws every row. The list itself is
        // not refetched.
        adapter.initConfig();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, View v) {
        Intent intent = new Intent(activity, ProductDetail1Activity.class);
        // The adapter draws this same list, so the tapped position indexes it directly.
        intent.putExtra("product", list.get(position).getProduct());
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All three presenters are unsubscribed so that no reply reaches views or queues after the
        // fragment is destroyed.
        presenter.unSubscribe();
        collectionPresenter1.unSubscribe();
        collectionPresenter2.unSubscribe();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible does work here; hiding the fragment does nothing.
        if (!hidden) {
            /* 每次可见重新加载一下 */
            presenter.getProductFriend();
            /* 发送消息事件 */
            EventBus.getDefault().post(new FriendMessageEvent());
            /* 清除当前登录用户未读的分享消息 */
            presenter.readShareCount();
        }
    }

    @Override
    public void onExtensionClick(View v, int position) {
        Intent intent = new Intent(activity, ExtensionActivity.class);
        // Looks up the product the same way as onItemClick but opens the promotion screen.
        intent.putExtra("product", list.get(position).getProduct());
        startActivity(intent);
    }

    @Override
    public void success(BaseResponse response) {
        /* 清除分享未读消息接口 */
        L.i("清除分享未读" + response.getStatus());
    }

    @Override
    public void error(String message) {

    }

    @Override
    public void onItemCollectionClick(int position) {
        // A user who is not logged in gets a toast and the host's login flow, and no request is
        // sent. The cast requires the host activity to be a BaseActivity.
        if (!sp.getBoolean("isLogin", false)) {
            toast(R.string.login_expired);
            ((BaseActivity) activity).login();
            return;
        }
        /* 看是否是收藏 */
        if (list.get(position).getProduct().getWishItemId() == 0) {
            // The bean is queued before the request so the reply can find it.
            addCollectionBeans.add(list.get(position));
            collectionPresenter1.add(list.get(position).getProduct().getStoreType(), list.get(position).getProduct().getId());
        } else {
            // The local list declared below shadows the field, which is why the field is reached
            // through this.list.
            deleteCollectionPosition = position;
            deleteCollectionBeans.add(this.list.get(position));
            List<Integer> list = new ArrayList<>();
            list.add(this.list.get(deleteCollectionPosition).getProduct().getWishItemId());
            // changeStatus takes a list of wish item ids. Only the tapped row's id is sent here.
            collectionPresenter2.changeStatus(3, list);
        }
    }

    /**
     * 更新收藏状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CollectUpdateEvent event) {
        // Syncs collect state that changed on another screen. Every product whose id matches
        // and whose wish item id differs is updated.
        for (ProductFriendResponse.ProductListBean bean : list) {
            if (bean.getProduct().getId().equals(event.getProductId())) {
                if (bean.getProduct().getWishItemId() != event.getWishItemId()) {
                    bean.getProduct().setWishItemId(event.getWishItemId());
                    // Redraws once for each product that actually changed, so a matching event
                    // with an unchanged wish item id costs nothing.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
