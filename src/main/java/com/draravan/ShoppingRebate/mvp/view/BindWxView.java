/*
 * Callbacks for Wx binding and unbinding, each with a response on success and a message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface BindWxView {

    void bindWxSuccess(BaseResponse response);

    void bindWxError(String error);

    void unbindWxSuccess(BaseResponse response);

    void unbindWxError(String error);
}
