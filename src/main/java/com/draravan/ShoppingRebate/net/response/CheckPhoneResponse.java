/*
 * Extends BaseResponse with three int flags, hasQq, hasWx and phoneExist. As plain ints, any flag
 * never set reads as 0, the same as an explicit 0.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:检查手机号是否绑定
 */
public class CheckPhoneResponse extends BaseResponse {

    private int hasQq;
    private int hasWx;
    private int phoneExist;
    public int getHasQq() {
        return hasQq;
    }

    public void setHasQq(int hasQq) {
        this.hasQq = hasQq;
    }

    public int getHasWx() {
        return hasWx;
    }

    public void setHasWx(int hasWx) {
        this.hasWx = hasWx;
    }

    public int getPhoneExist() {
        return phoneExist;
    }

    public void setPhoneExist(int phoneExist) {
        this.phoneExist = phoneExist;
    }
}
