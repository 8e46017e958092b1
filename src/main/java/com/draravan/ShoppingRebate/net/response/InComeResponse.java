package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:收入明细
 */
public class InComeResponse extends BaseResponse {

    private List<IncomeListBean> incomeList;

    public List<IncomeListBean> getIncomeList() {
        return incomeList;
    }

    public void setIncomeList(List<IncomeListBean> incomeList) {
        this.incomeList = incomeList;
    }

    public static class IncomeListBean {

        private long date;
        private int incomeType;
        private int storeType;
        private String amount;
        private String avatarUrl;
        private String detail;
        private int orderStatus;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getIncomeType() {
            return incomeType;
        }

        public void setIncomeType(int incomeType) {
            this.incomeType = incomeType;
        }

        public int getStoreType() {
            return storeType;
        }

        public void setStoreType(int storeType) {
            this.storeType = storeType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
