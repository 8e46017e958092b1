/*
 * Reports the result of binding a new phone: the response, or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface BindNewPhoneView {

    void bindNewPhoneSuccess(BaseResponse o);

    void bindNewPhoneError(String message);
}
