/*
 * Holds a flat set of app-wide configuration values as one bean extending BaseResponse: 64 private
 * fields, each with a plain getter and setter and no other logic. The values fall into groups:
 * point rewards and daily limits, per-channel share limits, a grid of brokerage rates, display
 * flags, tips and links. Nothing is computed or checked here. Whatever a setter receives is what
 * the matching getter returns, and a field never set keeps its Java default of 0, 0.0 or null.
 * Callers must do any range checks, null checks or parsing themselves.
 */
package com.draravan.ShoppingRebate.net.response;

public class GeneralConfigResponse extends BaseResponse {

    /**
     * Kept as an int rather than a boolean, like the other is/show/use/ios fields. No range is
     * enforced, so a value such as 2 or -1 comes back unchanged, and each reader decides how to
     * interpret it.
     */
    private int isPointActive;
    /**
     * Point amounts are whole ints. A value that was never set reads as 0, which a caller cannot
     * tell apart from an explicit zero.
     */
    private int commentPoint;
    /**
     * The tip strings are null until set. A caller that does commentTip.length() or similar
     * without a null check throws NullPointerException.
     */
    private String commentTip;
    private String shareTip;
    private String tuiguangTip1;
    private String tuiguangTip2;
    /**
     * Only the threshold is held here. No text is measured in this class, and an unset value reads
     * as 0.
     */
    private int commentMinCharCount;
    private String movieUrl;
    private String novelUrl;
    private String hotproductCover;
    /**
     * The overall share-point limit and the six per-channel limits that follow are independent
     * fields. Nothing here ties the overall value to the sum of the channel values, for example 10
     * against six channels of 3 each.
     */
    private int dailySharePointLimit;
    private int dailyShareLimitFriend;
    private int dailyShareLimitQQFriend;
    private int dailyShareLimitQQCircle;
    private int dailyShareLimitWxFriend;
    private int dailyShareLimitWxCircle;
    private int dailyShareLimitWeibo;
    /**
     * The type carries no unit. appLaunchDuration, readDuration and tipCloseDuration are bare
     * ints, so the unit is whatever the code that sets and reads them agrees on.
     */
    private int appLaunchDuration;
    private int readPoint;
    private int readDuration;
    private int dailyReadPointLimit;
    private int dailyCommentPointLimit;
    /**
     * The 16 brokerage doubles span three axes given by their names: Normal or High, with or
     * without Level1, and no suffix, Pdd, Jd or Taobao. No method maps a combination to a field,
     * so a caller picks the getter by name; for example, Normal plus Level1 plus Jd means
     * getBrokerageNormalLevel1Jd().
     */
    private double brokerageNormal;
    private double brokerageHigh;
    private double brokerageNormalLevel1;
    private double brokerageHighLevel1;
    private double brokerageNormalPdd;
    private double brokerageHighPdd;
    private double brokerageNormalLevel1Pdd;
    private double brokerageHighLevel1Pdd;
    private double brokerageNormalJd;
    private double brokerageHighJd;
    private double brokerageNormalTaobao;
    private double brokerageHighTaobao;
    private double brokerageNormalLevel1Jd;
    private double brokerageHighLevel1Jd;
    private double brokerageNormalLevel1Taobao;
    private double brokerageHighLevel1Taobao;
    /**
     * The link and tip strings are stored as given, with no format check, so an empty or malformed
     * value passes through to whoever opens or shows it.
     */
    private String dailyTaskTip;
    private String linkLevelup;
    private String linkLeveldown;
    private String serviceCenterPhone;
    private String linkNewUser;
    private String linkUnOver;
    private String linkOver;
    private String linkActivity;
    private String serviceCenterQq;
    /**
     * Like the other show flags, this is a raw int whose meaning is left to the reader.
     */
    private int iosShowArticleVideo;
    private String eventTip;
    private String eventUrl;
    private int dailyReadTaskCount;
    /**
     * An opaque string, held and returned unchanged.
     */
    private String zfbhbCode;
    private int tipCloseDuration;
    /**
     * The two withdraw switches are separate ints, so nothing here stops both, or neither, from
     * being on at once.
     */
    private int useWithdrawWx;
    private int useWithdrawZfb;
    private int useFriendOver;
    /**
     * No order is enforced between the two intervals; interval 1 may be larger than interval 2.
     */
    private int adArticleInterval1;
    private int adArticleInterval2;
    /**
     * A count held as an int; negative values are not rejected.
     */
    private int adRecommendCount;
    private int showShopTitle;
    private int showAdClickCount;
    private String addPointTip;
    private int showProfileArticleVideo;
    private int showFriendParent;

