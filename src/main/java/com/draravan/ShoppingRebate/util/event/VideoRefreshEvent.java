package com.draravan.ShoppingRebate.util.event;

/**
 * @desc  视频刷新事件
 */

public class VideoRefreshEvent {
}
