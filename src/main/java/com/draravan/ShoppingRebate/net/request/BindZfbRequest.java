/*
 * Carries the new account and new name strings as a plain bean. Both stay null until their setters
 * are called.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:绑定支付宝
 */
public class BindZfbRequest {
    private String newAccount;
    private String newName;
    public String getNewAccount() {
        return newAccount;
    }

    public void setNewAccount(String newAccount) {
        this.newAccount = newAccount;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
