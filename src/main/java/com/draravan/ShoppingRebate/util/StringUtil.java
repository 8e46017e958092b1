/*
 * Static helpers that parse numbers without throwing and return 0 when parsing fails. They also
 * format a masked phone number, a "_"-joined token and a QQ/WeChat contact line for display; no
 * state is shared.
 */
package com.draravan.ShoppingRebate.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    /**
     * 取逗号分隔的第二段转为int值并除以100,失败返回0
     * */
    public static int parseString(String str){
        try {
            // Example: "x,450" gives the segment "450", which parses to 450, and 450/100 = 4 by
            // integer division. A null string, a missing second segment or a non-integer segment
            // lands in the catch and yields 0.
            String[] s = str.split(",");
            int parseInt = Integer.parseInt(s[1]);
           return parseInt/100;
        }catch (Exception e){

        }
        return 0;
    }

    public static double parseDouble(String str){
        try {

            return Double.parseDouble(str);
        }catch (Exception e){

        }
        return 0;
    }
    //模糊手机号码
    public static String getVaguePhone( String sPhoneStr){
        if (sPhoneStr==null){
           return "";
        }
        try {

            // Lengths 4 to 6 keep the first three characters and mask the rest, e.g. "12345"
            // becomes "123**".
            if (sPhoneStr.length()>3&&sPhoneStr.length()<7){//手机号码不规范
                String tempPhone=sPhoneStr.substring(0,3);
                for (int a=3;a<sPhoneStr.length();a++){
                    tempPhone=tempPhone+"*";
                }
                return tempPhone;
            }
            // For 7 or more characters, positions 3 to 6 become four asterisks, e.g. "13812345678"
            // gives "138****5678". Shorter strings make substring throw, so the catch returns the
            // input unchanged.
            return sPhoneStr.substring(0,3)+"****"+sPhoneStr.substring(7,sPhoneStr.length());
        }catch (Exception e){

        }
        return sPhoneStr;
    }


    /*
    * 按"_"拆分为两段,不足两段时返回{"","0"}
    * */
    public static String[] getToken(String sToken){

        String[] ss={"","0"};
        if (sToken==null)return ss;
        // Only the first two segments are kept, so "ab_12_x" gives {"ab","12"}, while "ab_" splits
        // into one segment and yields the default.
        String[] compString=sToken.split("_");
        if (compString==null||compString.length<2)return ss;
        ss[0]=compString[0];
        ss[1]=compString[1];
        return ss;
    }
    /**
     * 是否为整数字符串
     * @param s
     * @return
     */
    public static boolean isInteger(String s) {
        // Both the sign and the digits are optional, so "", "+" and "-" also match.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(s).matches();
    }

    public static  boolean isNumeric(String str){
        // Accepts digits only, with no sign; the empty string matches because the star allows zero
        // digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if( !isNum.matches() ){
            return false;
        }
        return true;
    }

    public static int parse(String s){
        try {
            return Integer.parseInt(s);
        }catch (Exception e){

        }
        return 0;
    }
    public static String getQQWXInfo(String qq,String wxInfo){
        if (qq==null)qq="";
        if (wxInfo==null)wxInfo="";

        String referrerInfo="QQ: "+qq;
        // Pads with tabs so the WeChat part lines up: a 5-character QQ gets 8 tabs, and at 13 or
        // more characters no tab is added.
        int tempSize=13-qq.length();
        for (int a=0;a<tempSize;a++){
            referrerInfo=referrerInfo+"\t";

        }
        referrerInfo=referrerInfo+"微信: "+wxInfo;
        return referrerInfo;
    }
}
