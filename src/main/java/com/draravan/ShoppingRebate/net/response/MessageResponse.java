/*
 * Notice list payload: each notice has an id, category, title, text, date and a read status that
 * can be updated locally.
 */
package com.draravan.ShoppingRebate.net.response;

import java.io.Serializable;
import java.util.List;

/**
 * @desc:消息列表
 */
public class MessageResponse extends BaseResponse {

    private List<NoticeListBean> noticeList;

    public List<NoticeListBean> getNoticeList() {
        return noticeList;
    }

    /**
     * Serializable so a single notice can be passed in an Intent or Bundle; every field is a
     * primitive or a String, so the whole bean serializes.
     */
    public static class NoticeListBean implements Serializable {

        private int id;
        private String category;
        private int readStatus;
        private String title;
        private String text;
        private long date;

        public int getId() {
            return id;
        }

        public String getCategory() {
            return category;
        }

        public int getReadStatus() {
            return readStatus;
        }

        /**
         * Changes only this local copy; nothing here reports the new state back to the server.
         */
        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public long getDate() {
            return date;
        }
    }
}
