package com.draravan.ShoppingRebate.net.response;

import java.util.List;

/**
 * @desc:积分明细
 */
public class PointResponse extends BaseResponse {

    private int total;
    private List<PointListBean> pointList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<PointListBean> getPointList() {
        return pointList;
    }

    public void setPointList(List<PointListBean> pointList) {
        this.pointList = pointList;
    }

    public static class PointListBean {

        private int pointCount;
        private long date;
        private int pointType;

        public int getPointCount() {
            return pointCount;
        }

        public void setPointCount(int pointCount) {
            this.pointCount = pointCount;
        }

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public int getPointType() {
            return pointType;
        }

        public void setPointType(int pointType) {
            this.pointType = pointType;
        }
    }
}
