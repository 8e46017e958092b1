/*
 * Formats millisecond timestamps into fixed patterns for different screens and finds the midnight
 * of a date, all in the device's default time zone. Each parseN method wraps one pattern, and
 * parse11 and parse12 reuse parse4 and parse3.
 */
package com.draravan.ShoppingRebate.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    //当天零点的毫秒数
    public static long getCurrentDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    private static String format(String pattern, long time) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    //好友分享时间
    public static String parse2(long time) {
        return format("MM-dd HH:mm", time);
    }

    //积分、收入、提现记录
    public static String parse3(long time) {
        return format("yyyy-MM-dd HH:mm:ss", time);
    }

    //消息列表
    public static String parse4(long time) {
        return format("yyyy-MM-dd", time);
    }

    //消息详情、红包记录
    public static String parse5(long time) {
        return format("yyyy-MM-dd HH:mm", time);
    }

    //广告上传时间
    public static String parse6(long time) {
        return format("yyyy年MM月dd日", time);
    }

    //红包场次的开始、结束时间
    public static String parse8(long time) {
        return format("HH:mm", time);
    }

    //月份，后接“月红包雨”
    public static String parse10(long time) {
        // "M" has no leading zero: March gives "3", December gives "12".
        return format("M", time);
    }

    //好友注册日期
    public static String parse11(long time) {
        return parse4(time);
    }

    //好友注册时间（详情）
    public static String parse12(long time) {
        return parse3(time);
    }
}
