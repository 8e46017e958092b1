/*
 * Setter-only withdrawal request body carrying the amount, openId and withdrawal password. The
 * amount is a String, so no numeric check happens here.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:提现到微信
 */
public class ForwardWxRequest {

    private String amount;
    private String openId;
    private String withdrawPass;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setWithdrawPass(String withdrawPass) {
        this.withdrawPass = withdrawPass;
    }
}
