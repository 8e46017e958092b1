/*
 * Success and error callbacks for a single-setting request; unlike most sibling views it does not
 * extend BaseView.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface SingleSettingView {
    void success(BaseResponse bean);

    void error(String msg);
}
