/*
 * Shows a friend list in a RecyclerView, one item_friend1 row per list entry. Each row gets
 * counts, income, two formats of the registration date, name, avatar, contact text and generation.
 * The mode is fixed at construction. In search mode the number and the detail section are always
 * shown. Otherwise the number is hidden, and the detail section follows a show flag kept on each
 * bean, which a tap on the row flips before that row is rebound.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.net.response.FriendResponse;
import com.draravan.ShoppingRebate.util.DateUtils;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.StringUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class SearchFriendAdapter extends RecyclerView.Adapter<SearchFriendAdapter.Holder> {
    /**
     * Used both to inflate rows and to load avatars.
     */
    private Context context;
    /**
     * Kept by reference, not copied, so row count and binding read the caller's list directly.
     */
    private List<FriendResponse.FriendListBean> list;
    /**
     * Fixed for the adapter's life; it decides between the always-expanded layout and the
     * tap-to-toggle layout.
     */
    private boolean isSearch;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SearchFriendAdapter(Context context, List<FriendResponse.FriendListBean> list, boolean search) {
        this.context = context;
        this.list = list;
        this.isSearch = search;
    }

    @Override
    @NonNull
    public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_friend1, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, final int position) {
        final FriendResponse.FriendListBean friend = list.get(position);
        // Concatenation turns a numeric count into text, since setText given an int looks it up as
        // a string resource id.
        holder.tvFriendCount.setText("" + friend.getFriendCount());
        // The order count is wrapped in parentheses, so 5 is shown as "(5)".
        holder.tvFriendAccount.setText("(" + friend.getOrderCount() + ")");
        holder.tvRegisterDate.setText(DateUtils.parse11(friend.getRegDate()));

        holder.tvFriendAccount1.setText(friend.getIncome());
        // The same registration date is shown twice, once formatted by parse11 and once by
        // parse12.
        holder.tvRegisterDate1.setText(DateUtils.parse12(friend.getRegDate()));

        holder.tvNickName.setText(friend.getName());
        GlideU.loadUser(context, friend.getAvatarUrl(), holder.imageView);
        holder.tvInfo.setText(StringUtil.getQQWXInfo(friend.getQq(), friend.getWx()));
        holder.tvNumber.setText("" + friend.getFriendGeneration());

        // Both visibilities are set on every bind because holders are recycled, and a row hidden
        // for an earlier item would otherwise stay hidden.
        if (isSearch) {
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.relativeInfo.setVisibility(View.VISIBLE);
        } else {
            holder.tvNumber.setVisibility(View.GONE);
            // The flag lives on the bean rather than on the holder, so a row's expanded state
            // survives scrolling and recycling.
            if (friend.isShow()) {
                holder.relativeInfo.setVisibility(View.VISIBLE);
            } else {
                holder.relativeInfo.setVisibility(View.GONE);
            }
        }

        // Outside search mode, tapping an item toggles its detail section
        holder.main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In search mode a tap changes nothing.
                if (!isSearch) {
                    friend.setShow(!friend.isShow());
                    // Rebinding this position runs the visibility logic above with the flipped
                    // flag, which expands or collapses the row.
                    notifyItemChanged(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friend1)
        CircleImageView imageView;
        @BindView(R.id.tv_friend_count)
        TextView tvFriendCount;
        @BindView(R.id.tv_register_date)
        TextView tvRegisterDate;
        @BindView(R.id.tv_register_date1)
        TextView tvRegisterDate1;
        @BindView(R.id.tv_friend_account)
        TextView tvFriendAccount;
        @BindView(R.id.tv_friend_account1)
        TextView tvFriendAccount1;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_nick_name)
        TextView tvNickName;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.relative_info)
        View relativeInfo;
        @BindView(R.id.main_layout)
        View main_layout;

        public Holder(View itemView) {
            super(itemView);
            // Fills the annotated fields from itemView; it must run here, because onBindViewHolder
            // reads those fields.
            ButterKnife.bind(this, itemView);

        }
    }
}
