package com.draravan.ShoppingRebate.util.event;

/**
 * @desc 分享成功事件
 */

public class ForwardSuccessEvent {
}
