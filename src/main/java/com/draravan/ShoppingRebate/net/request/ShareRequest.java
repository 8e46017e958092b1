/*
 * Describes a share by product id, share type and store type. It is built either empty and filled
 * by setters, or in one step through the three-argument constructor.
 */
package com.draravan.ShoppingRebate.net.request;

/**
 * @desc:商品分享的请求
 */
public class ShareRequest {
    private String productId;
    private int shareType;
    private int storeType;
    /**
     * Leaves all fields at their defaults: a null id and both types 0.
     */
    public ShareRequest(){

    }

    /**
     * The parameter order is id, storeType, shareType, unlike the field order. For example, new
     * ShareRequest("p1", 2, 1) gives storeType 2 and shareType 1.
     */
    public ShareRequest(String productId, int storeType, int shareType){
        this.productId = productId;
        this.shareType = shareType;
        this.storeType = storeType;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }
}
