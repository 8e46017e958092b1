/*
 * Grab-result payload: a list of winners, each with a user name and an amount kept as a string.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:抢红包结果
 */
public class RobResultResponse extends BaseResponse {

    /**
     * Stays null unless the payload fills it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String userName;
        private String amount;

        public String getUserName() {
            return userName;
        }

        public String getAmount() {
            return amount;
        }
    }
}
