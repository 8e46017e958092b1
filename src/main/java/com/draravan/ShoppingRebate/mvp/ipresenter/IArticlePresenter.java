/*
 * Contract for refreshing and paging articles by category and keyword, plus loading a hot list
 * chosen by an int type.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IArticlePresenter extends BasePresenter {
    void refreshArticle(String category, String keyword);

    void moreArticle(String category, String keyword);

    void getHot(int type);
}
