/*
 * Shows one RecyclerView list that mixes articles and advertisements. For each position,
 * getItemViewType picks a row kind from the Article entry, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder reads the same kind again to fill that holder. Both
 * article kinds share ArticleHolder, while ads use AdHolder. Clicks on any row go to the optional
 * OnItemClickListener. The list is not copied, so if the caller changes it, the caller must also
 * tell the adapter.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.Article;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.GlideU;

import java.util.List;

public class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Article> list;
    private OnItemClickListener onItemClickListener;

    public ArticleAdapter(Context context, List<Article> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Returns a ListType ordinal. Ad entries are ITEM_TYPE_AD. Articles with a null or empty cover
     * URL are ITEM_TYPE_CONTENT_NO_IMG, and all other articles are ITEM_TYPE_CONTENT.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.get(position).getType() == ListType.ITEM_TYPE_AD){
            return ListType.ITEM_TYPE_AD.ordinal();
        }else {
            if (TextUtils.isEmpty(list.get(position).getArticle().getCoverUrl())){
                return ListType.ITEM_TYPE_CONTENT_NO_IMG.ordinal();
            }else {
                return ListType.ITEM_TYPE_CONTENT.ordinal();
            }
        }
    }

    /**
     * Can be set at any time: each click handler reads this field when the click happens, not when
     * the row is bound.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two article kinds falls through to the ad layout.
        if (viewType == ListType.ITEM_TYPE_CONTENT.ordinal()){
            return new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_news, parent,false));
        }else if (viewType == ListType.ITEM_TYPE_CONTENT_NO_IMG.ordinal()){
            // Uses ArticleHolder as well, so this layout must also have an iv_news view for the
            // binding to succeed. That view is simply never filled.
            return new ArticleHolder(LayoutInflater.from(context).inflate(R.layout.item_news_no_img, parent,false));
        }else {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent,false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Article article = list.get(position);
        // The branch chosen here must match the holder type that onCreateViewHolder built for this
        // view type, or the casts below would fail.
        if (getItemViewType(position) == ListType.ITEM_TYPE_CONTENT.ordinal()){
            ArticleResponse.ArticleListBean articleBean = article.getArticle();
            ArticleHolder articleHolder = (ArticleHolder) holder;
            articleHolder.tvTitle.setText(articleBean.getTitle());
            // The description is the source, four spaces, the formatted read count from AppUtil,
            // and then a fixed label.
            articleHolder.tvDesc.setText(articleBean.getSource() + "    " + AppUtil.getReadCount(articleBean.getReadCount()) + "阅读");
            GlideU.loadPlace(context, articleBean.getCoverUrl(), articleHolder.imageView);
            // The handler captures the position at bind time. If rows are inserted or removed
            // without a rebind, the listener receives the old index.
            articleHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        }else if (getItemViewType(position) == ListType.ITEM_TYPE_CONTENT_NO_IMG.ordinal()){
            ArticleResponse.ArticleListBean articleBean = article.getArticle();
            ArticleHolder articleHolder = (ArticleHolder) holder;
            articleHolder.tvTitle.setText(articleBean.getTitle());
            articleHolder.tvDesc.setText(articleBean.getSource() + "    " + AppUtil.getReadCount(articleBean.getReadCount()) + "阅读");
            articleHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        }else {
            AdResponse.AdListBean ad = article.getAd();
            AdHolder adHolder = (AdHolder) holder;
            adHolder.tvTitle.setText(ad.getTitle());
            // Makes the ad image as wide as AppUtil.getWidth minus 20dp. For example, 1080 px with
            // dip2px turning 20dp into 60 px gives 1020 px. Ad rows need the context to be an
            // Activity, or this cast throws.
            int imageWidth = AppUtil.getWidth((Activity) context) - DensityUtil.dip2px(context, 20);
            // The height is half the width, 510 px in the example above, so ads keep a 2:1 box on
            // any screen.
            adHolder.relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageWidth/2));
            GlideU.loadPlace(context, ad.getImgUrl(), adHolder.imageView);
            adHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null){
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Inner, non-static holder used for both article layouts. ButterKnife fills its fields during
     * construction.
     */
    class ArticleHolder extends RecyclerView.ViewHolder{
        View rootView;
        @BindView(R.id.tv_title_item_news)
        TextView tvTitle;
        @BindView(R.id.tv_desc_item_news)
        TextView tvDesc;
        @BindView(R.id.iv_news)
        ImageView imageView;

        public ArticleHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
