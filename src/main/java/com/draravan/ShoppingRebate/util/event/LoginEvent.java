/*
 * Event object carrying one int login type, fixed once built.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 登录成功事件
 */

public class LoginEvent {
    private int type;

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
