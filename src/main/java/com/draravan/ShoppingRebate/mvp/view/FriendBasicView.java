/*
 * Callbacks for loading a FriendBasicResponse and for an update request, each split into a success
 * callback and an error callback that carries a message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.FriendBasicResponse;

public interface FriendBasicView extends BaseView {

    void success(FriendBasicResponse response);

    void error(String error);

    void updateSuccess(BaseResponse response);

    void updateError(String error);
}
