/*
 * Binds order rows in a RecyclerView. Each row shows an image, a title prefixed with a rounded
 * store-type label, the rebate and original prices, the order code and a colored status tag. Rows
 * are built by inflating item_order into a Holder, whose view fields ButterKnife fills through
 * OrderAdapter$Holder_ViewBinding. The constructor stores the list by reference, so after the
 * adapter is notified, getItemCount and binding follow later changes to that list. Row taps are
 * forwarded, with the bound position, to an optional listener.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.net.response.OrderResponse;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.widget.RadiusBackgroundSpan;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    private Context context;
    private List<OrderResponse.OrderListBean> list;

    public OrderAdapter(Context context,List<OrderResponse.OrderListBean> list){
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
    /**
     * This may stay null, and clicks are then ignored. It is read when a tap happens, not at bind
     * time, so a listener set after rows are bound still receives taps.
     */
    private OnItemClickListener onItemClickListener;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the layout_ attributes on the root of
        // item_order are not applied to the row.
        return new Holder(View.inflate(context, R.layout.item_order, null));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        // The position indexes the list directly, so it must lie in 0 to getItemCount() - 1.
        OrderResponse.OrderListBean product = list.get(position);
        GlideU.loadPlace(context, product.getImgUrl(), holder.imageView);
        String title = "";
        // Store types 1 to 3 each pick a label string. Any other type leaves title empty, and the
        // else branch shows the plain product title.
        switch (product.getStoreType()){
            case 1:
                title = context.getString(R.string.taobao);
                break;
            case 2:
                title = context.getString(R.string.jingdong);
                break;
            case 3:
                title = context.getString(R.string.pinduoduo);
                break;
        }
        if(title != null && title.length()>0){
            // The label and the title are joined by a tab. The span below covers only the label
            // characters, so a 2-character label gets the rounded orange background on indices 0
            // and 1 and the tab gets none.
            String name = title+"\t"+product.getTitle();
            SpannableString spannableString = new SpannableString(name);
            RadiusBackgroundSpan radiusBackgroundSpan = new RadiusBackgroundSpan(context.getResources().getColor(R.color.color_orange),10);
            spannableString.setSpan(radiusBackgroundSpan, 0, title.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvTitle.setText(spannableString);
        }else {
            holder.tvTitle.setText(product.getTitle());
        }

        // Both amounts are appended after a yen sign exactly as the bean returns them, with no
        // formatting here.
        holder.tvBackPrice.setText("¥" + product.getBrokerage());
        holder.tvNumber.setText(product.getOrderCode());
        holder.tvPrice.setText("¥" + product.getOldPrice());

        // Only statuses 0, 1 and 2 set the label. Any other value clears the text and background.
        switch (product.getStatusX()){
            case 0:
                holder.tvType.setText(R.string.order_stay_back);
                holder.tvType.setBackgroundResource(R.drawable.shape_order_status_stay_back);
                break;
            case 1:
                holder.tvType.setText(R.string.order_backed);
                holder.tvType.setBackgroundResource(R.drawable.shape_order_status_backed);
                break;
            case 2:
                holder.tvType.setText(R.string.order_refound);
                holder.tvType.setBackgroundResource(R.drawable.shape_order_status_refound);
                break;
            default:
                holder.tvType.setText("");
                holder.tvType.setBackgroundResource(0);
                break;
        }
        // Each bind sets a new listener, which replaces the one a reused row had before. The
        // listener carries the position captured at bind time.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.iv_item_order)
        ImageView imageView;
        @BindView(R.id.tv_title_item_order)
        TextView tvTitle;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_back_price)
        TextView tvBackPrice;
        @BindView(R.id.tv_type_item_order)
        TextView tvType;
        @BindView(R.id.tv_order_number_item_order)
        TextView tvNumber;
        public Holder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
