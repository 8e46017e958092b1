/*
 * Withdrawal ranking payload: a list of entries, each holding an avatar URL, a phone number and an
 * amount, all as strings.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:上月提现排行榜
 */
public class ForwardRankResponse extends BaseResponse {

    /**
     * Stays null unless the payload fills it, so callers should check before iterating.
     */
    private List<WithdrawListBean> withdrawList;

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public static class WithdrawListBean {

        private String avatarUrl;
        private String phoneNum;
        private String amount;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getAmount() {
            return amount;
        }
    }
}
