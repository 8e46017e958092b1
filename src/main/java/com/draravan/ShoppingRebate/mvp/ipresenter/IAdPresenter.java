/*
 * Contract for fetching ads by an int ad value and reporting a click on an ad by its id.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IAdPresenter extends BasePresenter {
    void getAdd(int ad);

    void click(int id);
}
