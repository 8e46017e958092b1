/*
 * Target of UserInfoPresenter.checkForward, called on the main thread with the response on success
 * or the failure's message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface CheckForwardView {

    void checkSuccess(BaseResponse baseResponse);

    void checkError(String message);
}
