/*
 * Extends BaseResponse with a product list that reuses ProductResponse.ProductListBean as its item
 * type. The list is null until set.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

public class CollectionResponse extends BaseResponse {

    private List<ProductResponse.ProductListBean> productList;

    public List<ProductResponse.ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductResponse.ProductListBean> productList) {
        this.productList = productList;
    }
}
