/*
 * Two callback pairs: typed user info or an error message, and an unread count already reduced to
 * an int or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;

public interface UserInfoView extends BaseView{
    void userInfoSuccess(UserInfoResponse bean);

    void userInfoError(String msg);

    void unreadSuccess(int count);

    void unreadError(String msg);

}
