/*
 * Friend list payload: each entry carries profile data, counts, income as a string, contact
 * handles and a registration time as a long. The show flag is the one field with a setter, so it
 * can be changed on the parsed objects after loading.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:好友列表
 */
public class FriendResponse extends BaseResponse {

    private List<FriendListBean> friendList;

    public List<FriendListBean> getFriendList() {
        return friendList;
    }

    public static class FriendListBean {

        private String avatarUrl;
        private String name;
        private int friendCount;
        private int friendGeneration;
        private String income;
        private int orderCount;
        private String qq;
        private String wx;
        /**
         * Held as a long; this class does not fix its unit or time zone.
         */
        private long regDate;
        /**
         * Defaults to false when the payload omits it, and setShow overwrites it in place on the
         * shared bean.
         */
        private boolean show;

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getName() {
            return name;
        }

        public int getFriendCount() {
            return friendCount;
        }

        public int getFriendGeneration() {
            return friendGeneration;
        }

        public String getIncome() {
            return income;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public String getQq() {
            return qq;
        }

        public String getWx() {
            return wx;
        }

        public long getRegDate() {
            return regDate;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
