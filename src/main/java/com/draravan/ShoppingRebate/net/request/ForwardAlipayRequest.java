package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:提现到支付宝
 */
public class ForwardAlipayRequest {

    private String amount;
    private String accountNo;
    private String withdrawPass;
    private String realName;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getWithdrawPass() {
        return withdrawPass;
    }

    public void setWithdrawPass(String withdrawPass) {
        this.withdrawPass = withdrawPass;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
