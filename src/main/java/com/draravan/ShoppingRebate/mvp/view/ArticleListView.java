/*
 * Callbacks for a paged article list: success, empty and error outcomes for the first load, and
 * matching more-prefixed callbacks for each further page.
 */
package com.draravan.ShoppingRebate.mvp.view;

import com.draravan.ShoppingRebate.base.BaseView;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;

import java.util.List;

public interface ArticleListView extends BaseView {

    void success(List<ArticleResponse.ArticleListBean> response);

    void empty();

    void error(String error);

    void moreSuccess(List<ArticleResponse.ArticleListBean> response);

    void moreEmpty();

    void moreError(String error);
}
