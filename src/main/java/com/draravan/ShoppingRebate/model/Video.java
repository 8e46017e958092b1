/*
 * Holds one row of a mixed video list: a ListType tag plus a slot for a video bean and a slot for
 * an ad bean, all set through setters.
 */
package com.draravan.ShoppingRebate.model;

import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;

public class Video {

    /**
     * Nothing links the tag to which bean is filled, so callers choose the getter by the tag.
     */
    private ListType type;
    private VideoResponse.VideoListBean video;
    private AdResponse.AdListBean ad;

    public ListType getType() {
        return type;
    }

    public void setType(ListType type) {
        this.type = type;
    }

    public VideoResponse.VideoListBean getVideo() {
        return video;
    }

    public void setVideo(VideoResponse.VideoListBean video) {
        this.video = video;
    }

    public AdResponse.AdListBean getAd() {
        return ad;
    }

    public void setAd(AdResponse.AdListBean ad) {
        this.ad = ad;
    }
}
