/*
 * Setter-only request body for a withdrawal, carrying the amount, account number, withdrawal
 * password and real name.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:提现到支付宝
 */
public class ForwardAlipayRequest {

    /**
     * The amount is a String, so whatever format the caller supplies is passed through unchecked.
     */
    private String amount;
    private String accountNo;
    private String withdrawPass;
    private String realName;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setWithdrawPass(String withdrawPass) {
        this.withdrawPass = withdrawPass;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
