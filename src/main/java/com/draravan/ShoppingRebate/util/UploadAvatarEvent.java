/*
 * Event object carrying the URL of an uploaded avatar, fixed once built.
 */
package com.draravan.ShoppingRebate.util;

/**
 * @desc 头像上传成功事件
 */
public class UploadAvatarEvent {
    private String url;

    public UploadAvatarEvent(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
