/*
 * Reports the response of a forward request, or its error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface ForwardView {

    void forwardSuccess(BaseResponse response);

    void forwardError(String message);
}
