package com.draravan.ShoppingRebate.model.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class GeneralConfig {
    @Id
    private Long id;
    private Integer adArticleInterval1;				//第一个广告位置
    private Integer adArticleInterval2;				//第二个广告位置
    private Integer adRecommendCount;					//下方推荐广告的数量
    private String addPointTip;					//增加积分提示
    private Integer appLaunchDuration;
    private Double brokerageHigh;
    private Double brokerageHighLevel1;
    private Double brokerageNormal;
    private Double brokerageNormalLevel1;
    private Double brokerageHighJd;
    private Double brokerageHighLevel1Jd;
    private Double brokerageHighLevel1Pdd;
    private Double brokerageHighLevel1Taobao;
    private Double brokerageHighPdd;
    private Double brokerageHighTaobao;
    private Double brokerageNormalJd;
    private Double brokerageNormalLevel1Jd;
    private Double brokerageNormalLevel1Pdd;
    private Double brokerageNormalLevel1Taobao;
    private Double brokerageNormalPdd;
    private Double brokerageNormalTaobao;
    private Integer commentMinCharCount;
    private Integer commentPoint;
    private String commentTip;
    private Integer dailyCommentPointLimit;
    private Integer dailyReadPointLimit;
    private Integer dailySharePointLimit;
    private Integer dailyReadTaskCount;
    private String dailyTaskTip;
    private String eventTip;
    private String eventUrl;
    private Integer isPointActive;
    private Integer readDuration;
    private Integer readPoint;
    private String shareTip;
    private Integer showAdClickCount;					//插屏广告点击次数
    private Integer tipCloseDuration;					//弹出页面关闭的间隔
    private String tuiguangTip1;				//推广广告图片提示语1
    private String tuiguangTip2;				//推广广告图片提示语2
    private String linkActivity;					//活动推广
    private String linkLeveldown;					//降级提示
    private String linkLevelup;					//升级提示
    private String linkNewUser;					//新用户教程
    private String linkOver;						//无佣金物品
    private String linkUnOver;					//有佣金物品
    private Integer dailyShareLimitFriend;	//每日朋友圈分享限制次数
    private Integer dailyShareLimitQQCircle;	//每日qq空间分享限制次数
    private Integer dailyShareLimitQQFriend;	//每日qq好友分享限制次数
    private Integer dailyShareLimitWeibo;		//每日微博分享限制次数
    private Integer dailyShareLimitWxCircle;	//每日Wx朋友圈分享限制次数
    private Integer dailyShareLimitWxFriend;	//每日Wx好友分享限制次数
    private Integer useFriendOver;				//是否用分享页面替换掉原有的内置网页
    private Integer useWithdrawWx;				//是否用微信提现
    private Integer useWithdrawZfb;				//是否用支付宝提现
    private String zfbhbCode;					//支付宝红包口令
    private String movieUrl;					//电影网址
    private String novelUrl;					//小说网址
    private int showFriendParent;					//是否显示父级好友列表
    private int showProfileArticleVideo;			//是否显示我的文章视频
    private int showShopTitle;					//是否显示商家店头衔
    private String hotproductCover;		//热门商品封面图片网址

    @Generated(hash = 2106051215)
    public GeneralConfig(Long id, Integer adArticleInterval1,
            Integer adArticleInterval2, Integer adRecommendCount, String addPointTip,
            Integer appLaunchDuration, Double brokerageHigh,
            Double brokerageHighLevel1, Double brokerageNormal,
            Double brokerageNormalLevel1, Double brokerageHighJd,
            Double brokerageHighLevel1Jd, Double brokerageHighLevel1Pdd,
            Double brokerageHighLevel1Taobao, Double brokerageHighPdd,
            Double brokerageHighTaobao, Double brokerageNormalJd,
            Double brokerageNormalLevel1Jd, Double brokerageNormalLevel1Pdd,
            Double brokerageNormalLevel1Taobao, Double brokerageNormalPdd,
            Double brokerageNormalTaobao, Integer commentMinCharCount,
            Integer commentPoint, String commentTip, Integer dailyCommentPointLimit,
            Integer dailyReadPointLimit, Integer dailySharePointLimit,
            Integer dailyReadTaskCount, String dailyTaskTip, String eventTip,
            String eventUrl, Integer isPointActive, Integer readDuration,
            Integer readPoint, String shareTip, Integer showAdClickCount,
            Integer tipCloseDuration, String tuiguangTip1, String tuiguangTip2,
            String linkActivity, String linkLeveldown, String linkLevelup,
            String linkNewUser, String linkOver, String linkUnOver,
            Integer dailyShareLimitFriend, Integer dailyShareLimitQQCircle,
            Integer dailyShareLimitQQFriend, Integer dailyShareLimitWeibo,
            Integer dailyShareLimitWxCircle, Integer dailyShareLimitWxFriend,
            Integer useFriendOver, Integer useWithdrawWx, Integer useWithdrawZfb,
            String zfbhbCode, String movieUrl, String novelUrl, int showFriendParent,
            int showProfileArticleVideo, int showShopTitle, String hotproductCover) {
        this.id = id;
        this.adArticleInterval1 = adArticleInterval1;
        this.adArticleInterval2 = adArticleInterval2;
        this.adRecommendCount = adRecommendCount;
        this.addPointTip = addPointTip;
        this.appLaunchDuration = appLaunchDuration;
        this.brokerageHigh = brokerageHigh;
        this.brokerageHighLevel1 = brokerageHighLevel1;
        this.brokerageNormal = brokerageNormal;
        this.brokerageNormalLevel1 = brokerageNormalLevel1;
        this.brokerageHighJd = brokerageHighJd;
        this.brokerageHighLevel1Jd = brokerageHighLevel1Jd;
        this.brokerageHighLevel1Pdd = brokerageHighLevel1Pdd;
        this.brokerageHighLevel1Taobao = brokerageHighLevel1Taobao;
        this.brokerageHighPdd = brokerageHighPdd;
        this.brokerageHighTaobao = brokerageHighTaobao;
        this.brokerageNormalJd = brokerageNormalJd;
        this.brokerageNormalLevel1Jd = brokerageNormalLevel1Jd;
        this.brokerageNormalLevel1Pdd = brokerageNormalLevel1Pdd;
        this.brokerageNormalLevel1Taobao = brokerageNormalLevel1Taobao;
        this.brokerageNormalPdd = brokerageNormalPdd;
        this.brokerageNormalTaobao = brokerageNormalTaobao;
        this.commentMinCharCount = commentMinCharCount;
        this.commentPoint = commentPoint;
        this.commentTip = commentTip;
        this.dailyCommentPointLimit = dailyCommentPointLimit;
        this.dailyReadPointLimit = dailyReadPointLimit;
        this.dailySharePointLimit = dailySharePointLimit;
        this.dailyReadTaskCount = dailyReadTaskCount;
        this.dailyTaskTip = dailyTaskTip;
        this.eventTip = eventTip;
        this.eventUrl = eventUrl;
        this.isPointActive = isPointActive;
        this.readDuration = readDuration;
        this.readPoint = readPoint;
        this.shareTip = shareTip;
        this.showAdClickCount = showAdClickCount;
        this.tipCloseDuration = tipCloseDuration;
        this.tuiguangTip1 = tuiguangTip1;
        this.tuiguangTip2 = tuiguangTip2;
        this.linkActivity = linkActivity;
        this.linkLeveldown = linkLeveldown;
        this.linkLevelup = linkLevelup;
        this.linkNewUser = linkNewUser;
        this.linkOver = linkOver;
        this.linkUnOver = linkUnOver;
        this.dailyShareLimitFriend = dailyShareLimitFriend;
        this.dailyShareLimitQQCircle = dailyShareLimitQQCircle;
        this.dailyShareLimitQQFriend = dailyShareLimitQQFriend;
        this.dailyShareLimitWeibo = dailyShareLimitWeibo;
        this.dailyShareLimitWxCircle = dailyShareLimitWxCircle;
        this.dailyShareLimitWxFriend = dailyShareLimitWxFriend;
        this.useFriendOver = useFriendOver;
        this.useWithdrawWx = useWithdrawWx;
        this.useWithdrawZfb = useWithdrawZfb;
        this.zfbhbCode = zfbhbCode;
        this.movieUrl = movieUrl;
        this.novelUrl = novelUrl;
        this.showFriendParent = showFriendParent;
        this.showProfileArticleVideo = showProfileArticleVideo;
        this.showShopTitle = showShopTitle;
        this.hotproductCover = hotproductCover;
    }

    @Generated(hash = 1610224876)
    public GeneralConfig() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getAdArticleInterval1() {
        return this.adArticleInterval1;
    }

    public void setAdArticleInterval1(Integer adArticleInterval1) {
        this.adArticleInterval1 = adArticleInterval1;
    }

    public Integer getAdArticleInterval2() {
        return this.adArticleInterval2;
    }

    public void setAdArticleInterval2(Integer adArticleInterval2) {
        this.adArticleInterval2 = adArticleInterval2;
    }

    public Integer getAdRecommendCount() {
        return this.adRecommendCount;
    }

    public void setAdRecommendCount(Integer adRecommendCount) {
        this.adRecommendCount = adRecommendCount;
    }

    public String getAddPointTip() {
        return this.addPointTip;
    }

    public void setAddPointTip(String addPointTip) {
        this.addPointTip = addPointTip;
    }

    public Integer getAppLaunchDuration() {
        return this.appLaunchDuration;
    }

    public void setAppLaunchDuration(Integer appLaunchDuration) {
        this.appLaunchDuration = appLaunchDuration;
    }

    public Double getBrokerageHigh() {
        return this.brokerageHigh;
    }

    public void setBrokerageHigh(Double brokerageHigh) {
        this.brokerageHigh = brokerageHigh;
    }

    public Double getBrokerageHighLevel1() {
        return this.brokerageHighLevel1;
    }

    public void setBrokerageHighLevel1(Double brokerageHighLevel1) {
        this.brokerageHighLevel1 = brokerageHighLevel1;
    }

    public Double getBrokerageNormal() {
        return this.brokerageNormal;
    }

    public void setBrokerageNormal(Double brokerageNormal) {
        this.brokerageNormal = brokerageNormal;
    }

    public Double getBrokerageNormalLevel1() {
        return this.brokerageNormalLevel1;
    }

    public void setBrokerageNormalLevel1(Double brokerageNormalLevel1) {
        this.brokerageNormalLevel1 = brokerageNormalLevel1;
    }

    public Double getBrokerageHighJd() {
        return this.brokerageHighJd;
    }

    public void setBrokerageHighJd(Double brokerageHighJd) {
        this.brokerageHighJd = brokerageHighJd;
    }

    public Double getBrokerageHighLevel1Jd() {
        return this.brokerageHighLevel1Jd;
    }

    public void setBrokerageHighLevel1Jd(Double brokerageHighLevel1Jd) {
        this.brokerageHighLevel1Jd = brokerageHighLevel1Jd;
    }

    public Double getBrokerageHighLevel1Pdd() {
        return this.brokerageHighLevel1Pdd;
    }

    public void setBrokerageHighLevel1Pdd(Double brokerageHighLevel1Pdd) {
        this.brokerageHighLevel1Pdd = brokerageHighLevel1Pdd;
    }

    public Double getBrokerageHighLevel1Taobao() {
        return this.brokerageHighLevel1Taobao;
    }

    public void setBrokerageHighLevel1Taobao(Double brokerageHighLevel1Taobao) {
        this.brokerageHighLevel1Taobao = brokerageHighLevel1Taobao;
    }

    public Double getBrokerageHighPdd() {
        return this.brokerageHighPdd;
    }

    public void setBrokerageHighPdd(Double brokerageHighPdd) {
        this.brokerageHighPdd = brokerageHighPdd;
    }

    public Double getBrokerageHighTaobao() {
        return this.brokerageHighTaobao;
    }

    public void setBrokerageHighTaobao(Double brokerageHighTaobao) {
        this.brokerageHighTaobao = brokerageHighTaobao;
    }

    public Double getBrokerageNormalJd() {
        return this.brokerageNormalJd;
    }

    public void setBrokerageNormalJd(Double brokerageNormalJd) {
        this.brokerageNormalJd = brokerageNormalJd;
    }

    public Double getBrokerageNormalLevel1Jd() {
        return this.brokerageNormalLevel1Jd;
    }

    public void setBrokerageNormalLevel1Jd(Double brokerageNormalLevel1Jd) {
        this.brokerageNormalLevel1Jd = brokerageNormalLevel1Jd;
    }

    public Double getBrokerageNormalLevel1Pdd() {
        return this.brokerageNormalLevel1Pdd;
    }

    public void setBrokerageNormalLevel1Pdd(Double brokerageNormalLevel1Pdd) {
        this.brokerageNormalLevel1Pdd = brokerageNormalLevel1Pdd;
    }

    public Double getBrokerageNormalLevel1Taobao() {
        return this.brokerageNormalLevel1Taobao;
    }

    public void setBrokerageNormalLevel1Taobao(Double brokerageNormalLevel1Taobao) {
        this.brokerageNormalLevel1Taobao = brokerageNormalLevel1Taobao;
    }

    public Double getBrokerageNormalPdd() {
        return this.brokerageNormalPdd;
    }

    public void setBrokerageNormalPdd(Double brokerageNormalPdd) {
        this.brokerageNormalPdd = brokerageNormalPdd;
    }

    public Double getBrokerageNormalTaobao() {
        return this.brokerageNormalTaobao;
    }

    public void setBrokerageNormalTaobao(Double brokerageNormalTaobao) {
        this.brokerageNormalTaobao = brokerageNormalTaobao;
    }

    public Integer getCommentMinCharCount() {
        return this.commentMinCharCount;
    }

    public void setCommentMinCharCount(Integer commentMinCharCount) {
        this.commentMinCharCount = commentMinCharCount;
    }

    public Integer getCommentPoint() {
        return this.commentPoint;
    }

    public void setCommentPoint(Integer commentPoint) {
        this.commentPoint = commentPoint;
    }

    public String getCommentTip() {
        return this.commentTip;
    }

    public void setCommentTip(String commentTip) {
        this.commentTip = commentTip;
    }

    public Integer getDailyCommentPointLimit() {
        return this.dailyCommentPointLimit;
    }

    public void setDailyCommentPointLimit(Integer dailyCommentPointLimit) {
        this.dailyCommentPointLimit = dailyCommentPointLimit;
    }

    public Integer getDailyReadPointLimit() {
        return this.dailyReadPointLimit;
    }

    public void setDailyReadPointLimit(Integer dailyReadPointLimit) {
        this.dailyReadPointLimit = dailyReadPointLimit;
    }

    public Integer getDailySharePointLimit() {
        return this.dailySharePointLimit;
    }

    public void setDailySharePointLimit(Integer dailySharePointLimit) {
        this.dailySharePointLimit = dailySharePointLimit;
    }

    public Integer getDailyReadTaskCount() {
        return this.dailyReadTaskCount;
    }

    public void setDailyReadTaskCount(Integer dailyReadTaskCount) {
        this.dailyReadTaskCount = dailyReadTaskCount;
    }

    public String getDailyTaskTip() {
        return this.dailyTaskTip;
    }

    public void setDailyTaskTip(String dailyTaskTip) {
        this.dailyTaskTip = dailyTaskTip;
    }

    public String getEventTip() {
        return this.eventTip;
    }

    public void setEventTip(String eventTip) {
        this.eventTip = eventTip;
    }

    public String getEventUrl() {
        return this.eventUrl;
    }

    public void setEventUrl(String eventUrl) {
        this.eventUrl = eventUrl;
    }

    public Integer getIsPointActive() {
        return this.isPointActive;
    }

    public void setIsPointActive(Integer isPointActive) {
        this.isPointActive = isPointActive;
    }

    public Integer getReadDuration() {
        return this.readDuration;
    }

    public void setReadDuration(Integer readDuration) {
        this.readDuration = readDuration;
    }

    public Integer getReadPoint() {
        return this.readPoint;
    }

    public void setReadPoint(Integer readPoint) {
        this.readPoint = readPoint;
    }

    public String getShareTip() {
        return this.shareTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public Integer getShowAdClickCount() {
        return this.showAdClickCount;
    }

    public void setShowAdClickCount(Integer showAdClickCount) {
        this.showAdClickCount = showAdClickCount;
    }

    public Integer getTipCloseDuration() {
        return this.tipCloseDuration;
    }

    public void setTipCloseDuration(Integer tipCloseDuration) {
        this.tipCloseDuration = tipCloseDuration;
    }

    public String getTuiguangTip1() {
        return this.tuiguangTip1;
    }

    public void setTuiguangTip1(String tuiguangTip1) {
        this.tuiguangTip1 = tuiguangTip1;
    }

    public String getTuiguangTip2() {
        return this.tuiguangTip2;
    }

    public void setTuiguangTip2(String tuiguangTip2) {
        this.tuiguangTip2 = tuiguangTip2;
    }

    public String getLinkActivity() {
        return this.linkActivity;
    }

    public void setLinkActivity(String linkActivity) {
        this.linkActivity = linkActivity;
    }

    public String getLinkLeveldown() {
        return this.linkLeveldown;
    }

    public void setLinkLeveldown(String linkLeveldown) {
        this.linkLeveldown = linkLeveldown;
    }

    public String getLinkLevelup() {
        return this.linkLevelup;
    }

    public void setLinkLevelup(String linkLevelup) {
        this.linkLevelup = linkLevelup;
    }

    public String getLinkNewUser() {
        return this.linkNewUser;
    }

    public void setLinkNewUser(String linkNewUser) {
        this.linkNewUser = linkNewUser;
    }

    public String getLinkOver() {
        return this.linkOver;
    }

    public void setLinkOver(String linkOver) {
        this.linkOver = linkOver;
    }

    public String getLinkUnOver() {
        return this.linkUnOver;
    }

    public void setLinkUnOver(String linkUnOver) {
        this.linkUnOver = linkUnOver;
    }

    public Integer getDailyShareLimitFriend() {
        return this.dailyShareLimitFriend;
    }

    public void setDailyShareLimitFriend(Integer dailyShareLimitFriend) {
        this.dailyShareLimitFriend = dailyShareLimitFriend;
    }

    public Integer getDailyShareLimitQQCircle() {
        return this.dailyShareLimitQQCircle;
    }

    public void setDailyShareLimitQQCircle(Integer dailyShareLimitQQCircle) {
        this.dailyShareLimitQQCircle = dailyShareLimitQQCircle;
    }

    public Integer getDailyShareLimitQQFriend() {
        return this.dailyShareLimitQQFriend;
    }

    public void setDailyShareLimitQQFriend(Integer dailyShareLimitQQFriend) {
        this.dailyShareLimitQQFriend = dailyShareLimitQQFriend;
    }

    public Integer getDailyShareLimitWeibo() {
        return this.dailyShareLimitWeibo;
    }

    public void setDailyShareLimitWeibo(Integer dailyShareLimitWeibo) {
        this.dailyShareLimitWeibo = dailyShareLimitWeibo;
    }

    public Integer getDailyShareLimitWxCircle() {
        return this.dailyShareLimitWxCircle;
    }

    public void setDailyShareLimitWxCircle(Integer dailyShareLimitWxCircle) {
        this.dailyShareLimitWxCircle = dailyShareLimitWxCircle;
    }

    public Integer getDailyShareLimitWxFriend() {
        return this.dailyShareLimitWxFriend;
    }

    public void setDailyShareLimitWxFriend(Integer dailyShareLimitWxFriend) {
        this.dailyShareLimitWxFriend = dailyShareLimitWxFriend;
    }

    public Integer getUseFriendOver() {
        return this.useFriendOver;
    }

    public void setUseFriendOver(Integer useFriendOver) {
        this.useFriendOver = useFriendOver;
    }

    public Integer getUseWithdrawWx() {
        return this.useWithdrawWx;
    }

    public void setUseWithdrawWx(Integer useWithdrawWx) {
        this.useWithdrawWx = useWithdrawWx;
    }

    public Integer getUseWithdrawZfb() {
        return this.useWithdrawZfb;
    }

    public void setUseWithdrawZfb(Integer useWithdrawZfb) {
        this.useWithdrawZfb = useWithdrawZfb;
    }

    public String getZfbhbCode() {
        return this.zfbhbCode;
    }

    public void setZfbhbCode(String zfbhbCode) {
        this.zfbhbCode = zfbhbCode;
    }

    public String getMovieUrl() {
        return this.movieUrl;
    }

    public void setMovieUrl(String movieUrl) {
        this.movieUrl = movieUrl;
    }

    public String getNovelUrl() {
        return this.novelUrl;
    }

    public void setNovelUrl(String novelUrl) {
        this.novelUrl = novelUrl;
    }

    public int getShowFriendParent() {
        return this.showFriendParent;
    }

    public void setShowFriendParent(int showFriendParent) {
        this.showFriendParent = showFriendParent;
    }

    public int getShowProfileArticleVideo() {
        return this.showProfileArticleVideo;
    }

    public void setShowProfileArticleVideo(int showProfileArticleVideo) {
        this.showProfileArticleVideo = showProfileArticleVideo;
    }

    public int getShowShopTitle() {
        return this.showShopTitle;
    }

    public void setShowShopTitle(int showShopTitle) {
        this.showShopTitle = showShopTitle;
    }

    public String getHotproductCover() {
        return this.hotproductCover;
    }

    public void setHotproductCover(String hotproductCover) {
        this.hotproductCover = hotproductCover;
    }
}
