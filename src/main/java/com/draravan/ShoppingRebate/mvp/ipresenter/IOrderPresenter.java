/*
 * Contract for loading and paging orders filtered by status and platform, and for recovery with a
 * token and a type.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IOrderPresenter extends BasePresenter {
    void getOrder(int status, int platform);

    void loadMoreOrder(int status, int platform);

    void recovery(String token, int type);
}
