/*
 * Contract for loading and paging messages and marking one message read by its id.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IMessagePresenter extends BasePresenter {
    void getMessages();

    void moreMessage();

    void readMessage(int id);
}
