/*
 * Extends BaseResponse with a list of AdListBean entries. Each entry describes one ad through an
 * id, an image URL, a target URL, a title, an int hasUrl value and an int adType.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:广告
 */
public class AdResponse extends BaseResponse {

    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    /**
     * Static nested bean, so Article and Video can hold it as AdResponse.AdListBean without an
     * outer response instance.
     */
    public static class AdListBean {

        private int id;
        private String imgUrl;
        private String adUrl;
        private String title;
        /**
         * hasUrl is an int, not a boolean; this class gives no meaning to its values.
         */
        private int hasUrl;
        private int adType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getAdUrl() {
            return adUrl;
        }

        public void setAdUrl(String adUrl) {
            this.adUrl = adUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getHasUrl() {
            return hasUrl;
        }

        public void setHasUrl(int hasUrl) {
            this.hasUrl = hasUrl;
        }

        /**
         * adType has a getter but, unlike the other fields, no setter.
         */
        public int getAdType() {
            return adType;
        }
    }
}
