/*
 * Withdrawal detail payload: each record has a date, an amount string, integer type and status
 * codes, and a tag.
 */
package com.draravan.ShoppingRebate.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc:提现明细
 */
public class WithdrawResponse extends BaseResponse {

    private List<WithdrawListBean> withdrawList;

    public List<WithdrawListBean> getWithdrawList() {
        return withdrawList;
    }

    public static class WithdrawListBean {

        private long date;
        private String amount;
        private int withdrawType;
        private int withdrawStatus;
        /**
         * Reads the JSON key "tag" into tagX; the nested bean is not a BaseResponse, so this tag
         * is separate from the top-level one.
         */
        @SerializedName("tag")
        private String tagX;

        public long getDate() {
            return date;
        }

        public String getAmount() {
            return amount;
        }

        public int getWithdrawType() {
            return withdrawType;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public String getTagX() {
            return tagX;
        }
    }
}
