/*
 * Points detail payload: a total and a list of entries, each with a count, a date and a type.
 */
package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:积分明细
 */
public class PointResponse extends BaseResponse {

    /**
     * Sent separately from the list, so it need not equal the size or the sum of the entries
     * shown.
     */
    private int total;
    private List<PointListBean> pointList;

    public int getTotal() {
        return total;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public static class PointListBean {

        private int pointCount;
        private long date;
        private int pointType;

        public int getPointCount() {
            return pointCount;
        }

        public long getDate() {
            return date;
        }

        public int getPointType() {
            return pointType;
        }
    }
}
