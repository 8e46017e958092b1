/*
 * Thin wrappers over Glide that load a URL or a resource into an ImageView. They differ only in
 * the placeholder, the error drawable and whether the fade animation is used.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class GlideU {

    public static void load(Context context, String url, ImageView imageView) {
        // Plain load with no placeholder or error drawable.
        Glide.with(context).load(url).into(imageView);
    }

    //加载时和失败时显示占位色
    public static void loadPlace(Context context, String url, ImageView imageView) {
        // The same light grey drawable is both placeholder and error image, so a failed load looks
        // the same as one still in progress.
        Glide.with(context).load(url)
                .placeholder(new ColorDrawable(Color.parseColor("#EEEEEE")))
                .error(new ColorDrawable(Color.parseColor("#EEEEEE")))
                .into(imageView);
    }

    //头像：不用渐显动画，圆形头像控件才能显示
    public static void loadUser(Context context, String url, ImageView imageView) {
        // Light grey covers both the loading and the failed state.
        Glide.with(context).load(url)
                .placeholder(new ColorDrawable(Color.LTGRAY))
                .error(new ColorDrawable(Color.LTGRAY))
                .dontAnimate()
                .into(imageView);
    }

    public static void loadUser(Context context, int res, ImageView imageView) {
        // A local resource gets no placeholder or error drawable, only the disabled animation.
        Glide.with(context).load(res).dontAnimate().into(imageView);
    }
}
