package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 绑定微信通知事件
 */

public class BindWeixinEvent {
}
