/*
 * Order list payload: each order has an image, store type, title, commission, order code, original
 * price and an integer status.
 */
package com.draravan.ShoppingRebate.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc:订单列表
 */
public class OrderResponse extends BaseResponse {

    private List<OrderListBean> orderList;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public static class OrderListBean {

        private String imgUrl;
        private int storeType;
        private String title;
        /**
         * Commission and price stay as text, as sent.
         */
        private String brokerage;
        private String orderCode;
        private String oldPrice;
        /**
         * Reads the JSON key "status" into statusX; renaming the field keeps working only while
         * this annotation keeps the key.
         */
        @SerializedName("status")
        private int statusX;

        public String getImgUrl() {
            return imgUrl;
        }

        public int getStoreType() {
            return storeType;
        }

        public String getTitle() {
            return title;
        }

        public String getBrokerage() {
            return brokerage;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOldPrice() {
            return oldPrice;
        }

        public int getStatusX() {
            return statusX;
        }
    }
}
