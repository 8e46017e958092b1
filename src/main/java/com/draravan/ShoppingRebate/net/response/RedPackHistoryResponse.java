package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:抢红包记录
 */
public class RedPackHistoryResponse extends BaseResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private long robDate;
        private String amount;

        public long getRobDate() {
            return robDate;
        }

        public void setRobDate(long robDate) {
            this.robDate = robDate;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}
