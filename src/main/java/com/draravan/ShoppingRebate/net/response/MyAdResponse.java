/*
 * Ad list payload for the user's own ads: image, title, publish time, show and click counts, and
 * days valid.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:我的广告
 */
public class MyAdResponse extends BaseResponse {

    private List<AdListBean> adList;

    public List<AdListBean> getAdList() {
        return adList;
    }

    public static class AdListBean {

        private String imgUrl;
        private String title;
        private long publishDate;
        /**
         * Counts default to 0 when absent from the payload.
         */
        private int showCount;
        private int clickCount;
        private int validDays;

        public String getImgUrl() {
            return imgUrl;
        }

        /**
         * Image URL and title are the only settable fields, so they can be replaced on a parsed
         * entry while the counts stay as received.
         */
        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getPublishDate() {
            return publishDate;
        }

        public int getShowCount() {
            return showCount;
        }

        public int getClickCount() {
            return clickCount;
        }

        public int getValidDays() {
            return validDays;
        }
    }
}
