/*
 * Reports the result of a logout request: the response on success, or an error message on failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface LogoutView extends BaseView {

    void logoutSuccess(BaseResponse response);

    void logoutError(String error);
}
