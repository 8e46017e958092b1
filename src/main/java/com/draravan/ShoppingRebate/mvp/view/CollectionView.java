/*
 * Reports the result of a collect request: the response on success, or the error message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface CollectionView extends BaseView {

    void collectSuccess(BaseResponse response);

    void collectError(String error);
}
