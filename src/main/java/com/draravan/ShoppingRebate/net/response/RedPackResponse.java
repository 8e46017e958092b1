package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:下一个红包
 */
public class RedPackResponse extends BaseResponse {

    private int id;
    private long startTime;
    private long endTime;
    private long serverTime;
    private int hasRob;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public int getHasRob() {
        return hasRob;
    }

    public void setHasRob(int hasRob) {
        this.hasRob = hasRob;
    }
}
