/*
 * Event object carrying one int type value, fixed once built.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 任务事件：切换首页标签
 */

public class TaskEvent {
    private int type;

    public TaskEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
