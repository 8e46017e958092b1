/*
 * Contract with two calls, getWxPayInfo and getAlipayInfo, that fetch payment info.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IPayPresenter extends BasePresenter {
    void getWxPayInfo();

    void getAlipayInfo();
}
