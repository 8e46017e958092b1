/*
 * Contract with one call, getProductStore, for the launch presenter.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface ILaunchPresenter extends BasePresenter {
    void getProductStore();
}
