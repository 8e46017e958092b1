/*
 * Request body holding only the new nickname; SettingPresenter.modifyNick serializes it.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:修改昵称
 */
public class NickRequest {

    private String newNickName;

    public void setNewNickName(String newNickName) {
        this.newNickName = newNickName;
    }
}
