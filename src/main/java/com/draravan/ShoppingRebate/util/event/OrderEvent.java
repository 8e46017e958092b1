/*
 * Event object carrying one int store value, fixed once built.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 订单平台切换事件
 */

public class OrderEvent {
    private int store;

    public OrderEvent(int store) {
        this.store = store;
    }

    public int getStore() {
        return store;
    }
}
