/*
 * Checks text for a link or a plain number, and checks for 11-digit mobile numbers that start with
 * 1.
 */
package com.draravan.ShoppingRebate.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern LINK = Pattern.compile("(https?://|www\\.)\\S+", Pattern.CASE_INSENSITIVE);
    private static final Pattern DIGITS = Pattern.compile("\\d+");
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    //链接或纯数字（验证码、单号等），不是商品名
    public static boolean check(String text) {
        String s = text.trim();
        // A link may appear anywhere in the text, but the digits must make up the whole trimmed
        // text: "123456" is true, "abc 123" is false.
        return LINK.matcher(s).find() || DIGITS.matcher(s).matches();
    }

    //11位手机号
    public static boolean checkMobile(String phone) {
        // matches needs the whole string: a 1, then a digit from 3 to 9, then nine more digits, 11
        // digits in all.
        return MOBILE.matcher(phone).matches();
    }
}
