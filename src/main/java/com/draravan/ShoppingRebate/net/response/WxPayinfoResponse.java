/*
 * WeChat Pay prepay payload: app, partner and prepay ids, pk, nonce, timestamp and signature, all
 * kept as strings exactly as sent. Callers get each value through a getter; nothing is validated
 * or combined here.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:微信支付预订单
 */
public class WxPayinfoResponse extends BaseResponse {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String pk;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPk() {
        return pk;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
