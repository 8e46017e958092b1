/*
 * Contract for loading the article category list and the video category list.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface ICategoryPresenter extends BasePresenter {
    void getArticleCategory();

    void getVideoCategory();
}