    /**
     * The accessor pairs below do not follow the field order. Each one reads or writes exactly one
     * field and neither copies nor validates.
     */
    public String getHotproductCover() {
        return hotproductCover;
    }

    public void setHotproductCover(String hotproductCover) {
        this.hotproductCover = hotproductCover;
    }

    public int getShowFriendParent() {
        return showFriendParent;
    }

    public void setShowFriendParent(int showFriendParent) {
        this.showFriendParent = showFriendParent;
    }

    public int getShowProfileArticleVideo() {
        return showProfileArticleVideo;
    }

    public void setShowProfileArticleVideo(int showProfileArticleVideo) {
        this.showProfileArticleVideo = showProfileArticleVideo;
    }

    /**
     * Returns the raw int flag; a caller testing it as a boolean must choose its own rule, such as
     * comparing with 0.
     */
    public int getShowShopTitle() {
        return showShopTitle;
    }

    public void setShowShopTitle(int showShopTitle) {
        this.showShopTitle = showShopTitle;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public String getNovelUrl() {
        return novelUrl;
    }

    public void setNovelUrl(String novelUrl) {
        this.novelUrl = novelUrl;
    }

    public int getAdArticleInterval1() {
        return adArticleInterval1;
    }

    public void setAdArticleInterval1(int adArticleInterval1) {
        this.adArticleInterval1 = adArticleInterval1;
    }

    public int getAdArticleInterval2() {
        return adArticleInterval2;
    }

    public void setAdArticleInterval2(int adArticleInterval2) {
        this.adArticleInterval2 = adArticleInterval2;
    }

    public int getAdRecommendCount() {
        return adRecommendCount;
    }

    public void setAdRecommendCount(int adRecommendCount) {
        this.adRecommendCount = adRecommendCount;
    }

    public String getAddPointTip() {
        return addPointTip;
    }

    public void setAddPointTip(String addPointTip) {
        this.addPointTip = addPointTip;
    }

    public int getAppLaunchDuration() {
        return appLaunchDuration;
    }

    public void setAppLaunchDuration(int appLaunchDuration) {
        this.appLaunchDuration = appLaunchDuration;
    }

    /**
     * The rate comes back as a binary double, so arithmetic on it carries rounding. For example, 3
     * * 0.1 gives 0.30000000000000004, so a product shown to users has to be rounded when
     * formatted.
     */
    public double getBrokerageHigh() {
        return brokerageHigh;
    }

    public void setBrokerageHigh(double brokerageHigh) {
        this.brokerageHigh = brokerageHigh;
    }

    /**
     * One cell of the brokerage grid: High with the Jd suffix and without Level1.
     */
    public double getBrokerageHighJd() {
        return brokerageHighJd;
    }

    public void setBrokerageHighJd(double brokerageHighJd) {
        this.brokerageHighJd = brokerageHighJd;
    }

    public double getBrokerageHighLevel1() {
        return brokerageHighLevel1;
    }

    public void setBrokerageHighLevel1(double brokerageHighLevel1) {
        this.brokerageHighLevel1 = brokerageHighLevel1;
    }

    /**
     * High plus Level1 plus Jd. It is a separate value from getBrokerageHighJd and is not derived
     * from it.
     */
    public double getBrokerageHighLevel1Jd() {
        return brokerageHighLevel1Jd;
    }

    public void setBrokerageHighLevel1Jd(double brokerageHighLevel1Jd) {
        this.brokerageHighLevel1Jd = brokerageHighLevel1Jd;
    }

    public double getBrokerageHighLevel1Pdd() {
        return brokerageHighLevel1Pdd;
    }

    public void setBrokerageHighLevel1Pdd(double brokerageHighLevel1Pdd) {
        this.brokerageHighLevel1Pdd = brokerageHighLevel1Pdd;
    }

    public double getBrokerageHighLevel1Taobao() {
        return brokerageHighLevel1Taobao;
    }

    public void setBrokerageHighLevel1Taobao(double brokerageHighLevel1Taobao) {
        this.brokerageHighLevel1Taobao = brokerageHighLevel1Taobao;
    }

    public double getBrokerageHighPdd() {
        return brokerageHighPdd;
    }

    public void setBrokerageHighPdd(double brokerageHighPdd) {
        this.brokerageHighPdd = brokerageHighPdd;
    }

    public double getBrokerageHighTaobao() {
        return brokerageHighTaobao;
    }

    public void setBrokerageHighTaobao(double brokerageHighTaobao) {
        this.brokerageHighTaobao = brokerageHighTaobao;
    }

    /**
     * The base Normal rate with no Level1 and no suffix. Nothing makes it a fallback for the
     * suffixed rates when they are 0.0.
     */
    public double getBrokerageNormal() {
        return brokerageNormal;
    }

    public void setBrokerageNormal(double brokerageNormal) {
        this.brokerageNormal = brokerageNormal;
    }

    public double getBrokerageNormalJd() {
        return brokerageNormalJd;
    }

    public void setBrokerageNormalJd(double brokerageNormalJd) {
        this.brokerageNormalJd = brokerageNormalJd;
    }

    public double getBrokerageNormalLevel1() {
        return brokerageNormalLevel1;
    }

    public void setBrokerageNormalLevel1(double brokerageNormalLevel1) {
        this.brokerageNormalLevel1 = brokerageNormalLevel1;
    }

    public double getBrokerageNormalLevel1Jd() {
        return brokerageNormalLevel1Jd;
    }

    public void setBrokerageNormalLevel1Jd(double brokerageNormalLevel1Jd) {
        this.brokerageNormalLevel1Jd = brokerageNormalLevel1Jd;
    }

    public double getBrokerageNormalLevel1Pdd() {
        return brokerageNormalLevel1Pdd;
    }

    public void setBrokerageNormalLevel1Pdd(double brokerageNormalLevel1Pdd) {
        this.brokerageNormalLevel1Pdd = brokerageNormalLevel1Pdd;
    }

    public double getBrokerageNormalLevel1Taobao() {
        return brokerageNormalLevel1Taobao;
    }

    public void setBrokerageNormalLevel1Taobao(double brokerageNormalLevel1Taobao) {
        this.brokerageNormalLevel1Taobao = brokerageNormalLevel1Taobao;
    }

    public double getBrokerageNormalPdd() {
        return brokerageNormalPdd;
    }

    public void setBrokerageNormalPdd(double brokerageNormalPdd) {
        this.brokerageNormalPdd = brokerageNormalPdd;
    }

    public double getBrokerageNormalTaobao() {
        return brokerageNormalTaobao;
    }

    public void setBrokerageNormalTaobao(double brokerageNormalTaobao) {
        this.brokerageNormalTaobao = brokerageNormalTaobao;
    }

    /**
     * Returns 0 if never set, which a length check would treat as no minimum at all.
     */
    public int getCommentMinCharCount() {
        return commentMinCharCount;
    }

    public void setCommentMinCharCount(int commentMinCharCount) {
        this.commentMinCharCount = commentMinCharCount;
    }

    public int getCommentPoint() {
        return commentPoint;
    }

    public void setCommentPoint(int commentPoint) {
        this.commentPoint = commentPoint;
    }

    public String getCommentTip() {
        return commentTip;
    }

    public void setCommentTip(String commentTip) {
        this.commentTip = commentTip;
    }

    public int getDailyCommentPointLimit() {
        return dailyCommentPointLimit;
    }

    public void setDailyCommentPointLimit(int dailyCommentPointLimit) {
        this.dailyCommentPointLimit = dailyCommentPointLimit;
    }

    public int getDailyReadPointLimit() {
        return dailyReadPointLimit;
    }

    public void setDailyReadPointLimit(int dailyReadPointLimit) {
        this.dailyReadPointLimit = dailyReadPointLimit;
    }

    public int getDailyReadTaskCount() {
        return dailyReadTaskCount;
    }

    public void setDailyReadTaskCount(int dailyReadTaskCount) {
        this.dailyReadTaskCount = dailyReadTaskCount;
    }

    /**
     * The per-channel limit getters each return one stored int; a channel limit that was never set
     * reads as 0.
     */
    public int getDailyShareLimitFriend() {
        return dailyShareLimitFriend;
    }

    public void setDailyShareLimitFriend(int dailyShareLimitFriend) {
        this.dailyShareLimitFriend = dailyShareLimitFriend;
    }

    public int getDailyShareLimitQQCircle() {
        return dailyShareLimitQQCircle;
    }

    public void setDailyShareLimitQQCircle(int dailyShareLimitQQCircle) {
        this.dailyShareLimitQQCircle = dailyShareLimitQQCircle;
    }

    public int getDailyShareLimitQQFriend() {
        return dailyShareLimitQQFriend;
    }

    public void setDailyShareLimitQQFriend(int dailyShareLimitQQFriend) {
        this.dailyShareLimitQQFriend = dailyShareLimitQQFriend;
    }

    public int getDailyShareLimitWeibo() {
        return dailyShareLimitWeibo;
    }

    public void setDailyShareLimitWeibo(int dailyShareLimitWeibo) {
        this.dailyShareLimitWeibo = dailyShareLimitWeibo;
    }

    public int getDailyShareLimitWxCircle() {
        return dailyShareLimitWxCircle;
    }

    public void setDailyShareLimitWxCircle(int dailyShareLimitWxCircle) {
        this.dailyShareLimitWxCircle = dailyShareLimitWxCircle;
    }

    public int getDailyShareLimitWxFriend() {
        return dailyShareLimitWxFriend;
    }

    public void setDailyShareLimitWxFriend(int dailyShareLimitWxFriend) {
        this.dailyShareLimitWxFriend = dailyShareLimitWxFriend;
    }

    /**
     * Returns the overall share-point limit, independent of the six per-channel values.
     */
    public int getDailySharePointLimit() {
        return dailySharePointLimit;
    }

    public void setDailySharePointLimit(int dailySharePointLimit) {
        this.dailySharePointLimit = dailySharePointLimit;
    }

    public String getDailyTaskTip() {
        return dailyTaskTip;
    }

    public void setDailyTaskTip(String dailyTaskTip) {
        this.dailyTaskTip = dailyTaskTip;
    }

    public String getEventTip() {
        return eventTip;
    }

    public void setEventTip(String eventTip) {
        this.eventTip = eventTip;
    }

    public String getEventUrl() {
        return eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public int getIosShowArticleVideo() {
        return iosShowArticleVideo;
    }

    public void setIosShowArticleVideo(int iosShowArticleVideo) {
        this.iosShowArticleVideo = iosShowArticleVideo;
    }

    /**
     * Returns the raw int, not a boolean. An unset value reads as 0.
     */
    public int getIsPointActive() {
        return isPointActive;
    }

    public void setIsPointActive(int isPointActive) {
        this.isPointActive = isPointActive;
    }

    /**
     * The link getters may return null or an empty string; a caller must check before building an
     * Intent or URI from the value.
     */
    public String getLinkActivity() {
        return linkActivity;
    }

    public void setLinkActivity(String linkActivity) {
        this.linkActivity = linkActivity;
    }

    public String getLinkLeveldown() {
        return linkLeveldown;
    }

    public void setLinkLeveldown(String linkLeveldown) {
        this.linkLeveldown = linkLeveldown;
    }

    public String getLinkLevelup() {
        return linkLevelup;
    }

    public void setLinkLevelup(String linkLevelup) {
        this.linkLevelup = linkLevelup;
    }

    public String getLinkNewUser() {
        return linkNewUser;
    }

    public void setLinkNewUser(String linkNewUser) {
        this.linkNewUser = linkNewUser;
    }

    public String getLinkOver() {
        return linkOver;
    }

    public void setLinkOver(String linkOver) {
        this.linkOver = linkOver;
    }

    public String getLinkUnOver() {
        return linkUnOver;
    }

    public void setLinkUnOver(String linkUnOver) {
        this.linkUnOver = linkUnOver;
    }

    public int getReadDuration() {
        return readDuration;
    }

    public void setReadDuration(int readDuration) {
        this.readDuration = readDuration;
    }

    public int getReadPoint() {
        return readPoint;
    }

    public void setReadPoint(int readPoint) {
        this.readPoint = readPoint;
    }

    /**
     * Returned as a String, so any leading zeros or separators in the stored value are kept as
     * they are.
     */
    public String getServiceCenterPhone() {
        return serviceCenterPhone;
    }

    public void setServiceCenterPhone(String serviceCenterPhone) {
        this.serviceCenterPhone = serviceCenterPhone;
    }

    public String getServiceCenterQq() {
        return serviceCenterQq;
    }

    public void setServiceCenterQq(String serviceCenterQq) {
        this.serviceCenterQq = serviceCenterQq;
    }

    public String getShareTip() {
        return shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public int getShowAdClickCount() {
        return showAdClickCount;
    }

    public void setShowAdClickCount(int showAdClickCount) {
        this.showAdClickCount = showAdClickCount;
    }

    /**
     * A bare duration int whose unit is not fixed by the type.
     */
    public int getTipCloseDuration() {
        return tipCloseDuration;
    }

    public void setTipCloseDuration(int tipCloseDuration) {
        this.tipCloseDuration = tipCloseDuration;
    }

    public String getTuiguangTip1() {
        return tuiguangTip1;
    }

    public void setTuiguangTip1(String tuiguangTip1) {
        this.tuiguangTip1 = tuiguangTip1;
    }

    public String getTuiguangTip2() {
        return tuiguangTip2;
    }

    public void setTuiguangTip2(String tuiguangTip2) {
        this.tuiguangTip2 = tuiguangTip2;
    }

    public int getUseFriendOver() {
        return useFriendOver;
    }

    public void setUseFriendOver(int useFriendOver) {
        this.useFriendOver = useFriendOver;
    }

    /**
     * Independent of getUseWithdrawZfb; both can report the same value.
     */
    public int getUseWithdrawWx() {
        return useWithdrawWx;
    }

    public void setUseWithdrawWx(int useWithdrawWx) {
        this.useWithdrawWx = useWithdrawWx;
    }

    public int getUseWithdrawZfb() {
        return useWithdrawZfb;
    }

    public void setUseWithdrawZfb(int useWithdrawZfb) {
        this.useWithdrawZfb = useWithdrawZfb;
    }

    /**
     * Returns the stored string or null; it is not decoded or checked here.
     */
    public String getZfbhbCode() {
        return zfbhbCode;
    }

    public void setZfbhbCode(String zfbhbCode) {
        this.zfbhbCode = zfbhbCode;
    }
}
