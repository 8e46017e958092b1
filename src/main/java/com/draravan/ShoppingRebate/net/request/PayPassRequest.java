/*
 * Request body holding only the new pay password; SettingPresenter.modifyPaypass serializes it.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:修改提现密码
 */
public class PayPassRequest {

    private String newPayPass;

    public void setNewPayPass(String newPayPass) {
        this.newPayPass = newPayPass;
    }
}
