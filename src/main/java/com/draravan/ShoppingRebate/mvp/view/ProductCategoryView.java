/*
 * Receives a list of CategoryListBean entries from a ProductCategoryResponse on success, or an
 * error message when loading fails.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;

import java.util.List;

public interface ProductCategoryView extends BaseView {

    void productCategorySuccess(List<ProductCategoryResponse.CategoryListBean> response);

    void productCategoryError(String errMessage);
}
