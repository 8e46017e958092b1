/*
 * Next red-packet payload: its id, start and end times, the server's current time and an integer
 * grabbed flag, all defaulting to 0 when absent.
 */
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

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public int getHasRob() {
        return hasRob;
    }
}
