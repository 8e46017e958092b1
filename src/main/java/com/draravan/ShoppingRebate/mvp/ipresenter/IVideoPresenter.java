/*
 * Contract for refreshing and paging videos by category and keyword, in the same shape as the
 * article contract.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IVideoPresenter extends BasePresenter {
    void refreshVideo(String category, String keyword);

    void moreVideo(String category, String keyword);
}
