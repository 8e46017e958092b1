/*
 * Contract for loading user info, checkForward, and the unread message state.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IUserInfoPresenter extends BasePresenter {
    void getUserInfo();

    void checkForward();

    void getUnreadMessage();
}
