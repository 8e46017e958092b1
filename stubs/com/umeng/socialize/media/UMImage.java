// Stand-in for UMeng's UMImage: a shared image from a resource, a bitmap or a file.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UMImage extends BaseMediaObject {
    public enum CompressStyle { SCALE, QUALITY }

    /**
     * No compression is done here, so this setting changes nothing, unlike in the real SDK.
     */
    public CompressStyle compressStyle = CompressStyle.SCALE;
    private final Context context;
    private final int resId;
    private final Bitmap bitmap;

    private UMImage(Context context, String path, int resId, Bitmap bitmap) {
        super(path);
        this.context = context;
        this.resId = resId;
        this.bitmap = bitmap;
    }

    public UMImage(Context context, int resId) {
        this(context, null, resId, null);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this(context, null, 0, bitmap);
    }

    public UMImage(Context context, File file) {
        this(context, file.getAbsolutePath(), 0, null);
    }

    public Bitmap asBitmap() {
        if (bitmap != null) {
            return bitmap;
        }
        return toUrl() != null ? BitmapFactory.decodeFile(toUrl()) : BitmapFactory.decodeResource(context.getResources(), resId);
    }
}
