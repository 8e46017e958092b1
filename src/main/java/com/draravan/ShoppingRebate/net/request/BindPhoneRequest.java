/*
 * Holds three strings for a phone change: the new number, its verification code and the old
 * number. Each field starts null and is filled only through its setter, so a caller must set each
 * value it needs before the object is used.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:手机绑定
 */
public class BindPhoneRequest {

    private String newPhoneNum;
    private String newPhoneVerCode;
    private String oldPhoneNum;
    public String getNewPhoneNum() {
        return newPhoneNum;
    }

    public void setNewPhoneNum(String newPhoneNum) {
        this.newPhoneNum = newPhoneNum;
    }

    public String getNewPhoneVerCode() {
        return newPhoneVerCode;
    }

    public void setNewPhoneVerCode(String newPhoneVerCode) {
        this.newPhoneVerCode = newPhoneVerCode;
    }

    public String getOldPhoneNum() {
        return oldPhoneNum;
    }

    public void setOldPhoneNum(String oldPhoneNum) {
        this.oldPhoneNum = oldPhoneNum;
    }
}
