/*
 * Declares the same two forward callbacks as ForwardView, as a separate type.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface ForwardView1 {

    void forwardSuccess(BaseResponse response);

    void forwardError(String message);
}
