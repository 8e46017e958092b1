/*
 * Runs a third-party OAuth login through the UMeng share API for QQ, WEIXIN or SINA and reports
 * the results to an IloginCallback. Each login method casts the stored context to Activity and
 * calls doOauthVerify with the one shared umAuthListener. On success that listener passes the
 * authorization map to authData first. It then asks the platform for the user's profile and passes
 * that map to infoData when the nested request completes. Authorization errors and cancels show a
 * toast, while profile errors and cancels are only logged.
 */
package com.draravan.ShoppingRebate.platform.login;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginManager {
    private UMShareAPI mUMShareAPI;
    private Context mContext;//上下文（为了获取当前Activity）
    private IloginCallback mIloginCallback;

    public final String TAG = "LoginManager";

    /**
     * The context must really be an Activity: the login methods and the profile request cast it,
     * so a plain Context only fails later, when a login starts.
     */
    public LoginManager(Context context, IloginCallback iloginCallback) {
        mContext = context;
        mUMShareAPI = UMShareAPI.get(context); //初始化
        mIloginCallback = iloginCallback;
    }

    /**
     * Shared by all three login methods, so every platform gets the same success, error and cancel
     * handling.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Called before the profile request starts, so the caller gets the authorization data
            // even when the profile fetch later fails or is cancelled.
            mIloginCallback.authData(data);

            /**
             * 获取用户信息
             */
            mUMShareAPI.getPlatformInfo((Activity) mContext, platform, new UMAuthListener() {
                @Override
                public void onStart(SHARE_MEDIA share_media) {
                    Log.e(TAG, "获取用户信息开始：");
                }

                @Override
                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                    Log.e(TAG, "获取用户信息成功：" + map);
                    mIloginCallback.infoData(map);
                }

                @Override
                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    Log.e(TAG, "获取用户信息失败：" + throwable);
                }

                @Override
                public void onCancel(SHARE_MEDIA share_media, int i) {
                    Log.e(TAG, "获取用户信息取消：");
                }
            });
        }

        /**
         * @desc 授权失败的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtil.makeText(mContext, R.string.autho_fail);
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtil.makeText(mContext, R.string.autho_cancel);
        }
    };

    public void LoginQQ() {
        mUMShareAPI.doOauthVerify((Activity) mContext, SHARE_MEDIA.QQ, umAuthListener); //进行授权
    }

    /**
     * WEIXIN is the only platform that clears its stored authorization before verifying.
     */
    public void LoginWEIXIN() {
        // No listener is passed, so the outcome of the delete is not observed before doOauthVerify
        // is called.
        mUMShareAPI.deleteOauth((Activity) mContext, SHARE_MEDIA.WEIXIN, null);
        mUMShareAPI.doOauthVerify((Activity) mContext, SHARE_MEDIA.WEIXIN, umAuthListener); //进行授权
    }

    public void LoginSINA() {
        mUMShareAPI.doOauthVerify((Activity) mContext, SHARE_MEDIA.SINA, umAuthListener); //进行授权
    }
}
