package com.draravan.ShoppingRebate.util.event;

/**
 * @desc  退出登录事件
 */

public class LogoutEvent {
}
