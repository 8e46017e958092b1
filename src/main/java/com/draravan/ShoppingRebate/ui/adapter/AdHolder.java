/*
 * Holds the views of one advertisement row: its title, its image and the layout that wraps the
 * image, all looked up by ButterKnife when the holder is built.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draravan.ShoppingRebate.R;

public class AdHolder extends RecyclerView.ViewHolder {
    View rootView;
    @BindView(R.id.tv_title_ad)
    TextView tvTitle;
    @BindView(R.id.iv_item_ad)
    ImageView imageView;
    @BindView(R.id.relative)
    RelativeLayout relativeLayout;
    public AdHolder(View itemView) {
        super(itemView);
        // The whole row is kept so the adapter can make the entire item clickable.
        rootView = itemView;
        ButterKnife.bind(this, itemView);
    }
}
