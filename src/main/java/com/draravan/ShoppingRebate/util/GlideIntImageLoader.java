/*
 * Banner image loader that hands each slide's path to Glide as an Integer drawable resource id.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * @desc 轮播图加载本地图片（资源 id）
 */
public class GlideIntImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths must be Integers; a String path fails this cast with a ClassCastException.
        Glide.with(context).load((Integer) path).into(imageView);
    }
}
