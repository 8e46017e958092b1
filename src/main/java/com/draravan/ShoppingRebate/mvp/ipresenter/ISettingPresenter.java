/*
 * Settings presenter contract: one setting by tag, file upload, avatar and nickname changes, wx
 * bind and unbind, pay password, bindZfb with account and true name, and binding a new phone.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface ISettingPresenter extends BasePresenter {

    void getSingleSetting(String tag);

    void uploadFile(String userName);

    void updateAvatar(String avatar);

    void modifyNick(String nickName);

    void bindWx(String avatar, String nickName);

    void unBindWx();

    void modifyPaypass(String payPass);

    void bindZfb(String aliAccount, String trueName);

    void bindNewPhone(String phone, String code, String param);
}
