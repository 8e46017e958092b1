/*
 * Shows a mixed list of videos and ads in a RecyclerView. Each entry's ListType ordinal becomes
 * its view type. The content type inflates item_video with a VideoHolder, and every other type
 * inflates item_ad with an AdHolder. Video rows get a title, a play count and a cover image. Ad
 * rows get a title and an image box sized from the screen width at a 2:1 ratio. Taps on either
 * kind of row go to the optional listener with the bound position.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.ListType;
import com.draravan.ShoppingRebate.model.Video;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.GlideU;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Each entry carries a type plus a video or an ad payload; the list is kept by reference.
     */
    private List<Video> list;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnItemClickListener onItemClickListener;

    public VideoAdapter(Context context, List<Video> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal serves as the view type; onCreateViewHolder compares against
        // ITEM_TYPE_CONTENT.ordinal(), so both sides stay consistent.
        return list.get(position).getType().ordinal();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than content, not only an ad type, gets the ad layout.
        if (viewType == ListType.ITEM_TYPE_CONTENT.ordinal()) {
            return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
        } else {
            return new AdHolder(LayoutInflater.from(context).inflate(R.layout.item_ad, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        Video video = list.get(position);
        // The holder class was chosen from this same entry's type, so a VideoHolder always pairs
        // with an entry that has a video payload.
        if (holder instanceof VideoHolder) {
            VideoResponse.VideoListBean videoBean = video.getVideo();
            final VideoHolder videoHolder = (VideoHolder) holder;
            videoHolder.tvTitle.setText(videoBean.getTitle());
            // Wraps the count, formatted by AppUtil.getReadCount, in "播放…次" ("played … times").
            videoHolder.tvDesc.setText("播放" + AppUtil.getReadCount(videoBean.getViewCount()) + "次");
            GlideU.loadPlace(context, videoBean.getCoverImgUrl(), videoHolder.imageView);

            // The listener is set on every bind so a recycled holder reports the position of its
            // current entry.
            videoHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, v);
                    }
                }
            });
        } else {
            AdResponse.AdListBean ad = video.getAd();
            final AdHolder adHolder = (AdHolder) holder;
            adHolder.tvTitle.setText(ad.getTitle());
            // The context must be an Activity or this cast throws; the width is the screen width
            // minus 20dp, so on a 1080px screen where 20dp is 60px the result is 1020.
            int imgWidth = AppUtil.getWidth((Activity) context) - DensityUtil.dip2px(context, 20);
            // The height is half the width, so 1020 gives a 1020×510 box.
            adHolder.relativeLayout.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth / 2));
            GlideU.loadPlace(context, ad.getImgUrl(), adHolder.imageView);

            adHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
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
     * rootView is the whole row and serves as its click target.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvTitle;
        @BindView(R.id.tv_count)
        TextView tvDesc;
        @BindView(R.id.iv_cover)
        ImageView imageView;
        View rootView;

        public VideoHolder(View itemView) {
            super(itemView);
            // rootView is assigned before binding, and bind then searches it for the annotated
            // views.
            this.rootView = itemView;
            ButterKnife.bind(this, rootView);
        }
    }
}
