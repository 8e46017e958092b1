/*
 * Groups the login values: phone number, verification code, promotion code, and the qqCount and
 * wxCount strings.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:登录请求
 */
public class LoginRequest {

    private String phoneNum;
    private String verCode;
    /**
     * Like every field here, this stays null unless its setter is called. An unset value is
     * therefore null, not an empty string.
     */
    private String promotionCode;
    private String qqCount;
    private String wxCount;

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getVerCode() {
        return verCode;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getQqCount() {
        return qqCount;
    }

    public void setQqCount(String qqCount) {
        this.qqCount = qqCount;
    }

    public String getWxCount() {
        return wxCount;
    }

    public void setWxCount(String wxCount) {
        this.wxCount = wxCount;
    }
}
