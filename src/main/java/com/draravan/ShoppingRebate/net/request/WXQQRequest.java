/*
 * Carries the qqCount and wxCount strings. Each stays null unless its setter is called, so a
 * caller can fill just one.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:绑定用户微信qq
 */
public class WXQQRequest {

    private String qqCount;
    private String wxCount;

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
