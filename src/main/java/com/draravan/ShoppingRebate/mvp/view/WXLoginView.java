/*
 * Callbacks for a login request: the BaseResponse on success, an error message on failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface WXLoginView extends BaseView {
    void success(BaseResponse bean);

    void error(String msg);
}
