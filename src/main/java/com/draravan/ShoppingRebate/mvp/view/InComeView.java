/*
 * Callbacks for a paged InComeResponse: success and error for the first load, and moreSuccess and
 * moreError for later pages.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.InComeResponse;

public interface InComeView extends BaseView{

    void success(InComeResponse response);

    void error(String error);

    void moreSuccess(InComeResponse response);

    void moreError(String error);
}
