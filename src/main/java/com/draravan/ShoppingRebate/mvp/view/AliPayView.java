/*
 * Receives the outcome of an Alipay request: the full response, or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface AliPayView {

    void getAlipaySuccess(BaseResponse response);

    void getAlipayError(String error);
}
