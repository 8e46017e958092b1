/*
 * Receives a ForwardRankResponse when the rank request succeeds, or an error message when it
 * fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.ForwardRankResponse;

public interface ForwardRankView extends BaseView{

    void success(ForwardRankResponse response);

    void error(String error);
}
