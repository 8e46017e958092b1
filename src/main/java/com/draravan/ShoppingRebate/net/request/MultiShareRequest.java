/*
 * Request body for sharing several products at once: a list of ProductsBean entries, each naming a
 * product id with an int share type and an int store type.
 */
package com.draravan.ShoppingRebate.net.request;

import java.util.List;

/**
 * @desc:分享多件商品
 */
public class MultiShareRequest {

    private List<ProductsBean> products;

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    /**
     * Static nested class, so entries can be created without an outer MultiShareRequest instance.
     */
    public static class ProductsBean {

        private String productId;
        private int shareType;
        private int storeType;

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }
    }
}
