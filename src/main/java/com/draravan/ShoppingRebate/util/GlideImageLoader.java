/*
 * Banner image loader that hands each slide's path to Glide as a URL string.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * @desc 轮播图加载网络图片（地址）
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Paths must be Strings; any other type fails this cast with a ClassCastException.
        Glide.with(context).load((String) path).into(imageView);
    }
}
