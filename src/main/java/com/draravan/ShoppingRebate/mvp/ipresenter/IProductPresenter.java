/*
 * Product presenter contract: product search and paging, categories by parent id, promotion links
 * for several platforms, friend and hot product lists, sharing, share counts and getTkl.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

import java.util.List;

public interface IProductPresenter extends BasePresenter {
    /**
     * getProduct and loadMoreProduct take identical parameters, so a next-page call should repeat
     * the filters of the first call.
     */
    void getProduct(int category, String keyword, String payload, int mallType, int asc, int ownerType, int pageSize, int isCoupon);

    void loadMoreProduct(int category, String keyword, String payload, int mallType, int asc, int ownerType, int pageSize, int isCoupon);

    void getProductCategory(int parentId);

    void getPddExtensionUrl(String pid, String goodsSignList);

    void promotionJd(String unionId, String goodsId);

    void promotionTaobao(String pid, String goodsId);

    void getProductFriend();

    void loadMoreGetProductFriend();

    void getHotProduct(int mode);

    void loadMoreHotProduct(int mode);

    void share(String channel, int id, int type);

    /**
     * Overload of share that takes a list of products and a platform instead of a channel, id and
     * type.
     */
    void share(List<ProductResponse.ProductListBean> products, int platform);

    void getShareCount(int type);

    void getUnreadShareCount();

    void readShareCount();

    void getTkl(String content);
}
