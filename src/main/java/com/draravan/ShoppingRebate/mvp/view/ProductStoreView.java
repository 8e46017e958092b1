/*
 * Callbacks for two requests, one yielding a list of store ids and the other a
 * GeneralConfigResponse, each paired with an error callback that takes a message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.GeneralConfigResponse;

import java.util.List;

public interface ProductStoreView extends BaseView {
    void storeSuccess(List<Integer> storeIdList);

    void storeError(String error);

    void configSuccess(GeneralConfigResponse response);

    void configError(String error);
}
