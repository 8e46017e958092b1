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

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    public static class ProductListBean implements Serializable {

        private String id;
        private String name;
        private String imgUrl;
        private String newPrice;
        private String oldPrice;
        private String card;
        private String cardStartDate;
        private String cardEndDate;
        private String productUrl;
        private String taobaoDetailUrl;
        private String promotionRate;
        private int sellQuality;
        private int storeType;
        private int wishItemId;
        private List<String> allPicUrls;
        private int itemType;
        private int explosiveIndex;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getNewPrice() {
            return newPrice;
        }

        public void setNewPrice(String newPrice) {
            this.newPrice = newPrice;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public void setOldPrice(String oldPrice) {
            this.oldPrice = oldPrice;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getCardStartDate() {
            return cardStartDate;
        }

        public void setCardStartDate(String cardStartDate) {
            this.cardStartDate = cardStartDate;
        }

        public String getCardEndDate() {
            return cardEndDate;
        }

        public void setCardEndDate(String cardEndDate) {
            this.cardEndDate = cardEndDate;
        }

        public String getProductUrl() {
            return productUrl;
        }

        public void setProductUrl(String productUrl) {
            this.productUrl = productUrl;
        }

        public String getTaobaoDetailUrl() {
            return taobaoDetailUrl;
        }

        public void setTaobaoDetailUrl(String taobaoDetailUrl) {
            this.taobaoDetailUrl = taobaoDetailUrl;
        }

        public String getPromotionRate() {
            return promotionRate;
        }

        public void setPromotionRate(String promotionRate) {
            this.promotionRate = promotionRate;
        }

        public int getSellQuality() {
            return sellQuality;
        }

        public void setSellQuality(int sellQuality) {
            this.sellQuality = sellQuality;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public int getWishItemId() {
            return wishItemId;
        }

        public void setWishItemId(int wishItemId) {
            this.wishItemId = wishItemId;
        }

        public List<String> getAllPicUrls() {
            return allPicUrls;
        }

        public void setAllPicUrls(List<String> allPicUrls) {
            this.allPicUrls = allPicUrls;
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
