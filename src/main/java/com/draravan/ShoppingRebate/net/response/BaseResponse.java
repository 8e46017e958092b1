/*
 * Common status and tag fields that every response type below inherits; they have getters only, so
 * they are read-only once the object is built.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:所有返回的基类
 */
public class BaseResponse {

    private int status;
    private String tag;

    public int getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }
}
