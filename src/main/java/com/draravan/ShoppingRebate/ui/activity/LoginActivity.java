/*
 * Lets a user sign in with a phone number and SMS code, or bind a phone to an existing third-party
 * login when the intent's loginType is 1. Typing an 11-character number triggers a server check
 * whose result sets hasInvite, hasQQ and hasWx. Those flags decide which extra fields are shown
 * and which ones log_in insists on. The presenter reports back through the LoginView and
 * SendCodeView callbacks, and a successful result stores the token, closes the screen and posts a
 * LoginEvent. A one-second interval drives the resend countdown and is cleared on completion, on
 * send failure or on destroy.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.LoginPresenter;
import com.draravan.ShoppingRebate.mvp.view.LoginView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.CheckPhoneResponse;
import com.draravan.ShoppingRebate.util.RegexUtils;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.LoginEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements LoginView,SendCodeView{


    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.et_qq)
    EditText etQQ;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.tv_send_verify)
    TextView tvVerify;
    @BindView(R.id.bt_login)
    TextView btLogin;

    @BindView(R.id.qq_layout)
    View layoutQQ;
    @BindView(R.id.wx_layout)
    View layoutWx;
    @BindView(R.id.invite_layout)
    View layoutInvite;


    private CompositeDisposable disposable = new CompositeDisposable();
    private App app;
    private SharedPreferences sharedPreferences,sp;
    private LoginPresenter presenter;
    /**
     * 0 means phone login and 1 means binding; any other value leaves the button text from the
     * layout but is treated as binding by log_in.
     */
    private int type = 0;
    /**
     * Only forwarded to bindPhone; null when the intent carries no such extras.
     */
    private String accessToken,openId;
    /**
     * hasInvite is true when the server reports the phone exists, and hasQQ and hasWx when it
     * already holds those accounts; a true flag hides the matching input and drops its check in
     * log_in.
     */
    private boolean hasInvite,hasQQ,hasWx;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }


    @Override
    protected void initViews() {
        setTitleGone();
        app = (App) getApplication();
        // "user" keeps the phone number, while "config" keeps the login flag and token written on
        // success.
        sharedPreferences = getSharedPreferences("user", Context.MODE_PRIVATE);
        sp = getSharedPreferences("config",Context.MODE_PRIVATE);
        type = getIntent().getIntExtra("loginType",0);
        accessToken = getIntent().getStringExtra("accessToken");
        openId = getIntent().getStringExtra("openId");
        presenter = new LoginPresenter();
        presenter.setLoginView(this);
        presenter.setSendCodeView(this);
        if (type == 0){
            btLogin.setText("登录");
        } else if (type == 1){
            btLogin.setText(R.string.bind_phone);
        }

        // Clearing the whole "config" file on entry removes any stored isLogin flag and token, and
        // every other key in that file, before a successful login writes them again.
        SharedPreferences.Editor editor1 = sp.edit();
        editor1.clear();
        editor1.commit();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // A complete 11-digit number is checked on the server; otherwise the extra fields are hidden
                if (phone.length() == 11){
                    // The flags are reset before the request so that, until checkSuccess or
                    // checkError answers, log_in demands an invite code and a QQ or WeChat id.
                    presenter.unSubscribe();
                    hasInvite = hasQQ = hasWx = false;
                    presenter.checkPhone(phone);
                } else {
                    // Shorter or longer input only hides the fields; the flags keep the values
                    // from the last check.
                    layoutQQ.setVisibility(View.GONE);
                    layoutWx.setVisibility(View.GONE);
                    layoutInvite.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.tv_send_verify,R.id.bt_login})
    public void click(View view){
        switch (view.getId()){
            case R.id.tv_send_verify:
                sendVerify();
                break;
            case R.id.bt_login:
                log_in();
                break;

        }
    }

    private void sendVerify() {
        // These are the same three checks as in log_in: the phone is not blank, is exactly 11
        // characters after trimming, and is accepted by RegexUtils.checkMobile, which receives the
        // untrimmed text.
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            toast(R.string.hint_phone);
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            toast(R.string.patten_phone);
            return;
        }
        if (!RegexUtils.checkMobile(etPhone.getText().toString())) {
            toast(R.string.patten_phone);
            return;
        }
        presenter.sendCode(etPhone.getText().toString().trim());
        // The button is disabled before the response arrives; sendCodeError re-enables it early.
        tvVerify.setClickable(false);
        tvVerify.setTextColor(Color.parseColor("#55999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify_disable);
        // 60 second countdown before the code can be requested again
        disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // interval starts at 0 with no delay, so ticks 0 to 59 show 60s down to
                        // 1s, and tick 60, about a minute in, restores the button; clearing the
                        // composite disposes this interval and stops further ticks.
                        if (aLong < 60) {
                            tvVerify.setText((60 - aLong) + "s");
                        } else {
                            disposable.clear();
                            tvVerify.setText(getText(R.string.get_verify));
                            tvVerify.setClickable(true);
                            tvVerify.setTextColor(Color.parseColor("#999999"));
                            tvVerify.setBackgroundResource(R.drawable.shape_verify);
                        }
                    }
                }));

    }

    /**
     * Checks run in order and stop at the first failure with a toast; the phone rules match
     * sendVerify.
     */
    private void log_in() {
        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            toast(R.string.hint_phone);
            return;
        }
        if (etPhone.getText().toString().trim().length() != 11) {
            toast(R.string.patten_phone);
            return;
        }
        if (!RegexUtils.checkMobile(etPhone.getText().toString())) {
            toast(R.string.patten_phone);
            return;
        }
        if(TextUtils.isEmpty(etVerify.getText().toString().trim())){
            toast(R.string.hint_verify);
            return;
        }
        // An invite code is required only when the check did not report the phone as existing.
        if (!hasInvite){
            if (TextUtils.isEmpty(etInvite.getText().toString().trim())){
                toast("请输入邀请码");
                return;
            }
        }
        // When neither account is on record, at least one of QQ or WeChat must be filled, with QQ
        // capped at 20 and WeChat at 50 characters after trimming.
        if (!hasWx && !hasQQ){
            if(TextUtils.isEmpty(etQQ.getText().toString().trim()) && TextUtils.isEmpty(etWx.getText().toString().trim())){
                toast("微信和QQ可只填一项");
                return;
            }
            if (etQQ.getText().toString().trim().length()>20){
                toast("QQ号过长");
                return;
            }
            if (etWx.getText().toString().trim().length()>50){
                toast("微信号过长");
                return;
            }
        }
        // Empty invite, QQ or WeChat fields are still sent, as empty strings.
        if (type == 0){
            presenter.phoneLogin(etPhone.getText().toString().trim(),etVerify.getText().toString().trim(),
                    etInvite.getText().toString().trim(),etQQ.getText().toString().trim(),etWx.getText().toString().trim());
        } else {
            presenter.bindPhone(accessToken,openId,etPhone.getText().toString().trim(),etVerify.getText().toString().trim(),
                    etInvite.getText().toString().trim(),etQQ.getText().toString().trim(),etWx.getText().toString().trim());
        }

        // Disabled to block a second submit; each of the login and bind success and error
        // callbacks enables it again.
        btLogin.setEnabled(false);
    }


    @Override
    public void loginSuccess(BaseResponse response) {
        btLogin.setEnabled(true);
        if (response.getStatus() == 0){
            // getToken turns the response tag into an array; index 0 is stored as the token, and
            // index 1 becomes the LoginEvent value when it parses as an int, otherwise the value
            // stays 0.
            String[] token = StringUtil.getToken(response.getTag());
            int eventValue = 0;
            // Any exception, including a missing second element, is swallowed, so a malformed tag
            // still completes the login with event value 0.
            try {
                eventValue = Integer.parseInt(token[1]);
            } catch (Exception e) {

            }
            // commit writes synchronously, so the new token is saved before finish and before the
            // event is posted.
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isLogin",true);
            editor.putString("token",token[0]);
            editor.commit();
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putString("phone",etPhone.getText().toString().trim());
            editor1.commit();
            LoginActivity.this.finish();

            EventBus.getDefault().post(new LoginEvent(eventValue));
            app.addAlis(etPhone.getText().toString().trim());
        } else if (response.getStatus() == 50){
            toast("邀请码错误");
        } else {
            toast("登录失败，请重试");
        }
    }

    @Override
    public void loginError(String err) {
        toast("登录失败，请重试");
        btLogin.setEnabled(true);
    }


    /**
     * Same handling as loginSuccess plus a bind-success toast; a non-zero status other than 50
     * shows the login-failure text.
     */
    @Override
    public void bindSuccess(BaseResponse response) {
        btLogin.setEnabled(true);
        if (response.getStatus() == 0){
            String[] token = StringUtil.getToken(response.getTag());
            int eventValue = 0;
            try {
                eventValue = Integer.parseInt(token[1]);
            } catch (Exception e) {

            }
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isLogin",true);
            editor.putString("token",token[0]);
            editor.commit();
            SharedPreferences.Editor editor1 = sharedPreferences.edit();
            editor1.putString("phone",etPhone.getText().toString().trim());
            editor1.commit();
            LoginActivity.this.finish();

            EventBus.getDefault().post(new LoginEvent(eventValue));
            toast("绑定成功");
            app.addAlis(etPhone.getText().toString().trim());
        } else if (response.getStatus() == 50){
            toast("邀请码错误");
        } else {
            toast("登录失败，请重试");
        }
    }

    @Override
    public void bindError(String err) {
        btLogin.setEnabled(true);
        toast("绑定失败，请重试");
    }

    @Override
    public void checkSuccess(CheckPhoneResponse response) {
        // A field counts as present only when the server sends exactly 1.
        hasInvite = response.getPhoneExist() == 1 ? true : false;
        hasQQ = response.getHasQq() == 1 ? true : false;
        hasWx = response.getHasWx() == 1 ? true : false;
        layoutInvite.setVisibility(hasInvite ? View.GONE : View.VISIBLE);
        // One known account is enough to hide both the QQ and the WeChat inputs.
        if (hasWx || hasQQ){
            layoutQQ.setVisibility(View.GONE);
            layoutWx.setVisibility(View.GONE);
        } else {
            layoutQQ.setVisibility(View.VISIBLE);
            layoutWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void checkError(String err) {
        // A failed check is treated as a number with nothing on record, so all three extra fields
        // are shown and log_in asks for an invite code and one of QQ or WeChat.
        hasQQ = hasInvite = hasWx = false;
        layoutInvite.setVisibility(hasInvite ? View.GONE : View.VISIBLE);
        if (hasWx || hasQQ){
            layoutQQ.setVisibility(View.GONE);
            layoutWx.setVisibility(View.GONE);
        } else {
            layoutQQ.setVisibility(View.VISIBLE);
            layoutWx.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void sendCodeSuccess(BaseResponse response) {
        toast("发送验证码成功");
    }

    @Override
    public void sendCodeError(String err) {
        // Stops the countdown and restores the button so the user can request a code again right
        // away.
        disposable.clear();
        tvVerify.setText(getText(R.string.get_verify));
        tvVerify.setClickable(true);
        tvVerify.setTextColor(Color.parseColor("#999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify);
    }

    @Override
    public void existSuccess(String s) {

    }

    @Override
    public void existError(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the interval here keeps it from updating the button after the activity is
        // gone.
        disposable.clear();
        presenter.unSubscribe();
    }
}
