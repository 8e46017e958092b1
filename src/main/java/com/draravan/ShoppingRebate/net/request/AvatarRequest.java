/*
 * Carries a single avatar URL string, which stays null until setNewAvatarUrl is called.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:上传用户头像
 */
public class AvatarRequest {
    private String newAvatarUrl;

    public String getNewAvatarUrl() {
        return newAvatarUrl;
    }

    public void setNewAvatarUrl(String newAvatarUrl) {
        this.newAvatarUrl = newAvatarUrl;
    }
}
