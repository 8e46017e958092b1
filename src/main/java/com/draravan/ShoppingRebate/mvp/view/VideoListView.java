/*
 * Callbacks for a paged video list: first-page data, error and empty signals, mirrored by more
 * variants for appended pages, so an implementer can replace or extend its list.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.VideoResponse;

import java.util.List;

public interface VideoListView extends BaseView{
    void success(List<VideoResponse.VideoListBean> list);

    void error(String msg);

    void empty();

    void moreSuccess(List<VideoResponse.VideoListBean> addList);

    void moreError(String msg);

    void moreEmpty();
}
