/*
 * Receives a MyAdResponse on success, or an error message when the request fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.MyAdResponse;

public interface MyAdView extends BaseView{

    void success(MyAdResponse response);

    void error(String error);
}
