/*
 * Launch-ad payload whose data object declares no fields, so it carries no values.
 */
package com.draravan.ShoppingRebate.net.response;

/**
 * @desc:启动广告
 */
public class LaunchResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
    }
}
