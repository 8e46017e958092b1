/*
 * Callbacks for a code-sending request: the BaseResponse on success, an error message on failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface SendCodeView extends BaseView{
    void sendCodeSuccess(BaseResponse bean);

    void sendCodeError(String msg);
}
