/*
 * Contract with one call that loads a rule selected by a string tag.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IRulePresenter extends BasePresenter {
    void getRule(String tag);
}
