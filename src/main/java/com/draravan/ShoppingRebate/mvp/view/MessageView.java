/*
 * Callbacks for a paged message list plus a read request; readSuccess takes no argument, while
 * every error callback takes a message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.MessageResponse;

public interface MessageView extends BaseView {
    void success(MessageResponse response);

    void error(String error);

    void moreSuccess(MessageResponse response);

    void moreError(String error);

    void readSuccess();

    void readError(String error);
}
