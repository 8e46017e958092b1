/*
 * Callbacks for a paged friend list: the first page and later pages each have a success and an
 * error callback, with no empty case.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.FriendResponse;

public interface FriendListView extends BaseView {

    void success(FriendResponse response);

    void error(String error);

    void moreSuccess(FriendResponse response);

    void moreError(String error);
}
