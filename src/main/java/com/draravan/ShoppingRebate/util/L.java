/*
 * Writes debug, info and error logs under one fixed tag.
 */
package com.draravan.ShoppingRebate.util;

import android.util.Log;

/**
 * @desc 日志
 */
public class L {
    private static final String TAG = "ShoppingRebate";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    //format 中的 {} 换成 arg
    public static void e(String format, String arg) {
        // Every "{}" is replaced: e("id={} ({})", "7") logs "id=7 (7)", and a null arg prints
        // "null".
        Log.e(TAG, format.replace("{}", String.valueOf(arg)));
    }
}
