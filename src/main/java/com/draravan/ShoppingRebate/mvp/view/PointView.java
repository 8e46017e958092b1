/*
 * Callbacks for a paged PointResponse: success and error for the first load, and moreSuccess and
 * moreError for later pages.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.PointResponse;

public interface PointView extends BaseView {

    void success(PointResponse response);

    void error(String error);

    void moreSuccess(PointResponse response);

    void moreError(String error);
}
