/*
 * Video list payload: each video has an id, release time, title, cover image URL and view count.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:视频列表
 */
public class VideoResponse extends BaseResponse {

    private List<VideoListBean> videoList;

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    public static class VideoListBean {

        private int id;
        private long releaseTime;
        private String title;
        private String coverImgUrl;
        /**
         * An int count; AppUtil.getReadCount can turn values of 10000 and up into a short form
         * such as 1.2万.
         */
        private int viewCount;

        public int getId() {
            return id;
        }

        public long getReleaseTime() {
            return releaseTime;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImgUrl() {
            return coverImgUrl;
        }

        public int getViewCount() {
            return viewCount;
        }
    }
}
