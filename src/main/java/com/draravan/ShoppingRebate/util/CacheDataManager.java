/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory. Both public methods walk the directory trees recursively. The size
 * is summed in bytes and turned into a one-decimal string with a KB, MB or GB unit.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * @desc 缓存大小与清除：内部缓存目录和外部缓存目录
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // External cache only counts while storage is mounted; a null external cache directory
        // adds zero through getFolderSize.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    //删除目录下的内容，目录本身保留
    private static void deleteDir(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, so there is nothing
        // to recurse into.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are removed first because File.delete fails on a directory that still
                // has entries.
                deleteDir(file);
            }
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null) {
            return 0;
        }
        File[] files = file.listFiles();
        // A plain file has no listing, so its own length is counted.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }

    private static String getFormatSize(long size) {
        // Anything under one kilobyte, including an empty cache, shows as "0KB".
        if (size < 1024) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int i = 0;
        // Example: 1572864 bytes is 1536.0 KB, divided once more to 1.5, giving "1.5MB"; the unit
        // stops at GB however large the value gets.
        while (value >= 1024 && i < units.length - 1) {
            value /= 1024;
            i++;
        }
        return BigDecimal.valueOf(value).setScale(1, RoundingMode.HALF_UP).toPlainString() + units[i];
    }
}
