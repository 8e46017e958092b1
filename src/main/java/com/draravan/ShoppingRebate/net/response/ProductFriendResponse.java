/*
 * Wraps a list of shared products, where each entry pairs a ProductResponse.ProductListBean with
 * data about who shared it and when. Both levels are plain beans with no logic. Setters store
 * references as given, so the list and product objects are shared with the caller rather than
 * copied.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

public class ProductFriendResponse extends BaseResponse {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * Has the same simple name as ProductResponse.ProductListBean, so code outside these classes
     * must qualify the name to say which one it means.
     */
    public static class ProductListBean {

        private ProductResponse.ProductListBean product;
        private String shareUrl;
        /**
         * A long whose unit is not set by the type; it is 0 when never set.
         */
        private long shareDt;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public ProductResponse.ProductListBean getProduct() {
            return product;
        }

        public void setProduct(ProductResponse.ProductListBean product) {
            this.product = product;
        }

        public long getShareDt() {
            return shareDt;
        }

        public void setShareDt(long shareDt) {
            this.shareDt = shareDt;
        }

        private String shareUserHeadUrl;
        private int shareUserId;
        private String shareUserName;

        public String getShareUserHeadUrl() {
            return shareUserHeadUrl;
        }

        public void setShareUserHeadUrl(String shareUserHeadUrl) {
            this.shareUserHeadUrl = shareUserHeadUrl;
        }

        public int getShareUserId() {
            return shareUserId;
        }

        public void setShareUserId(int shareUserId) {
            this.shareUserId = shareUserId;
        }

        public String getShareUserName() {
            return shareUserName;
        }

        public void setShareUserName(String shareUserName) {
            this.shareUserName = shareUserName;
        }

    }
}
