/*
 * Shows the user's invitation counts and contributions, a QR code of their promotion link, and the
 * QQ/WeChat contact info for themselves and up to two inviters above them; some users also get a
 * friend search list. ProfilePresenter delivers basic data to success(FriendBasicResponse), and
 * search pages to success(FriendResponse) and moreSuccess. Those two search callbacks share the
 * list field that backs the adapter. Pull to refresh reloads only the basic data, while load-more
 * pages the last search key and is enabled only while the list holds results. Editing the user's
 * own contact info goes through a dialog, and a successful update triggers a fresh basic-data
 * load.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.FriendBasicView;
import com.draravan.ShoppingRebate.mvp.view.FriendListView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.FriendBasicResponse;
import com.draravan.ShoppingRebate.net.response.FriendResponse;
import com.draravan.ShoppingRebate.ui.adapter.SearchFriendAdapter;
import com.draravan.ShoppingRebate.util.SoftInputUtils;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;

public class InviteFriend1Activity extends BaseActivity implements FriendBasicView, OnRefreshListener,
        OnLoadMoreListener, FriendListView {

    @BindView(R.id.pre_layout)
    View layoutPre;        // 母邀请布局
    @BindView(R.id.search_layout)
    View layoutSearch;      //搜索布局
    @BindView(R.id.prepre_layout)
    View layoutPrePre;      // 祖母邀请布局
    @BindView(R.id.tv_friend1)
    TextView tvFriend1;
    @BindView(R.id.tv_friend2)
    TextView tvFriend2;
    @BindView(R.id.tv_friend_total)
    TextView tvTotalFriend;
    @BindView(R.id.tv_today_invited)
    TextView tvTodayInvited;
    @BindView(R.id.tv_today_contribution)
    TextView tvTodayContribution;
    @BindView(R.id.tv_total_contribution)
    TextView tvTotalContribution;
    @BindView(R.id.tv_mark_prepre)
    TextView tvMarkPrePre;
    @BindView(R.id.tv_mark_pre)
    TextView tvMarkPre;
    @BindView(R.id.tv_mark_me)
    TextView tvMarkMe;
    @BindView(R.id.tv_pre_pre)
    TextView tvPrePre;  // 祖母邀请
    @BindView(R.id.tv_pre)
    TextView tvPre;     // 母邀请
    @BindView(R.id.tv_me)
    TextView tvMe;      // 自己邀请
    @BindView(R.id.iv_qr_invited)
    ImageView ivQr;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    RefreshLayout refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    private ProfilePresenter presenter;
    /**
     * Last basic-data response with status 0. It stays null until the first such reply and is read
     * by the contact edit dialog to prefill its fields.
     */
    private FriendBasicResponse response;
    private SharedPreferences sharedPreferences;
    /**
     * Backing list shared with the adapter. A search reply replaces its contents and a load-more
     * reply appends to them.
     */
    private List<FriendResponse.FriendListBean> list = new ArrayList<>();
    private SearchFriendAdapter adapter;
    /**
     * Key of the last search tap, reused by load-more to fetch further pages.
     */
    private String searchKey = "";
    /**
     * Template whose placeholders are filled in initViews. The filled value is encoded into the QR
     * code and passed on to InviteFriend2Activity.
     */
    private String url = "http://www.rebate.example:12002/#/promotion/{imgdata}/{storetype}/{userId}/{productId}";

    @Override
    protected void initViews() {
        title(R.string.invite_friend);
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        presenter = new ProfilePresenter();
        presenter.setFriendBasicView(this);
        presenter.setFriendListView(this);
        presenter.getFriendBasic();
        // Fills the template with store type 0, image data 0, the stored user id (0 when absent)
        // and product id -1.
        url = url.replace("{storetype}", String.valueOf(0))
                .replace("{imgdata}", "0")
                .replace("{userId}", App.getSp().getInt("user_id", 0) + "")
                .replace("{productId}", "-1");
        // Encodes the link into a 500 by 500 pixel QR bitmap with no logo.
        Bitmap bitmap = CodeUtils.createImage(url, 500, 500, null);
        ivQr.setImageBitmap(bitmap);
        setRecycler();
        // The search area shows only when the stored user_leave value is exactly 2.
        if (App.getSp().getInt("user_leave", 0) == 2) {
            layoutSearch.setVisibility(View.VISIBLE);
        } else {
            layoutSearch.setVisibility(View.GONE);
        }

        setMarkWidth();
    }

    /**
     * 设置prepre的宽
     */
    private void setMarkWidth() {
        // measure(0, 0) passes UNSPECIFIED specs, so the width is the text's natural width
        // regardless of the parent.
        tvMarkPrePre.measure(0, 0);        //重新测量
        int wid = tvMarkPrePre.getMeasuredWidth();
        // One params object, at that width plus 10 px, is set on all three mark labels so they
        // line up. For a measured width of 80 px, each label becomes 90 px wide.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                wid + 10,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        tvMarkPrePre.setLayoutParams(params);
        tvMarkPre.setLayoutParams(params);
        tvMarkMe.setLayoutParams(params);
    }

    private void setRecycler() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // Load-more stays off until a search returns results.
        refreshLayout.setEnableLoadMore(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        adapter = new SearchFriendAdapter(this, list, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.invite, R.id.iv_search, R.id.tv_me, R.id.liner_friend1, R.id.liner_friend2, R.id.today_invite})
    public void click(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.invite:
                intent = new Intent(this, InviteFriend2Activity.class);
                intent.putExtra("barcodeUrl", url);
                startActivity(intent);
                break;
            case R.id.iv_search:
                // The key is stored before the empty check, so a tap with empty text also clears
                // the key that load-more uses, though no search is sent.
                searchKey = etSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(searchKey)) {
                    SoftInputUtils.closeSoftInput(this);
                    presenter.searchFriend(searchKey);
                }
                break;
            case R.id.tv_me:
                // Opens the dialog for editing the user's own QQ and WeChat ids.
                showDeleteDialog();
                break;
            case R.id.liner_friend1:
                intent = new Intent(this, FriendActivity.class);
                // The type extra 1, 2 or 3 tells FriendActivity which of the three rows was
                // tapped.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.liner_friend2:
                intent = new Intent(this, FriendActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.today_invite:
                intent = new Intent(this, FriendActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void showDeleteDialog() {
        View view = View.inflate(this, R.layout.edit_info_dialog, null);
        TextView tvSet = view.findViewById(R.id.tv_set);
        final EditText etQQ = view.findViewById(R.id.et_qq);
        final EditText etWx = view.findViewById(R.id.et_wx);
        // Prefills from the last loaded basic data; if none has loaded yet, the fields start
        // empty.
        if (response != null) {
            if (response.getMyQq() != null) {
                etQQ.setText(response.getMyQq());
            }
            if (response.getMyWx() != null) {
                etWx.setText(response.getMyWx());
                // Moves the cursor to the end of the prefilled WeChat id.
                etWx.setSelection(response.getMyWx().length());
            }
        }
        tvSet.setText(R.string.confirm);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qq = etQQ.getText().toString().trim();
                String wx = etWx.getText().toString().trim();
                // At least one id is required, QQ is capped at 20 characters and WeChat at 50. For
                // example, an empty QQ with a 10-character WeChat id passes.
                if (TextUtils.isEmpty(qq) && TextUtils.isEmpty(wx)) {
                    toast("QQ号和微信号必须输入一个");
                    return;
                }
                if (qq.length() > 20) {
                    toast("QQ号过长");
                    return;
                }
                if (wx.length() > 50) {
                    toast("微信号过长");
                    return;
                }
                dialog.dismiss();
                SoftInputUtils.closeSoftInput(InviteFriend1Activity.this);
                // The fields are read and trimmed again, which gives the same values that were
                // checked above.
                presenter.updateQQWX(etQQ.getText().toString().trim(), etWx.getText().toString().trim());
            }
        });
        // The dialog is assigned after the button listeners are built. Those listeners read the
        // dialog field only when clicked, by which time it holds this dialog.
        dialog = new Dialog(this, R.style.ForwardDialog);
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SoftInputUtils.closeSoftInput(InviteFriend1Activity.this);
            }
        });
        dialog.show();
        // The width is set after show(), to two thirds of getWidth().
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = getWidth() * 2 / 3;
        dialog.getWindow().setAttributes(params);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_friend1;
    }

    @Override
    public void success(FriendBasicResponse response) {
        refreshLayout.finishRefresh();
        // A non-zero status keeps the previous response and views and only shows a failure toast.
        if (response.getStatus() == 0) {
            this.response = response;
            tvFriend1.setText(response.getCountLevel1() + "");
            tvFriend2.setText(response.getCountLevel2() + "");
            tvTotalFriend.setText(response.getCountTotal() + "");
            tvTodayInvited.setText(response.getTodayFriendCount() + "");
            tvTodayContribution.setText(response.getTodayAmount());
            tvTotalContribution.setText(response.getTotalAmount());
            GeneralConfig config = null;
            // Only the first stored GeneralConfig row is used. With no rows, config stays null and
            // both inviter rows are hidden.
            List<GeneralConfig> configs = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if (configs != null && configs.size() > 0) {
                config = configs.get(0);
            }
            if (config != null && config.getShowFriendParent() == 1) {
                // Each inviter row is shown only if at least one of its QQ or WeChat ids is
                // non-empty.
                if (TextUtils.isEmpty(response.getParent2Qq()) && TextUtils.isEmpty(response.getParent2Wx())) {
                    layoutPrePre.setVisibility(View.GONE);
                } else {
                    layoutPrePre.setVisibility(View.VISIBLE);
                    tvPrePre.setText(StringUtil.getQQWXInfo(response.getParent2Qq(), response.getParent2Wx()));
                }
                if (TextUtils.isEmpty(response.getParent1Qq()) && TextUtils.isEmpty(response.getParent1Wx())) {
                    layoutPre.setVisibility(View.GONE);
                }
                else {
                    layoutPre.setVisibility(View.VISIBLE);
                    tvPre.setText(StringUtil.getQQWXInfo(response.getParent1Qq(), response.getParent1Wx()));
                }
            } else {
                layoutPrePre.setVisibility(View.GONE);
                layoutPre.setVisibility(View.GONE);
            }
            tvMe.setText(StringUtil.getQQWXInfo(response.getMyQq(), response.getMyWx()));

        } else {
            toast("获取好友信息失败");
        }
    }

    @Override
    public void success(FriendResponse response) {
        // A new search reply replaces the list; on a failed status or a null list it is left
        // empty.
        list.clear();
        if (response.getStatus() == 0 && response.getFriendList() != null) {
            list.addAll(response.getFriendList());
        }
        adapter.notifyDataSetChanged();
        // Load-more is enabled only when this search produced entries.
        if(list.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        }
        else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void error(String message) {
        refreshLayout.finishRefresh();
        toast("获取好友信息失败");
        // Applies the same load-more rule as a search reply, to the list as it already stands.
        if(list.size() > 0) {
            refreshLayout.setEnableLoadMore(true);
        }
        else {
            refreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void updateSuccess(BaseResponse response) {
        if (response.getStatus() == 0) {
            toast("更新成功");
            // Reloads basic data so the user's own contact line and the response read by the
            // dialog reflect the update.
            presenter.getFriendBasic();
        } else {
            toast("更新失败，请重试");
        }
    }

    @Override
    public void updateError(String message) {
        toast("更新失败，请重试");
    }

    @Override
    public void moreSuccess(FriendResponse response) {
        // Appends the next page. A failed or empty page leaves the list and the load-more state
        // unchanged.
        refreshLayout.finishLoadMore();
        if (response.getStatus() == 0 && response.getFriendList() != null) {
            list.addAll(response.getFriendList());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void moreError(String message) {
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        presenter.getFriendBasic();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page for the last search key; this is reachable only after a search
        // has enabled load-more.
        presenter.searchMoreFriend(searchKey);
    }
}
