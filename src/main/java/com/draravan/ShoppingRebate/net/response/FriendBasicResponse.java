/*
 * Extends BaseResponse with a friend summary: a barcode URL, friend counts at two levels plus a
 * total, the user's own qq and wx values, the same values for two parents, today's friend count,
 * and today's and total amounts. It is a plain bean, so every getter returns exactly what its
 * setter stored, with no computation between fields.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:我的好友基础信息
 */
public class FriendBasicResponse extends BaseResponse {
    private String barcodeUrl;
    private int countLevel1;
    private int countLevel2;
    /**
     * The total is stored separately, not computed from countLevel1 and countLevel2. Nothing here
     * keeps it equal to their sum, for example 3 and 4 with a stored total of 5.
     */
    private int countTotal;
    private String myQq;
    private String myWx;

    /**
     * The parent1 and parent2 fields are independent strings. Any of them stays null when never
     * set, so readers must handle null for each one separately.
     */
    private String parent1Qq;
    private String parent1Wx;
    private String parent2Qq;
    private String parent2Wx;
    /**
     * Amounts are strings while counts are ints, so any arithmetic on the amounts needs parsing
     * first. The amounts start null and the counts start 0.
     */
    private String todayAmount;
    private int todayFriendCount;
    private String totalAmount;


    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public int getCountLevel1() {
        return countLevel1;
    }

    public void setCountLevel1(int countLevel1) {
        this.countLevel1 = countLevel1;
    }

    public int getCountLevel2() {
        return countLevel2;
    }

    public void setCountLevel2(int countLevel2) {
        this.countLevel2 = countLevel2;
    }

    public int getCountTotal() {
        return countTotal;
    }

    public void setCountTotal(int countTotal) {
        this.countTotal = countTotal;
    }

    public String getMyQq() {
        return myQq;
    }

    public void setMyQq(String myQq) {
        this.myQq = myQq;
    }

    public String getMyWx() {
        return myWx;
    }

    public void setMyWx(String myWx) {
        this.myWx = myWx;
    }

    public String getParent1Qq() {
        return parent1Qq;
    }

    public void setParent1Qq(String parent1Qq) {
        this.parent1Qq = parent1Qq;
    }

    public String getParent1Wx() {
        return parent1Wx;
    }

    public void setParent1Wx(String parent1Wx) {
        this.parent1Wx = parent1Wx;
    }

    public String getParent2Qq() {
        return parent2Qq;
    }

    public void setParent2Qq(String parent2Qq) {
        this.parent2Qq = parent2Qq;
    }

    public String getParent2Wx() {
        return parent2Wx;
    }

    public void setParent2Wx(String parent2Wx) {
        this.parent2Wx = parent2Wx;
    }

    public String getTodayAmount() {
        return todayAmount;
    }

    public void setTodayAmount(String todayAmount) {
        this.todayAmount = todayAmount;
    }

    public int getTodayFriendCount() {
        return todayFriendCount;
    }

    public void setTodayFriendCount(int todayFriendCount) {
        this.todayFriendCount = todayFriendCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
