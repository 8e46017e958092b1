/*
 * Event object carrying one int type value, fixed once built.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 平台切换事件：广告类型
 */

public class StoreTypeEvent {
    private int type;

    public StoreTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
