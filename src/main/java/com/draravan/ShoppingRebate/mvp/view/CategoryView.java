/*
 * Receives a CategoryResponse on success or an error message; the success callback is named with a
 * capital S.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryResponse;

public interface CategoryView extends BaseView {

    void Success(CategoryResponse response);

    void error(String error);
}
