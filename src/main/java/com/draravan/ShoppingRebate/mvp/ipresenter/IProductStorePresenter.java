/*
 * Contract with one call, getConfig, for the product store presenter.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IProductStorePresenter extends BasePresenter {
    void getConfig();
}
