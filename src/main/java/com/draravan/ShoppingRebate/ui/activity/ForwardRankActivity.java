/*
 * Shows last month's forwarding ranking: the first three entries fill three fixed podium slots
 * (avatar, phone text, amount), and the rest fill a ListView below. initViews sets the title,
 * builds the list adapter, sizes the podium images from getWidth(), then asks a ProfilePresenter
 * for the ranking. The presenter answers through success or error. The adapter and success share
 * the list field, so success changes that list in place and notifies the adapter. The presenter is
 * unsubscribed in onDestroy.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.ForwardRankView;
import com.draravan.ShoppingRebate.net.response.ForwardRankResponse;
import com.draravan.ShoppingRebate.util.GlideU;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ForwardRankActivity extends BaseActivity implements ForwardRankView {
    /**
     * Created in load(); onDestroy calls unSubscribe on it, so initViews must have run before the
     * activity is destroyed.
     */
    private ProfilePresenter presenter;

    @BindView(R.id.lv_forward_rank)
    ListView listView;

    @BindView(R.id.iv1_froward_rank)
    CircleImageView iv1;
    @BindView(R.id.iv2_froward_rank)
    CircleImageView iv2;
    @BindView(R.id.iv3_froward_rank)
    CircleImageView iv3;
    @BindView(R.id.iv_bg1_forward_rank)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2_forward_rank)
    ImageView ivBg2;
    @BindView(R.id.iv_bg3_forward_rank)
    ImageView ivBg3;

    @BindView(R.id.view_avatar1_forward_rank)
    View view1;
    @BindView(R.id.view_avatar2_forward_rank)
    View view2;
    @BindView(R.id.view_avatar3_forward_rank)
    View view3;

    @BindView(R.id.tv_name1_forward_rank)
    TextView tvName1;
    @BindView(R.id.tv_name2_forward_rank)
    TextView tvName2;
    @BindView(R.id.tv_name3_forward_rank)
    TextView tvName3;
    @BindView(R.id.tv_price1_forward_rank)
    TextView tvPrice1;
    @BindView(R.id.tv_price2_forward_rank)
    TextView tvPrice2;
    @BindView(R.id.tv_price3_forward_rank)
    TextView tvPrice3;

    /**
     * Holds the entries from rank 4 onward. The adapter reads this same instance, so it must only
     * be changed in place, never reassigned.
     */
    private List<ForwardRankResponse.WithdrawListBean> list;
    private CommonAdapter<ForwardRankResponse.WithdrawListBean> adapter;

    public ForwardRankActivity() {
        list = new ArrayList<>();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forward_rank;
    }

    @Override
    protected void initViews() {
        title(R.string.last_month_forward_rank);
        // The adapter is attached before load() so success can fill the list whenever the result
        // arrives.
        setLv();
        setImageLayout();
        load();
    }

    /**
     * Scales the podium images against a 750-unit reference width: for getWidth() = 1080, size2 =
     * 138*1080/750 = 198 and width2 = 198*132/104 = 251. Likewise size1 = 158*1080/750 = 227 and
     * width1 = 227*155/119 = 295. All steps use integer division, so fractions are dropped.
     */
    private void setImageLayout() {
        int width = getWidth();
        int size2 = 138 * width / 750;
        int width2 = size2 * 132 / 104;

        int size1 = 158 * width / 750;
        int width1 = size1 * 155 / 119;

        // The FrameLayout.LayoutParams constructor takes width then height, so width1 and width2
        // are the heights of the backgrounds. The first slot gets the larger size, and slots two
        // and three share the smaller one.
        ivBg1.setLayoutParams(new FrameLayout.LayoutParams(size1, width1));
        ivBg2.setLayoutParams(new FrameLayout.LayoutParams(size2, width2));
        ivBg3.setLayoutParams(new FrameLayout.LayoutParams(size2, width2));

        // The avatars are made square and bottom-aligned. The cast requires each avatar's parent
        // to be a FrameLayout.
        FrameLayout.LayoutParams lp1 = ((FrameLayout.LayoutParams) iv1.getLayoutParams());
        lp1.width = size1;
        lp1.height = size1;
        lp1.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams lp2 = ((FrameLayout.LayoutParams) iv2.getLayoutParams());
        lp2.width = size2;
        lp2.height = size2;
        lp2.gravity = Gravity.BOTTOM;
        FrameLayout.LayoutParams lp3 = ((FrameLayout.LayoutParams) iv3.getLayoutParams());
        lp3.width = size2;
        lp3.height = size2;
        lp3.gravity = Gravity.BOTTOM;
    }

    private void load() {
        //上个月转发排行
        presenter = new ProfilePresenter();
        // The view must be registered before getForwardRank so the presenter has somewhere to
        // deliver the result.
        presenter.setForwardRankView(this);
        presenter.getForwardRank();
    }

    private void setLv() {
        // Each row shows an avatar, a rank number, a phone text and an amount for one entry of
        // list.
        adapter = new CommonAdapter<ForwardRankResponse.WithdrawListBean>(this, R.layout.item_forward_rank, list) {
            @Override
            protected void convert(ViewHolder viewHolder, ForwardRankResponse.WithdrawListBean item, int i) {
                CircleImageView iv = viewHolder.getView(R.id.iv_item_forward_rank);
                GlideU.loadUser(ForwardRankActivity.this, item.getAvatarUrl(), iv);
                TextView tvIndex = viewHolder.getView(R.id.tv_index);
                TextView tvPhone = viewHolder.getView(R.id.tv_phone);
                TextView tvForward = viewHolder.getView(R.id.tv_amount);

                // Positions start at 0, but the first three ranks sit on the podium, so position 0
                // shows rank 4.
                tvIndex.setText((i + 4) + "");
                // A null phone number is shown as empty text here.
                tvPhone.setText(item.getPhoneNum() == null ? "" : item.getPhoneNum());
                tvForward.setText(item.getAmount());
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    public void success(ForwardRankResponse bean) {
        // Only status 0 with a non-empty list changes the screen; any other status, or a null or
        // empty list, leaves every view as it was.
        if (bean.getStatus() == 0) {
            if (bean.getWithdrawList() != null && bean.getWithdrawList().size() > 0) {
                List<ForwardRankResponse.WithdrawListBean> beanList = bean.getWithdrawList();

                // One entry hides slots two and three, and two entries hide slot three. Three or
                // more entries fill all slots, and only that branch refills the list below, with
                // entries 4 onward. With exactly three entries, subList(3, 3) is empty.
                if (beanList.size() == 1) {
                    GlideU.loadUser(this, beanList.get(0).getAvatarUrl(), iv1);
                    tvName1.setText(beanList.get(0).getPhoneNum());
                    tvPrice1.setText(beanList.get(0).getAmount());

                    view2.setVisibility(View.GONE);
                    view3.setVisibility(View.GONE);
                } else if (beanList.size() == 2) {
                    GlideU.loadUser(this, beanList.get(0).getAvatarUrl(), iv1);
                    GlideU.loadUser(this, beanList.get(1).getAvatarUrl(), iv2);
                    tvName1.setText(beanList.get(0).getPhoneNum());
                    tvPrice1.setText(beanList.get(0).getAmount());
                    tvName2.setText(beanList.get(1).getPhoneNum());
                    tvPrice2.setText(beanList.get(1).getAmount());

                    view3.setVisibility(View.GONE);
                } else {
                    GlideU.loadUser(this, beanList.get(0).getAvatarUrl(), iv1);
                    GlideU.loadUser(this, beanList.get(1).getAvatarUrl(), iv2);
                    GlideU.loadUser(this, beanList.get(2).getAvatarUrl(), iv3);
                    tvName1.setText(beanList.get(0).getPhoneNum());
                    tvPrice1.setText(beanList.get(0).getAmount());
                    tvName2.setText(beanList.get(1).getPhoneNum());
                    tvPrice2.setText(beanList.get(1).getAmount());
                    tvName3.setText(beanList.get(2).getPhoneNum());
                    tvPrice3.setText(beanList.get(2).getAmount());

                    //下面的列表
                    List<ForwardRankResponse.WithdrawListBean> beans = beanList.subList(3, beanList.size());

                    // Cleared and refilled in place because the adapter holds this very list.
                    list.clear();
                    list.addAll(beans);
                    adapter.notifyDataSetChanged();
                }

                // Fewer than four entries leave list empty, so the list view is hidden.
                if(list.size() == 0){
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void error(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes load() has already assigned presenter through initViews.
        presenter.unSubscribe();
    }
}
