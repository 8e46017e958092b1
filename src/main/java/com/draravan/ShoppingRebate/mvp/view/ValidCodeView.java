/*
 * Callbacks for a code-validation request: the BaseResponse on success, an error message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface ValidCodeView extends BaseView{

    void validCodeSuccess(BaseResponse bean);

    void validCodeError(String msg);
}
