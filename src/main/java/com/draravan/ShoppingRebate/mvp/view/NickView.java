/*
 * Reports the response of a nick request, or its error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface NickView {

    void nickSuccess(BaseResponse response);

    void nickError(String error);
}
