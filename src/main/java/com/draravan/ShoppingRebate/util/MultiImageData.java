/*
 * Holds bitmaps keyed by integer position, so they can be stored in any order and read back by
 * index.
 */
package com.draravan.ShoppingRebate.util;

import android.graphics.Bitmap;
import android.util.SparseArray;

/**
 * @desc 按位置保存合成用的图片
 */
public class MultiImageData {
    private SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public void putBitmap(Bitmap bitmap, int index) {
        bitmaps.put(index, bitmap);
    }

    public Bitmap getBitmap(int index) {
        // Returns null for an index that was never stored.
        return bitmaps.get(index);
    }
}
