/*
 * Runs a two-step WeChat binding flow for the stored phone number. The user requests an SMS code,
 * and LoginPresenter checks it. Only after that check succeeds does LoginManager start the WeChat
 * sign-in, whose auth data goes to SettingPresenter.bindWx. The send-code countdown lives in the
 * shared CompositeDisposable, which the timer itself, sendCodeError and onDestroy all clear. A
 * bind response with status 0 posts BindWeixinEvent and closes the screen.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.LoginPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.BindWxView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.mvp.view.ValidCodeView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.platform.login.IloginCallback;
import com.draravan.ShoppingRebate.platform.login.LoginManager;
import com.draravan.ShoppingRebate.util.event.BindWeixinEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class UnBindweixinActivity extends BaseActivity implements SendCodeView, ValidCodeView,IloginCallback,BindWxView {
    @BindView(R.id.tv_nick_name)
    TextView tvPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_send_verify)
    TextView tvVerify;
    @BindView(R.id.ll_verify)
    LinearLayout verify;
    @BindView(R.id.confirm)
    Button button;
    /**
     * Handles the send-code and verify-code requests; this activity is registered as both its
     * SendCodeView and its ValidCodeView.
     */
    private LoginPresenter presenter;
    private SettingPresenter settingPresenter;
    private SharedPreferences sharedPreferences;
    private SharedPreferences sp;

    /**
     * Holds the countdown subscription so the timer's last tick, sendCodeError and onDestroy can
     * each stop it.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_forward_pwd;
    }

    @Override
    protected void initViews() {
        // The phone number is read from the "user" preferences into tvPhone, and the send and
        // verify requests later read it back from that view, so an empty stored value sends an
        // empty number.
        sharedPreferences = this.getSharedPreferences("user",MODE_PRIVATE);
        String phone = sharedPreferences.getString("phone", "");
        tvPhone.setText(phone);
        sp = App.getSp();
        presenter = new LoginPresenter();
        presenter.setValidCodeView(this);
        presenter.setSendCodeView(this);
        settingPresenter = new SettingPresenter();
        settingPresenter.setBindWxView(this);

        title("绑定微信");
        button.setText("绑定微信");
    }

    @OnClick({R.id.tv_send_verify, R.id.confirm})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_send_verify:
                sendVerify();
                break;
            case R.id.confirm:
                validCode();

                break;
        }
    }
    /**
     * Rejects blank or whitespace-only input with a hint before any request. Otherwise it starts
     * verification and shows a progress dialog whose cancel unsubscribes the presenter.
     */
    private void validCode() {
        if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
            toast(R.string.hint_verify);
            return;
        }
        presenter.validCode(tvPhone.getText().toString().trim(), etVerify.getText().toString().trim());
        showProgress("加载中", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                presenter.unSubscribe();
            }
        });
    }
    /**
     * Disables the send view and starts a one-second timer. The first tick arrives at once with 0,
     * so the label reads 60s, then 59s, down to 1s at tick 59. Tick 60 clears the disposable and
     * restores the label, clickability and style.
     */
    private void sendVerify() {
        presenter.sendCode(tvPhone.getText().toString().trim());
        tvVerify.setClickable(false);
        tvVerify.setTextColor(Color.parseColor("#55999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify_disable);
        disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong < 60) {
                            tvVerify.setText(60 - aLong + "s");
                        } else {
                            // Clearing the composite disposes this same interval, so no further
                            // ticks arrive.
                            disposable.clear();
                            tvVerify.setText(getText(R.string.get_verify));
                            tvVerify.setClickable(true);
                            tvVerify.setTextColor(Color.parseColor("#999999"));
                            tvVerify.setBackgroundResource(R.drawable.shape_verify);
                        }
                    }
                }));
    }

    @Override
    public void sendCodeSuccess(BaseResponse baseResponse) {
        toast("发送验证码成功");
    }

    @Override
    public void sendCodeError(String message) {
        // A failed send stops the countdown early and re-enables the view so the user can retry at
        // once.
        disposable.clear();
        tvVerify.setText(getText(R.string.get_verify));
        tvVerify.setClickable(true);
        tvVerify.setTextColor(Color.parseColor("#999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposable.clear();
        presenter.unSubscribe();
        settingPresenter.unSubscribe();
    }
    @Override
    public void validCodeSuccess(BaseResponse baseResponse) {
        // The WeChat sign-in starts only after the phone code passes; this activity is the
        // callback, so the sign-in result arrives in authData.
        dismiss();
        new LoginManager(this, this).LoginWEIXIN();
    }

    @Override
    public void validCodeError(String message) {
        dismiss();
        toast("手机验证失败，请重试");
    }
    @Override
    public void authData(Map<String, String> map) {
        // The access_token and openid entries are forwarded without checks, so a missing key
        // reaches bindWx as null.
        String accessToken = map.get("access_token");
        String openId = map.get("openid");
        settingPresenter.bindWx(accessToken, openId);

    }

    @Override
    public void infoData(Map<String, String> map) {

    }
    @Override
    public void bindWxSuccess(BaseResponse baseResponse) {
        // Only status 0 counts as success; any other status keeps the screen open and shows a
        // failure toast.
        if(baseResponse.getStatus()==0){
            toast("绑定成功");
            EventBus.getDefault().post(new BindWeixinEvent());
            finish();
        }else{
            toast("绑定失败，请重试");
        }

    }

    @Override
    public void bindWxError(String message) {
        toast("绑定失败，请重试");

    }

    @Override
    public void unbindWxSuccess(BaseResponse baseResponse) {

    }

    @Override
    public void unbindWxError(String message) {

    }
}
