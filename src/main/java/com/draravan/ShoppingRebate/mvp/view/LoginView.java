/*
 * Callbacks for a phone check returning CheckPhoneResponse, a login, a bind request and an exist
 * check, each paired with an error callback that takes a message. existSuccess receives a plain
 * string rather than a response object.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.CheckPhoneResponse;

public interface LoginView extends BaseView{

    void checkSuccess(CheckPhoneResponse response);

    void checkError(String errorMessage);

    void loginSuccess(BaseResponse response);

    void loginError(String errorMessage);

    void bindSuccess(BaseResponse response);

    void bindError(String error);

    void existSuccess(String response);

    void existError(String error);
}
