/*
 * Pairs an order id string with an int store type. storeType defaults to 0 when never set, so it
 * cannot be told apart from an explicit 0.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:订单找回
 */
public class OrderRecoveryRequest {
    private String orderId;
    private int storeType;
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }
}
