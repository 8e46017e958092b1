package com.draravan.ShoppingRebate.util.event;

/**
 * @desc APK下载事件
 */

public class DownloadApkEvent {
}
