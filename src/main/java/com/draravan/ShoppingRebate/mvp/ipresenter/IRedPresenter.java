/*
 * Red pack contract: next pack info, robbing a pack by id, paged history, and the result of a pack
 * by id.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IRedPresenter extends BasePresenter {
    void nextRedPackInfo();

    void rob(int id);

    void redHistory();

    void moreHistory();

    void redPackResult(int id);
}
