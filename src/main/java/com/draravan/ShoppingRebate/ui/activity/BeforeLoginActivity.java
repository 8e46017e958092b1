/*
 * Entry screen that offers phone or WeChat sign-in, both gated by an agreement checkbox. WeChat
 * sign-in runs LoginManager, whose authData callback passes the access token and openid to
 * LoginPresenter.wxLogin. A successful response either stores the session token and fetches user
 * info, or, for status 101 or 104, hands the WeChat credentials to LoginActivity. The
 * awaitingUserInfo flag ties these steps together: once it is set, LoginEvents no longer finish
 * the screen, and the user info callbacks do instead. Presenters are created in initViews and
 * unsubscribed in onDestroy.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.LoginPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.UserInfoPresenter;
import com.draravan.ShoppingRebate.mvp.view.UserInfoView;
import com.draravan.ShoppingRebate.mvp.view.WXLoginView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.platform.login.IloginCallback;
import com.draravan.ShoppingRebate.platform.login.LoginManager;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.LoginEvent;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BeforeLoginActivity extends BaseActivity implements IloginCallback, WXLoginView, UserInfoView {


    @BindView(R.id.cb_user_agreement)
    CheckBox checkBox;
    @BindView(R.id.tv_user_agreement)
    TextView tvAgreement;

    private LoginPresenter presenter;
    /**
     * Kept from authData so that a later status 101/104 response can forward them to
     * LoginActivity.
     */
    private String accessToken, openId;
    private UserInfoPresenter userInfoPresenter;
    private App app;
    /**
     * Set only after a successful wxLogin. Before then, any LoginEvent finishes this screen.
     */
    private boolean awaitingUserInfo;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_before_login;
    }

    @Override
    protected void initViews() {
        presenter = new LoginPresenter();
        presenter.setWxLoginView(this);
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.setUserInfoView(this);
        setTitleGone();
        String agreement = getString(R.string.cb_user_agreement);
        SpannableStringBuilder style = new SpannableStringBuilder(agreement);
        // Underlines from character index 7 to the end, so the first seven characters stay plain.
        // If the string resource is shorter than seven characters, start exceeds end and setSpan
        // throws.
        style.setSpan(new UnderlineSpan(),7,agreement.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        tvAgreement.setText(style);
        app = (App) getApplication();
    }

    @OnClick({R.id.tv_user_agreement, R.id.login_phone, R.id.login_weixin})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                Intent intent = new Intent(this, H5Activity.class);
                intent.putExtra("h5_url",
                        "http://www.shop-rebate.example:12002/#/content/rule/{keycode}/{token}"
                                .replace("{keycode}", String.valueOf(0)).replace("{token}", "1"));
                intent.putExtra("rule_title", getString(R.string.user_agreement));
                startActivity(intent);
                break;
            case R.id.login_phone:
                // Both login routes are refused with a toast until the agreement box is ticked.
                // The agreement link itself works regardless.
                if (!checkBox.isChecked()){
                    toast(R.string.error_agreement);
                    return;
                }
                startActivity(new Intent(this,LoginActivity.class));
                break;
            case R.id.login_weixin:
                if (!checkBox.isChecked()){
                    toast(R.string.error_agreement);
                    return;
                }
                // The outcome arrives asynchronously through this activity's IloginCallback
                // methods, authData and infoData.
                new LoginManager(this,this).LoginWEIXIN();
                break;
            default:

                break;
        }
    }

    /**
     * Any LoginEvent closes this screen, except the one success posts itself; then the user info
     * callbacks close it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(LoginEvent event){
        if (awaitingUserInfo) return;
        finish();
    }

    @Override
    public void authData(Map<String, String> data) {
        accessToken = data.get("access_token");
        openId = data.get("openid");
        presenter.wxLogin(accessToken,openId,"","");
    }

    @Override
    public void infoData(Map<String, String> data) {
        L.e("用户信息------------："+data);
    }

    @Override
    public void success(BaseResponse data) {
        // On status 0 the tag is split by StringUtil.getToken. Element 0 is stored as the token
        // and element 1 is parsed as the user id, which stays 0 if it is missing or not numeric.
        if (data.getStatus() == 0){
            String[] strings = StringUtil.getToken(data.getTag());
            int uid = 0;
            try {
                uid = Integer.parseInt(strings[1]);
            } catch (Exception e) {
            }
            SharedPreferences.Editor editor = App.getSp().edit();
            editor.putBoolean("isLogin",true);
            editor.putString("token",strings[0]);
            // commit writes synchronously, so the token is persisted before the LoginEvent is
            // posted and before getUserInfo runs.
            editor.commit();
            // Set before posting so that this activity's own event handler ignores the LoginEvent
            // it is about to post.
            awaitingUserInfo = true;
            EventBus.getDefault().post(new LoginEvent(uid));
            userInfoPresenter.getUserInfo();
        }else if (data.getStatus() == 101 || data.getStatus() == 104){
            Intent intent = new Intent(BeforeLoginActivity.this,LoginActivity.class);
            intent.putExtra("loginType",1);
            intent.putExtra("accessToken",accessToken);
            intent.putExtra("openId",openId);
            startActivity(intent);
        }else {
            toast("登录失败，请重试");
        }
    }

    @Override
    public void unreadSuccess(int num) {

    }

    @Override
    public void error(String msg) {
        toast("登录失败，请重试");
    }

    @Override
    public void unreadError(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the UMeng share SDK, which needs them to complete the WeChat
        // authorization started by LoginManager.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }


    @Override
    public void userInfoSuccess(UserInfoResponse data) {
        // The phone number goes to app.addAlis only when present. The screen finishes either way.
        if (!TextUtils.isEmpty(data.getPhoneNum()))
        app.addAlis(data.getPhoneNum());
        finish();
    }

    @Override
    public void userInfoError(String msg) {
        // A failed user info fetch still closes the screen, because the token was already saved in
        // success.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.unSubscribe();
        presenter.unSubscribe();
    }
}
