/*
 * Callback contract for an ad request: a list of ad entries on success, or an error message.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.AdResponse;

import java.util.List;

public interface AdView extends BaseView {

    void success(List<AdResponse.AdListBean> response);

    void error(String error);
}
