/*
 * Holds one row of a mixed feed list: a ListType tag plus a slot for an article bean and a slot
 * for an ad bean, all filled through setters.
 */
package com.draravan.ShoppingRebate.model;

import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;

public class Article {

    /**
     * No check ties this tag to which of the two beans is filled in, so readers must pick the
     * getter from the tag.
     */
    private ListType type;
    private ArticleResponse.ArticleListBean article;
    private AdResponse.AdListBean ad;

    public ListType getType() {
        return type;
    }

    public void setType(ListType type) {
        this.type = type;
    }

    public ArticleResponse.ArticleListBean getArticle() {
        return article;
    }

    public void setArticle(ArticleResponse.ArticleListBean article) {
        this.article = article;
    }

    public AdResponse.AdListBean getAd() {
        return ad;
    }

    public void setAd(AdResponse.AdListBean ad) {
        this.ad = ad;
    }
}
