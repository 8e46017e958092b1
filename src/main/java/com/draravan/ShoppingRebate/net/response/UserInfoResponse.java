/*
 * Holds one user's profile, balances, point counters and status flags as a plain bean that extends
 * BaseResponse and is Serializable. It has 30 private fields, each with a plain getter and setter
 * and no logic. Money values are kept as Strings and flags as ints, so readers parse and interpret
 * them. Unset fields read as null for Strings and 0 for ints.
 */
package com.draravan.ShoppingRebate.net.response;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances written before the change then fail to
 * read back with InvalidClassException.
 */
public class UserInfoResponse extends BaseResponse implements Serializable {

    /**
     * Amounts are Strings, so the text is kept exactly as received. A value of "0.10" stays
     * "0.10", whereas a double would print as 0.1. Arithmetic needs parsing first, and neither
     * null nor non-numeric text is rejected here.
     */
    private String groupIncomeAmountTotal;
    private String avatarUrl;
    private String nickName;
    private String groupIncomeThisMonth;
    private String qq;
    private String groupSalary;
    /**
     * hasPayPass, hasWx and the is- fields are ints rather than booleans, and no range is enforced
     * on them.
     */
    private int hasPayPass;
    private int hasWx;
    private int isProxy;
    /**
     * Levels are bare ints with no bounds. userLevel and parentUserLevel are independent, so
     * nothing here orders one above the other.
     */
    private int userLevel;
    private int isZhongsheng;
    private String zfbAccount;
    private String realValidAmount;
    private String promotionCode;
    private int parentUserLevel;
    private String wx;
    private String willReceiveAmount;
    private String validAmount;
    private String totalAmount;
    private String phoneNum;
    /**
     * The today counters and maxPointCount are separate ints. No method compares a counter with
     * the maximum or caps it.
     */
    private int todaySharePointCount;
    private int todayCommentPointCount;
    private int maxPointCount;
    private int isOver;
    private int isCooperation;
    private int todayVideoPointCount;
    private String zfbName;
    /**
     * An int id; 0 if it was never set.
     */
    private int id;
    private int todayArticlePointCount;
    private int totalPointCount;

    /**
     * The accessors below follow no particular order. Each one reads or writes one field without
     * copying or validating it.
     */
    public String getRealValidAmount() {
        return realValidAmount;
    }

    public void setRealValidAmount(String realValidAmount) {
        this.realValidAmount = realValidAmount;
    }

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public String getGroupIncomeAmountTotal() {
        return groupIncomeAmountTotal;
    }

    public void setGroupIncomeAmountTotal(String groupIncomeAmountTotal) {
        this.groupIncomeAmountTotal = groupIncomeAmountTotal;
    }

    public String getGroupIncomeThisMonth() {
        return groupIncomeThisMonth;
    }

    public void setGroupIncomeThisMonth(String groupIncomeThisMonth) {
        this.groupIncomeThisMonth = groupIncomeThisMonth;
    }

    public String getGroupSalary() {
        return groupSalary;
    }

    public void setGroupSalary(String groupSalary) {
        this.groupSalary = groupSalary;
    }

    public int getIsProxy() {
        return isProxy;
    }

    public void setIsProxy(int isProxy) {
        this.isProxy = isProxy;
    }

    public int getIsZhongsheng() {
        return isZhongsheng;
    }

    public void setIsZhongsheng(int isZhongsheng) {
        this.isZhongsheng = isZhongsheng;
    }

    /**
     * Returns the account string or null; an empty string is not turned into null, so both cases
     * need checking.
     */
    public String getZfbAccount() {
        return zfbAccount;
    }

    public void setZfbAccount(String zfbAccount) {
        this.zfbAccount = zfbAccount;
    }

    public String getZfbName() {
        return zfbName;
    }

    public void setZfbName(String zfbName) {
        this.zfbName = zfbName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getHasPayPass() {
        return hasPayPass;
    }

    public void setHasPayPass(int hasPayPass) {
        this.hasPayPass = hasPayPass;
    }

    public int getHasWx() {
        return hasWx;
    }

    public void setHasWx(int hasWx) {
        this.hasWx = hasWx;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsCooperation() {
        return isCooperation;
    }

    public void setIsCooperation(int isCooperation) {
        this.isCooperation = isCooperation;
    }

    public int getIsOver() {
        return isOver;
    }

    public void setIsOver(int isOver) {
        this.isOver = isOver;
    }

    public int getMaxPointCount() {
        return maxPointCount;
    }

    public void setMaxPointCount(int maxPointCount) {
        this.maxPointCount = maxPointCount;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getParentUserLevel() {
        return parentUserLevel;
    }

    public void setParentUserLevel(int parentUserLevel) {
        this.parentUserLevel = parentUserLevel;
    }

    /**
     * Kept as a String, so a leading plus sign or leading zeros are preserved.
     */
    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public int getTodayArticlePointCount() {
        return todayArticlePointCount;
    }

    public void setTodayArticlePointCount(int todayArticlePointCount) {
        this.todayArticlePointCount = todayArticlePointCount;
    }

    public int getTodayCommentPointCount() {
        return todayCommentPointCount;
    }

    public void setTodayCommentPointCount(int todayCommentPointCount) {
        this.todayCommentPointCount = todayCommentPointCount;
    }

    public int getTodaySharePointCount() {
        return todaySharePointCount;
    }

    public void setTodaySharePointCount(int todaySharePointCount) {
        this.todaySharePointCount = todaySharePointCount;
    }

    public int getTodayVideoPointCount() {
        return todayVideoPointCount;
    }

    public void setTodayVideoPointCount(int todayVideoPointCount) {
        this.todayVideoPointCount = todayVideoPointCount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * A plain int total. It is not recomputed from the today counters, so it can disagree with
     * them.
     */
    public int getTotalPointCount() {
        return totalPointCount;
    }

    public void setTotalPointCount(int totalPointCount) {
        this.totalPointCount = totalPointCount;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * The value has to be parsed before use. For example, Double.parseDouble("12.50") gives 12.5,
     * while a null value throws NullPointerException and text like "abc" throws
     * NumberFormatException.
     */
    public String getValidAmount() {
        return validAmount;
    }

    public void setValidAmount(String validAmount) {
        this.validAmount = validAmount;
    }

    /**
     * Like the other amount getters, returns the stored text unchanged, or null if never set.
     */
    public String getWillReceiveAmount() {
        return willReceiveAmount;
    }

    public void setWillReceiveAmount(String willReceiveAmount) {
        this.willReceiveAmount = willReceiveAmount;
    }
}
