/*
 * Event object carrying the new nickname string, fixed once built.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 修改昵称事件
 */

public class ModifyNickEvent {
    private String nick;

    public ModifyNickEvent(String nick) {
        this.nick = nick;
    }

    public String getNick() {
        return nick;
    }
}
