package com.draravan.ShoppingRebate.util.event;

/**
 * @desc  好友消息事件
 */

public class FriendMessageEvent {
}
