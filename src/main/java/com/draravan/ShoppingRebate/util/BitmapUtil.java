/*
 * Returns reduced copies of a bitmap: one scaled to a quarter of each side, and one decoded again
 * after a JPEG round trip at a chosen quality.
 */
package com.draravan.ShoppingRebate.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;

public class BitmapUtil {

    //缩小到四分之一边长，做缩略图
    public static Bitmap compressMatrix(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // A 1000×800 source becomes 250×200; the last createBitmap argument turns on filtering for
        // smoother scaling.
        matrix.setScale(0.25f, 0.25f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    //按 JPEG 质量压缩
    public static Bitmap compressQuality(Bitmap bitmap, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality runs from 0 to 100; the decoded result keeps the original dimensions and loses
        // only image detail.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
