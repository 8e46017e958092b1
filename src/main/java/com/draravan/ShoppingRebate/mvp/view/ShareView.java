/*
 * Two success and error callback pairs, one for a share request and one for a share count, each
 * error carrying a message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface ShareView extends BaseView {
    void success(BaseResponse bean);

    void error(String msg);

    void countSuccess(BaseResponse bean);

    void countError(String msg);
}
