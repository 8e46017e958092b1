/*
 * Setter-only body carrying one phone number for the code request.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:发送验证码
 */
public class VerifyRequest {

    private String phoneNum;

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
