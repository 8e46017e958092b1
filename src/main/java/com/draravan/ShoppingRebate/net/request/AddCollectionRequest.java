/*
 * Carries an int mall number and a product id string as a mutable bean. The mall stays 0 and the
 * id stays null until their setters run.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:添加收藏的请求体
 */
public class AddCollectionRequest {

    private int mall;
    private String productId;

    public int getMall() {
        return mall;
    }

    public void setMall(int mall) {
        this.mall = mall;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
