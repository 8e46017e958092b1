/*
 * Carries a product id string and an int wish item id. The no-argument constructor leaves them
 * null and 0 until the setters fill them, while the two-argument constructor sets both at once.
 */
package com.draravan.ShoppingRebate.util.event;

/**
 * @desc  收藏更新事件通知
 */

public class CollectUpdateEvent {
    private String productId;
    private int wishItemId;

    public CollectUpdateEvent(){

    }
    public CollectUpdateEvent(String productId, int wishItemId){
        this.productId = productId;
        this.wishItemId = wishItemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getWishItemId() {
        return wishItemId;
    }

    public void setWishItemId(int wishItemId) {
        this.wishItemId = wishItemId;
    }
}
