/*
 * Callbacks for a paged hot-product list: productSuccess, productEmpty and productError for the
 * first load, and moreProduct variants for later pages, so an empty result is reported apart from
 * a failure.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

import java.util.List;

public interface HotProductView extends BaseView {

    void productSuccess(List<ProductResponse.ProductListBean> response);

    void productEmpty();

    void productError(String error);

    void moreProductSuccess(List<ProductResponse.ProductListBean> response);

    void moreProductEmpty();

    void moreProductError(String error);

}
