/*
 * Extends BaseResponse with a list of ArticleListBean entries; each entry exposes an id, release
 * time, title, cover URL, source and read count.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:资讯列表
 */
public class ArticleResponse extends BaseResponse {

    private List<ArticleListBean> articleList;

    public List<ArticleListBean> getArticleList() {
        return articleList;
    }

    /**
     * Exposes getters only, so its values come from the parsed response. Article holds one of
     * these for each content row.
     */
    public static class ArticleListBean {

        private int id;
        /**
         * releaseTime is a long; this class does not state its unit.
         */
        private long releaseTime;
        private String title;
        private String coverUrl;
        private String source;
        private int readCount;

        public int getId() {
            return id;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSource() {
            return source;
        }

        public int getReadCount() {
            return readCount;
        }
    }
}
