/*
 * Declares the app's HTTP endpoints as a Retrofit interface, each method mapping to one relative
 * path and returning an RxJava2 Observable of a response type that Gson parses. GET methods pass
 * their inputs as @Query parameters; most lists page by pageNo and pageSize, while the video and
 * article searches page by a latestDate timestamp instead. POST methods take a caller-built
 * RequestBody or no parameters at all. Two endpoints fill a path segment with @Path, and one
 * uploads a single multipart part. ServiceGenerator turns this interface into a working proxy and
 * supplies the base URL that these paths are resolved against.
 */
package com.draravan.ShoppingRebate.net;

import com.draravan.ShoppingRebate.mvp.presenter.CategoryResponse;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.ArticleResponse;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.CheckPhoneResponse;
import com.draravan.ShoppingRebate.net.response.CollectionResponse;
import com.draravan.ShoppingRebate.net.response.ForwardRankResponse;
import com.draravan.ShoppingRebate.net.response.FriendBasicResponse;
import com.draravan.ShoppingRebate.net.response.FriendResponse;
import com.draravan.ShoppingRebate.net.response.GeneralConfigResponse;
import com.draravan.ShoppingRebate.net.response.HotResponse;
import com.draravan.ShoppingRebate.net.response.InComeResponse;
import com.draravan.ShoppingRebate.net.response.LaunchResponse;
import com.draravan.ShoppingRebate.net.response.MessageResponse;
import com.draravan.ShoppingRebate.net.response.MyAdResponse;
import com.draravan.ShoppingRebate.net.response.OrderResponse;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;
import com.draravan.ShoppingRebate.net.response.PointResponse;
import com.draravan.ShoppingRebate.net.response.ProductCategoryResponse;
import com.draravan.ShoppingRebate.net.response.ProductFriendResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.ProductStoreResponse;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;
import com.draravan.ShoppingRebate.net.response.PromotionTaobaoResponse;
import com.draravan.ShoppingRebate.net.response.RedPackHistoryResponse;
import com.draravan.ShoppingRebate.net.response.RedPackResponse;
import com.draravan.ShoppingRebate.net.response.RobResultResponse;
import com.draravan.ShoppingRebate.net.response.RuleResponse;
import com.draravan.ShoppingRebate.net.response.UploadFileResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.net.response.VideoResponse;
import com.draravan.ShoppingRebate.net.response.WithdrawResponse;
import com.draravan.ShoppingRebate.net.response.WxPayinfoResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * 获取互动天地种类
     */
    @GET("app/video/categories")
    Observable<CategoryResponse> getVideoCategory();

    /**
     * 获取新闻种类
     */
    @GET("app/article/categories")
    Observable<CategoryResponse> getArticleCategory();

    /**
     * 搜索互动天地视频
     */
    @GET("app/video/list")
    Observable<VideoResponse> videoList(@Query("category") String category, @Query("pageSize") int pageSize,
                                        @Query("keyword") String keyword, @Query("searchType") int searchType,
                                        @Query("latestDate") long lastDate);

    /**
     * 搜索资讯
     */
    @GET("app/article/list")
    Observable<ArticleResponse> articleList(@Query("category") String category, @Query("pageSize") int pageSize,
                                            @Query("keyword") String keyword, @Query("searchType") int searchType,
                                            @Query("latestDate") long lastDate);

    /**
     * 获取热搜排名
     */
    @GET("app/video/hotsearchkeys")
    Observable<HotResponse> getVideoHot();


    /**
     * 获取热搜排名
     */
    @GET("app/article/hotsearchkeys")
    Observable<HotResponse> getArticleHot();

    /**
     * 获取规则
     */
    @GET("app/rules/{keycode}")
    Observable<RuleResponse> getRule(@Path("keycode") String keycode);


    /**
     * 检查提现时间间隔
     */
    @GET("app/setting/checktxduration")
    Observable<BaseResponse> checkForward();

    /**
     * 获取积分列表
     */
    @GET("app/points/list")
    Observable<PointResponse> getPointList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取收入明细
     */
    @GET("app/account/income")
    Observable<InComeResponse> getIncome(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取虚拟订单收入明细
     */
    @GET("app/account/virtualorderincome")
    Observable<InComeResponse> getVipIncome(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取提现明细记录
     */
    @GET("app/account/withdraw")
    Observable<WithdrawResponse> getWithdraw(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("year") int year, @Query("month") int month);

    /**
     * 获取消息记录
     */
    @GET("app/message/list")
    Observable<MessageResponse> getMessages(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取朋友列表
     */
    @GET("app/friends/list")
    Observable<FriendResponse> getFriends(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                          @Query("searchType") int searchType, @Query("startDt") long startDt
            , @Query("endDt") long endDt);

    /**
     * 获取朋友基本信息
     */
    @GET("app/friends/basic")
    Observable<FriendBasicResponse> getFriendBasic();

    /**
     * 获取朋友列表 table2
     */
    @GET("app/friends/list2")
    Observable<FriendResponse> getFriends2(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize,
                                           @Query("searchType") int searchType, @Query("startDt") long startDt
            , @Query("endDt") long endDt);

    /**
     * 搜索朋友
     */
    @GET("app/friends/search")
    Observable<FriendResponse> searchFriend(@Query("keyword") String keyword, @Query("pageNo") int pageNo,
                                            @Query("pageSize") int pageSize);

    /**
     * 获取今日邀请列表
     */
    @GET("app/friends/todayinvited")
    Observable<FriendResponse> getTodayInvite(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取子朋友列表
     */
    @GET("app/friends/subfriend")
    Observable<FriendResponse> getSubFriend(@Query("userId") int userId, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取消息未读数量
     */
    @GET("app/message/unreadcount")
    Observable<BaseResponse> getUnreadMessage();

    /**
     * 读消息
     */
    @POST("app/message/read")
    Observable<BaseResponse> readMessage(@Body RequestBody body);

    /**
     * 获取热卖带单
     */
    @GET("app/product/hotproduct")
    Observable<ProductResponse> getHotProduct(@Query("storeType") int storeType, @Query("pageNo") int pageNo,
                                              @Query("pageSize") int pageSize);

    /**
     * 获取商品列表
     */
    @GET("app/product/list")
    Observable<ProductResponse> getProduct(@Query("storeType") int storeType, @Query("categoryId") String categoryId,
                                           @Query("keyword") String keyword, @Query("withCoupon") int withCoupon, @Query("pageNo") int pageNo,
                                           @Query("pageSize") int pageSize, @Query("sort") String sort, @Query("taobaoStoreType") String taobaoStoreType,
                                           @Query("priceFrom") String priceFrom, @Query("priceTo") String priceTo);

    /**
     * 获取某个商店的种类
     */
    @GET("app/product/category")
    Observable<ProductCategoryResponse> getProductCategory(@Query("storeType") int storeType);

    /**
     * 获取商店
     */
    @GET("app/product/store")
    Observable<ProductStoreResponse> getProductStore();

    /**
     * 获取用户基本信息
     */
    @GET("app/profile/basicinfo")
    Observable<UserInfoResponse> getUserInfo();

    /**
     * 退出登录
     */
    @POST("app/login/logout")
    Observable<BaseResponse> logout();

    /**
     * 微信登录
     */
    @POST("app/login/wxlogin")
    Observable<BaseResponse> wxLogin(@Body RequestBody body);

    /**
     * 检查手机号
     */
    @GET("app/checkphone")
    Observable<CheckPhoneResponse> checkPhone(@Query("phoneNum") String phoneNum);

    /**
     *  绑定手机
     */
    @POST("app/login/bindphone")
    Observable<BaseResponse> bindPhone(@Body RequestBody body);

    /**
     * 发送验证码
     */
    @POST("app/phone/sendcode")
    Observable<BaseResponse> sendCode(@Body RequestBody body);

    /**
     * 验证验证码
     */
    @POST("app/phone/validcode")
    Observable<BaseResponse> validCode(@Body RequestBody body);

    /**
     * 检查手机是否存在
     */
    @POST("app/isphoneexist")
    Observable<BaseResponse> isPhoneExist(@Body RequestBody body);

    /**
     * 手机登录
     */
    @POST("app/login/phonelogin")
    Observable<BaseResponse> phoneLogin(@Body RequestBody body);

    /**
     * 获取相关的设置
     */
    @GET("app/setting")
    Observable<GeneralConfigResponse> getGeneralConfig();

    /**
     * 更改昵称
     */
    @POST("app/setting/nickname")
    Observable<BaseResponse> modifyNick(@Body RequestBody body);

    /**
     * 获取某个设置
     */
    @GET("app/singlesetting")
    Observable<BaseResponse> getSingleSetting(@Query("key") String key);

    /**
     * 修改提现密码
     */
    @POST("app/setting/paypass")
    Observable<BaseResponse> modifyForwardPwd(@Body RequestBody body);

    /**
     * 修改头像
     */
    @POST("app/setting/avatar")
    Observable<BaseResponse> modifyAvatar(@Body RequestBody body);

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/file/upload")
    Observable<UploadFileResponse> uploadFile(@Part MultipartBody.Part part);

    /**
     * 绑定新手机
     */
    @POST("app/setting/bindphone")
    Observable<BaseResponse> bindNewPhone(@Body RequestBody body);

    /**
     * 绑定微信
     */
    @POST("app/setting/bindwx")
    Observable<BaseResponse> bindWx(@Body RequestBody body);

    /**
     * 绑定支付宝
     */
    @POST("app/setting/bindzfb")
    Observable<BaseResponse> bindZfb(@Body RequestBody body);

    /**
     * 提现到微信钱包
     */
    @POST("app/withdraw/wx")
    Observable<BaseResponse> forwardWx(@Body RequestBody body);

    /**
     * 提现到支付宝钱包
     */
    @POST("app/withdraw/zfb")
    Observable<BaseResponse> forwardAlipay(@Body RequestBody body);

    /**
     * 获取上月提现排行榜
     */
    @GET("app/withdraw/lastmonthtops")
    Observable<ForwardRankResponse> getForwardRank();

    /**
     * 解绑微信账户
     */
    @POST("app/setting/unbindwx")
    Observable<BaseResponse> unBindWx();

    /**
     * 更新Q号微信号
     */
    @POST("app/setting/wxqq")
    Observable<BaseResponse> updateQQWx(@Body RequestBody body);

    /**
     * 获取未读的上级分享数量
     */
    @POST("app/product/unreadparentsharecount")
    Observable<BaseResponse> getShareUnreadCount();

    /**
     * 获取用户分享数量
     */
    @GET("app/product/sharecount")
    Observable<BaseResponse> getShareCount(@Query("shareType") int shareType);

    /**
     * 查看上级分享的商品
     */
    @POST("app/product/viewparentshareproduct")
    Observable<BaseResponse> viewparentshareproduct(@Body RequestBody body);

    /**
     * 分享单件商品
     */
    @POST("app/product/share")
    Observable<BaseResponse> share(@Body RequestBody body);

    /**
     * 分享多件商品
     */
    @POST("app/product/sharelist")
    Observable<BaseResponse> multiShare(@Body RequestBody body);

    /**
     * 添加到收藏
     */
    @POST("app/wishitem/add")
    Observable<BaseResponse> addCollect(@Body RequestBody body);

    /**
     * 获取收藏列表
     */
    @GET("app/wishitem/list")
    Observable<CollectionResponse> collectList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 修改收藏品状态
     */
    @POST("app/wishitem/changestatus")
    Observable<BaseResponse> changeCollectStatus(@Body RequestBody body);

    /**
     * 获取个人开启的广告
     */
    @GET("app/profile/myads")
    Observable<MyAdResponse> getMyAds();

    /**
     * 获取推广链接
     */
    @GET("app/product/promotionurl/taobao")
    Observable<PromotionTaobaoResponse> promotionTaobao(@Query("productId") String productId,
                                                        @Query("promotionType") String promotionType);


    /**
     * 获取用户订单信息
     */
    @GET("app/profile/orders")
    Observable<OrderResponse> getOrders(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize
            , @Query("status") int status, @Query("storeType") int storeType);

    /**
     * 拼多多推广
     */
    @GET("app/product/promotionurl/pdd")
    Observable<PddShareResponse> getPddShareResponse(@Query("productId") String productId,
                                                     @Query("promotionType") String promotionType);

    /**
     * 找回订单
     */
    @POST("app/profile/orders/recover")
    Observable<OrderResponse> recoveryOrder(@Body RequestBody body);

    /**
     * 获取拉新商品
     */
    @GET("app/product/friend")
    Observable<ProductFriendResponse> getProductFriend(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 京东商品推广
     */
    @GET("app/product/promotionurl/jd")
    Observable<PromotionJdResponse> promotionJd(@Query("productId") String productId,
                                                @Query("promotionType") String promotionType);

    /**
     * 获取广告
     */
    @GET("app/ad/forplace")
    Observable<AdResponse> getAd(@Query("placeId") int placeId);

    /**
     * 点击广告
     */
    @POST("app/ad/click/{id}")
    Observable<BaseResponse> clickAd(@Path("id") int id);

    /**
     * 获取红包信息
     */
    @GET("app/hongbao/nexthongbaoinfo")
    Observable<RedPackResponse> nextRedPackInfo();

    /**
     * 获取红包记录
     */
    @GET("app/hongbao/myrobhistory")
    Observable<RedPackHistoryResponse> redPackHistory( @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取红包结果
     */
    @GET("app/hongbao/robresult")
    Observable<RobResultResponse> redPackResult(@Query("hongbaoId")int hongbaoId);

    /**
     * 抢红包
     */
    @POST("app/hongbao/robhongbao")
    Observable<BaseResponse> robRedPack(@Body RequestBody body);

    /**
     * 微信支付
     */
    @POST("api/thirdparty/wxpaypreorder")
    Observable<WxPayinfoResponse> getWxpayInfo();

    /**
     * 支付宝支付
     */
    @POST("api/thirdparty/alipaypreorder")
    Observable<BaseResponse> getAlipayInfo();

    /**
     * 获取淘口令
     */
    @GET("app/product/taobao/tkl")
    Observable<BaseResponse> getTaoKoulin(@Query("productId") String productId);

    /**
     * 获取启动广告
     */
    @GET("app/launch/ad")
    Observable<LaunchResponse> getLaunch();
}
