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

    public void setWithdrawList(List<WithdrawListBean> withdrawList) {
        this.withdrawList = withdrawList;
    }

    public static class WithdrawListBean {

        private long date;
        private String amount;
        private int withdrawType;
        private int withdrawStatus;
        @SerializedName("tag")
        private String tagX;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getWithdrawType() {
            return withdrawType;
        }

        public void setWithdrawType(int withdrawType) {
            this.withdrawType = withdrawType;
        }

        public int getWithdrawStatus() {
            return withdrawStatus;
        }

        public void setWithdrawStatus(int withdrawStatus) {
            this.withdrawStatus = withdrawStatus;
        }

        public String getTagX() {
            return tagX;
        }

        public void setTagX(String tagX) {
            this.tagX = tagX;
        }
    }
}
