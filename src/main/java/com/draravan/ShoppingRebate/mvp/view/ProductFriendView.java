/*
 * Callbacks for a paged product list: the first load gets the whole ProductFriendResponse, while
 * later pages get only a list of ProductListBean entries, with separate empty and error callbacks.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.ProductFriendResponse;

import java.util.List;

public interface ProductFriendView extends BaseView {

    void productSuccess(ProductFriendResponse response);

    void productError(String error);

    void moreProductSuccess(List<ProductFriendResponse.ProductListBean> response);

    void moreProductEmpty();

    void moreProductError(String error);
}
