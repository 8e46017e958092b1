/*
 * Product list payload: each product carries ids, names, prices, coupon text and dates, links,
 * rates and several integer codes. PddDetailActivity receives one product through an Intent extra,
 * reads its store type to pick the page title and opens taobaoDetailUrl unless a jdUrl extra is
 * present.
 */
package com.draravan.ShoppingRebate.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * @desc:商品列表
 */
public class ProductResponse extends BaseResponse {

    private List<ProductListBean> productList;

    public List<ProductListBean> getProductList() {
        return productList;
    }

    /**
     * Serializable so it fits in an Intent extra; serializing it also serializes allPicUrls, so
     * that list instance must itself be serializable.
     */
    public static class ProductListBean implements Serializable {

        private String id;
        private String name;
        private String imgUrl;
        /**
         * Prices, coupon dates and the promotion rate stay as strings, so no rounding or date
         * parsing happens here; the AppUtil formatters take doubles.
         */
        private String newPrice;
        private String oldPrice;
        private String card;
        private String cardStartDate;
        private String cardEndDate;
        private String productUrl;
        private String taobaoDetailUrl;
        private String promotionRate;
        private int sellQuality;
        /**
         * In PddDetailActivity, 2 selects the JD title, 3 the Pinduoduo title and any other value
         * the Taobao title.
         */
        private int storeType;
        private int wishItemId;
        private List<String> allPicUrls;
        private int itemType;
        private int explosiveIndex;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public String getCard() {
            return card;
        }

        public String getCardStartDate() {
            return cardStartDate;
        }

        public String getCardEndDate() {
            return cardEndDate;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public String getTaobaoDetailUrl() {
            return taobaoDetailUrl;
        }

        public String getPromotionRate() {
            return promotionRate;
        }

        public int getSellQuality() {
            return sellQuality;
        }

        public int getStoreType() {
            return storeType;
        }

        public int getWishItemId() {
            return wishItemId;
        }

        /**
         * wishItemId, itemType and explosiveIndex have setters, so they can be changed on an item
         * after loading.
         */
        public void setWishItemId(int wishItemId) {
            this.wishItemId = wishItemId;
        }

        public List<String> getAllPicUrls() {
            return allPicUrls;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getExplosiveIndex() {
            return explosiveIndex;
        }

        public void setExplosiveIndex(int explosiveIndex) {
            this.explosiveIndex = explosiveIndex;
        }
    }
}
