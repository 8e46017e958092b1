/*
 * Callbacks for a payment pre-order request: the typed WxPayinfoResponse or an error string; does
 * not extend BaseView.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.WxPayinfoResponse;

public interface WxPayView {
    void getWxpaySuccess(WxPayinfoResponse response);

    void getWxpayError(String error);
}
