/*
 * Login presenter contract: checking a phone, sending and validating a code, phone login, wxLogin,
 * binding a phone with avatar, nickname and id fields, and logout.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface ILoginPresenter extends BasePresenter {
    void isPhoneExist(String phone);

    void phoneLogin(String phone, String code, String avatar, String nickname, String openId);

    void checkPhone(String phone);

    void sendCode(String phone);

    void validCode(String phone, String code);

    void bindPhone(String phone, String code, String avatar, String nickname, String openId, String unionId, String pid);

    void wxLogin(String avatar, String nickname, String openId, String unionId);

    void logout();
}
