/*
 * Setter-only request body with seven String fields, filled in subsets by different calls.
 * SettingPresenter.bindWx, for example, sets only openId and accessToken.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:微信登录、绑定手机
 */
public class WXRequest {

    /**
     * Fields left unset stay null, and Gson with default settings leaves them out of the JSON.
     */
    private String openId;
    private String accessToken;
    private String phoneNum;
    private String verCode;
    private String promotionCode;
    private String qq;
    private String wx;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setVerCode(String verCode) {
        this.verCode = verCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }
}
