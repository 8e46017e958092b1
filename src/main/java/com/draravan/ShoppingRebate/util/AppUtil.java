/*
 * Static helpers for screen size, package version and install checks, list shuffling, and number
 * formatting with BigDecimal for counts and money.
 */
package com.draravan.ShoppingRebate.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Collections;
import java.util.List;

public class AppUtil {

    //屏幕宽度（像素）
    public static int getWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    //屏幕高度（像素）
    public static int getHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static String getVerName(Context context) {
        try {
            // Reads this app's own package, so the catch returns "" only if that lookup fails.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    //手机中是否安装了该应用
    public static boolean hasApp(Context context, String packageName) {
        try {
            // Any NameNotFoundException means the app is not installed; flags 0 requests no extra
            // package details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //阅读数、销量：一万以上显示为 x.x万
    public static String getReadCount(int count) {
        // Counts below 10000, including negatives, are returned unchanged.
        if (count < 10000) {
            return String.valueOf(count);
        }
        // Truncates to one decimal: 12345 gives 1.2345, cut to 1.2 and shown as 1.2万; 10000 gives
        // 1.0万.
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).toPlainString() + "万";
    }

    public static <T> void shuffle1(List<T> list) {
        // Shuffles in place with the default random source; an unmodifiable list throws.
        Collections.shuffle(list);
    }

    //佣金：保留两位小数，多余的舍去
    public static String twoPointNumber(double number) {
        // BigDecimal.valueOf uses the double's shortest decimal text, which is then truncated
        // toward zero: 2.999 gives 2.99 and -1.239 gives -1.23. NaN or infinity throws
        // NumberFormatException.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    //价格：保留两位小数，四舍五入
    public static String twoPointNumber1(double number) {
        // Rounds half-up on that decimal text: 2.345 gives 2.35 and 2.344 gives 2.34.
        return BigDecimal.valueOf(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
