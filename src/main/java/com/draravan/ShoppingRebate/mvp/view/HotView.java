/*
 * Receives a HotResponse on success; hotError carries no message, only the fact that the request
 * failed.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.HotResponse;

public interface HotView extends BaseView {

    void hotSuccess(HotResponse response);

    void hotError();
}
