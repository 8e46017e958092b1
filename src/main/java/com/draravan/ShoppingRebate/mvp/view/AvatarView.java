/*
 * Reports the result of an avatar request: the response, or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.net.response.BaseResponse;

public interface AvatarView {

    void avatarSuccess(BaseResponse response);

    void avatarError(String error);
}
