package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 推送事件
 */

public class PushEvent {
}
