/*
 * Income detail payload: each entry pairs a date with integer codes for income type, store type
 * and order status, plus an amount string, an avatar and detail text.
 */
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

    public static class IncomeListBean {

        private long date;
        /**
         * Integer codes whose meanings this class does not define; unset fields default to 0.
         */
        private int incomeType;
        private int storeType;
        /**
         * Kept as a string, so the decimal text is stored as received and never passes through
         * float rounding.
         */
        private String amount;
        private String avatarUrl;
        private String detail;
        private int orderStatus;

        public long getDate() {
            return date;
        }

        public int getIncomeType() {
            return incomeType;
        }

        public int getStoreType() {
            return storeType;
        }

        public String getAmount() {
            return amount;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getDetail() {
            return detail;
        }

        public int getOrderStatus() {
            return orderStatus;
        }
    }
}
