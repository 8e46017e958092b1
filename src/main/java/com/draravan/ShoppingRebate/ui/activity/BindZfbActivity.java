/*
 * Lets the user bind an Alipay account and real name, or change an existing one after confirming a
 * code sent to the phone number passed in the intent. The "isBind" extra picks the starting mode,
 * and after that the confirm button's label acts as the state. While the label reads next_step,
 * confirm validates the code through LoginPresenter. validCodeSuccess then swaps the label and
 * panels, so the next confirm submits the account through SettingPresenter. A one-minute countdown
 * on the send-code view blocks resends, and onDestroy releases the countdown and both presenters.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.LoginPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.BindZfbView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.mvp.view.ValidCodeView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 绑定支付宝
 */

public class BindZfbActivity extends BaseActivity implements BindZfbView, SendCodeView,
        ValidCodeView{

    @BindView(R.id.et_account_forward_alipay)
    EditText etAccount;
    @BindView(R.id.et_real_name_forward_alipay)
    EditText etRealName;
    @BindView(R.id.confirm)
    Button button;
    @BindView(R.id.ll_verify)
    LinearLayout verify;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_send_verify)
    TextView tvVerify;
    @BindView(R.id.ll_pwd)
    LinearLayout password;

    private SettingPresenter settingPresenter;
    private LoginPresenter presenter;
    /**
     * Used both for sending and for validating codes. It becomes null if the launching intent has
     * no "phone" extra.
     */
    private String phone = "";

    /**
     * Holds only the resend countdown, so clearing it stops the timer.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_zfb;
    }

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        settingPresenter = new SettingPresenter();
        settingPresenter.setBindZfbView(this);
        presenter = new LoginPresenter();
        presenter.setSendCodeView(this);
        presenter.setValidCodeView(this);
        // Change mode starts on the verification panel, while first-time binding goes straight to
        // the account fields.
        if (getIntent().getBooleanExtra("isBind",false)){
            title("修改支付宝");
            button.setText(R.string.next_step);
            verify.setVisibility(View.VISIBLE);
            password.setVisibility(View.GONE);
        }else {
            title(R.string.bind_zfb);
            button.setText(R.string.bind_zfb);
            verify.setVisibility(View.GONE);
            password.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.confirm,R.id.tv_send_verify})
    public void click(View view){
        switch (view.getId()){
            case R.id.confirm:
                modify();
                break;
            case R.id.tv_send_verify:
                sendVerify(tvVerify);
                break;
        }
    }

    private void modify(){
        // The branch is chosen by the button label, so every label set in initViews and
        // validCodeSuccess must match the next_step string exactly.
        if (button.getText().toString().trim().equals(getString(R.string.next_step))){
            if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                toast(R.string.hint_verify);
                return;
            }
            presenter.validCode(phone,etVerify.getText().toString().trim());
            showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.unSubscribe();
                }
            });
        } else {
            String account = etAccount.getText().toString().trim();
            String real = etRealName.getText().toString().trim();
            if (TextUtils.isEmpty(account)) {
                toast(R.string.hint_alipay_account);
                return;
            }
            if (TextUtils.isEmpty(real)) {
                toast(R.string.hint_real_name);
                return;
            }
            // An account longer than 150 characters or a name longer than 10 is rejected before
            // any request is sent.
            if (account.length() > 150){
                toast("支付宝账户过长");
                return;
            }
            if (real.length() > 10){
                toast("真实姓名过长");
                return;
            }
            settingPresenter.bindZfb(account,real);
            // Cancelling the progress dialog unsubscribes the presenter and drops the pending
            // request.
            showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    settingPresenter.unSubscribe();
                }
            });
        }
    }

    private void sendVerify(final TextView tvVerify){
        presenter.sendCode(phone);
        // The view stays disabled until the countdown ends or sendCodeError resets it, which
        // limits code requests to one per minute.
        tvVerify.setClickable(false);
        tvVerify.setTextColor(Color.parseColor("#55999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify_disable);
        // interval(0, 1s) emits 0 at once, so the label counts 60s, 59s and so on down to 1s; for
        // example, tick 5 shows "55s". Tick 60 clears the disposable, which stops this timer, and
        // restores the view.
        disposable.add(Observable.interval(0,1,TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong < 60){
                            tvVerify.setText(60 - aLong + "s");
                        }else {
                            disposable.clear();
                            tvVerify.setText(getText(R.string.get_verify));
                            tvVerify.setClickable(true);
                            tvVerify.setTextColor(Color.parseColor("#999999"));
                            tvVerify.setBackgroundResource(R.drawable.shape_verify);;
                        }
                    }
                }));
    }

    @Override
    public void bindZfbSuccess(BaseResponse data) {
        dismiss();
        if (data.getStatus() == 0){
            toast("绑定成功");
            Intent intent = new Intent();
            // Returns the bound account to the caller under the "zfb" extra with result code 3264.
            intent.putExtra("zfb",etAccount.getText().toString().trim());
            setResult(3264,intent);
            finish();
        }else {
            toast("绑定失败，请重试");
        }
    }

    @Override
    public void bindZfbError(String msg) {
        dismiss();
        toast("绑定失败，请重试");
    }

    @Override
    public void sendCodeSuccess(BaseResponse data) {
        toast("发送验证码成功");
    }

    @Override
    public void sendCodeError(String msg) {
        toast("验证码发送失败");
        // Stops the countdown early so the user can request a new code straight away.
        disposable.clear();
        tvVerify.setText(getText(R.string.get_verify));
        tvVerify.setClickable(true);
        tvVerify.setTextColor(Color.parseColor("#999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify);;
    }

    @Override
    public void validCodeSuccess(BaseResponse data) {
        // Changing the label moves modify() into the binding branch on the next confirm click.
        button.setText(R.string.bind_zfb);
        dismiss();
        verify.setVisibility(View.GONE);
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public void validCodeError(String msg) {
        dismiss();
        toast("手机验证失败，请重试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so its ticks do not touch the views of a destroyed activity.
        disposable.clear();
        presenter.unSubscribe();
        settingPresenter.unSubscribe();
    }
}
