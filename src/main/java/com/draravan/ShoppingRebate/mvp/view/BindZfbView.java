/*
 * Reports the result of a Zfb binding: the response, or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface BindZfbView {
    void bindZfbSuccess(BaseResponse response);

    void bindZfbError(String message);
}
