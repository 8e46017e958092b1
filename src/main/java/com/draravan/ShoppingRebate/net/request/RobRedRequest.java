/*
 * Wraps a single int hongbaoId, which stays 0 until setHongbaoId is called.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:抢红包的请求
 */
public class RobRedRequest {

    private int hongbaoId;

    public int getHongbaoId() {
        return hongbaoId;
    }

    public void setHongbaoId(int hongbaoId) {
        this.hongbaoId = hongbaoId;
    }
}
