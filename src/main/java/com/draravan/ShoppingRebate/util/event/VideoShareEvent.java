/*
 * Wraps one VideoResponse.VideoListBean. It has no constructor argument, so video stays null until
 * setVideo is called.
 */
package com.draravan.ShoppingRebate.util.event;

import com.draravan.ShoppingRebate.net.response.VideoResponse;

public class VideoShareEvent {

    private VideoResponse.VideoListBean video;

    public VideoResponse.VideoListBean getVideo() {
        return video;
    }

    public void setVideo(VideoResponse.VideoListBean video) {
        this.video = video;
    }
}
