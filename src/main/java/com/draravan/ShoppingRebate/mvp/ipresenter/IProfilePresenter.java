/*
 * Profile presenter contract covering today's invites, qq and wx contact update, own ads, point
 * list paging, forwardAlipay and forwardWx, the forward rank, two variants of friend lists with
 * sub-friends, and friend search.
 */
package com.draravan.ShoppingRebate.mvp.ipresenter;

import com.draravan.ShoppingRebate.base.BasePresenter;

public interface IProfilePresenter extends BasePresenter {

    void getTodayInvite();

    void moreTodayInvite();

    void updateQQWX(String qq, String wx);

    void getMyAds();

    void getPointList();

    void morePointList();

    void forwardAlipay(String account, double forwardPrice, String trueName, String payPassword);

    void forwardWx(double forwardPrice, String aliAccount, String trueName);

    void getForwardRank();

    /**
     * Both friend-list variants take a withdraw time range as longs; the first is keyed by friend
     * type, the second by page.
     */
    void getFriends(int friendType, long minWithdrawTime, long maxWithdrawTime);

    void loadMoreFriend(int friendType, long minWithdrawTime, long maxWithdrawTime);

    void getFriends2(int page, long minWithdrawTime, long maxWithdrawTime);

    void getSubFriends2(int id);

    void loadSubMoreFriend2(int id);

    void loadMoreFriend2(int page, long minWithdrawTime, long maxWithdrawTime);

    void getFriendBasic();

    void searchFriend(String name);

    void searchMoreFriend(String name);
}
