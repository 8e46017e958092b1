/*
 * Callbacks for three red pack requests: its info as a RedPackResponse, the rob request as a
 * BaseResponse, and the rob result as a RobResultResponse, each paired with an error callback that
 * takes a message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.RedPackResponse;
import com.draravan.ShoppingRebate.net.response.RobResultResponse;

public interface RedView extends BaseView {

    void redInfoSuccess(RedPackResponse response);

    void redInfoError(String error);

    void robSuccess(BaseResponse response);

    void robError(String error);

    void redResultSuccess(RobResultResponse response);

    void redResultError(String error);
}
