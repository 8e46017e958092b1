/*
 * Receives a RuleResponse on success, or an error message when the request fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.RuleResponse;

public interface RuleView extends BaseView {
    void success(RuleResponse response);

    void error(String error);
}
