/*
 * Contract for loading income and VIP income pages and a withdrawal list filtered by status and
 * method.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IAccountPresenter extends BasePresenter {
    void getInCome();

    void moreInCome();

    void getVipInCome();

    void moreVipInCome();

    void getWithdraw(int status, int method);
}
