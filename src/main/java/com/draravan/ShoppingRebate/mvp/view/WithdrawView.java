/*
 * Callbacks for a withdrawal-record request: the typed WithdrawResponse on success, a message on
 * failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.WithdrawResponse;

public interface WithdrawView extends BaseView {
    void success(WithdrawResponse bean);

    void error(String msg);
}
