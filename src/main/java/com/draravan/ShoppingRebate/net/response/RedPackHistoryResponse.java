/*
 * Red-packet history payload: a list of grabs, each with a long grab time and the amount as a
 * string.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:抢红包记录
 */
public class RedPackHistoryResponse extends BaseResponse {

    /**
     * Stays null unless the payload fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private long robDate;
        private String amount;

        public long getRobDate() {
            return robDate;
        }

        public String getAmount() {
            return amount;
        }
    }
}
