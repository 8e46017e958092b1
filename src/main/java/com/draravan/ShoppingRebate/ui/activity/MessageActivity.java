/*
 * Shows the user's notices in a list with pull-to-refresh, load-more and a LoadingLayout for
 * loading, empty and error states. The presenter fetches notices and answers through the
 * MessageView callbacks: success replaces the list, moreSuccess appends to it, and readSuccess
 * marks the tapped item read. Tapping an item reports it as read and opens MessageDetailActivity
 * with that item, while clickPosition remembers which row to update when the read call returns.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.MessagePresenter;
import com.draravan.ShoppingRebate.mvp.view.MessageView;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity implements MessageView,AdapterView.OnItemClickListener
,OnRefreshListener,OnLoadMoreListener{

    @BindView(R.id.lv_message)
    ListView listView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;

    private MessagePresenter presenter;

    /**
     * Shared with the adapter, so every change is followed by notifyDataSetChanged.
     */
    private List<MessageResponse.NoticeListBean> list = new ArrayList<>();
    private CommonAdapter<MessageResponse.NoticeListBean> adapter;
    /**
     * Index of the last tapped row; readSuccess uses it.
     */
    private int clickPosition = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews() {
        title(R.string.new_message);
        presenter = new MessagePresenter();
        presenter.setMessageView(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        // setLv must run before load, because load calls adapter.notifyDataSetChanged.
        setLv();
        load();
    }

    private void load() {
        loadingLayout.showLoading();
        presenter.getMessages();
        // The old rows are dropped and the loading view is shown while the request is out; success
        // later fills the list.
        list.clear();
        adapter.notifyDataSetChanged();
    }

    private void setLv() {
        adapter = new CommonAdapter<MessageResponse.NoticeListBean>(this,R.layout.item_message,list) {
            @Override
            protected void convert(ViewHolder viewHolder, MessageResponse.NoticeListBean item, int i) {
                ImageView view = (ImageView) viewHolder.getView(R.id.iv_item_message);
                // Read status 0 gets the selected icon and any other value gets the default one.
                if (item.getReadStatus() == 0){
                    view.setImageResource(R.mipmap.ic_message_select);
                } else {
                    view.setImageResource(R.mipmap.ic_message_default);
                }
                viewHolder.setText(R.id.tv_title_message,item.getTitle());
                viewHolder.setText(R.id.tv_content_message,item.getText());
                viewHolder.setText(R.id.tv_time_message,DateUtils.parse4(item.getDate()));
            }


        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        clickPosition = i;
        // The read request and the detail screen start together; the row's icon changes only after
        // readSuccess.
        presenter.readMessage(list.get(i).getId());
       Intent intent =  new Intent(this,MessageDetailActivity.class);
       // The item is passed whole as an extra, so NoticeListBean must be Serializable or
       // Parcelable.
       intent.putExtra("notify_detail",list.get(i));
       startActivity(intent);
    }

    @Override
    public void success(MessageResponse response) {
        // The refresh animation is stopped before the status is examined, so it ends for every
        // outcome.
        refreshLayout.finishRefresh();
        // Status 0 with items replaces the list, status 0 with no items shows the empty view, 100
        // means the login expired, and any other status shows the error view.
        if (response.getStatus() == 0){
            if (response.getNoticeList() != null && response.getNoticeList().size() >0){
                list.clear();
                list.addAll(response.getNoticeList());
                adapter.notifyDataSetChanged();
                loadingLayout.showContent();
            } else {
                loadingLayout.showEmpty();
            }
        } else if (response.getStatus() == 100){
            toast(R.string.login_expired);
            login();
            loadingLayout.showEmpty();
        } else {
            loadingLayout.showError();
        }
    }

    @Override
    public void error(String err) {
        refreshLayout.finishRefresh();
        loadingLayout.showError();
    }

    @Override
    public void moreSuccess(MessageResponse response) {
        refreshLayout.finishLoadMore(true);
        // A non-zero status only ends the load-more animation, leaving the list unchanged and
        // showing no toast.
        if (response.getStatus() == 0){
            if (response.getNoticeList() != null && response.getNoticeList().size() >0){
                list.addAll(response.getNoticeList());
                adapter.notifyDataSetChanged();
            } else {
                toast(R.string.no_more);
            }
        }
    }

    /**
     * Any load-more error ends the animation as failed and is shown as a failed load.
     */
    @Override
    public void moreError(String err) {
        refreshLayout.finishLoadMore(false);
        toast(R.string.load_fail);
    }

    @Override
    public void readSuccess() {
        // Updates the row locally instead of reloading, using the position saved by onItemClick.
        list.get(clickPosition).setReadStatus(1);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void readError(String err) {
        // A failed read is only logged; the row keeps its current read status.
        L.e(err);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Unlike load, this keeps the current rows on screen until success replaces them.
        presenter.getMessages();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        presenter.moreMessage();
    }
}
