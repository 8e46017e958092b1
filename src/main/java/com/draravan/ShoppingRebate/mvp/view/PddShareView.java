/*
 * Receives a PddShareResponse for a share request, or an error message when it fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;

public interface PddShareView extends BaseView{


    void productSuccess(PddShareResponse response);

    void productError(String message);
}
