/*
 * Walks the user through changing the bound phone number in two stages that share one button. In
 * the first stage, the current number from the launching intent gets a code through
 * LoginPresenter, and validCode checks it. A successful check relabels the button, hides the
 * verify row and shows the new-number row. In the second stage, a code goes to a checked new
 * number and SettingPresenter binds it. The new number is then handed back to the caller and saved
 * in preferences. The button label is the shared state that modify, sendVerify and sendCodeError
 * each read to tell which stage is active.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.draravan.ShoppingRebate.mvp.view.BindNewPhoneView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.mvp.view.ValidCodeView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.util.RegexUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the view for three presenter callbacks (code sending, code validation and binding), each
 * answered by the methods below.
 */
public class ModifyPhoneActivity extends BaseActivity implements SendCodeView, ValidCodeView, BindNewPhoneView {
    @BindView(R.id.ll_verify)
    LinearLayout verify;
    @BindView(R.id.ll_pwd)
    LinearLayout password;
    @BindView(R.id.tv_nick_name)
    TextView tvPhone;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.tv_send_verify)
    TextView tvVerify;
    @BindView(R.id.tv_send_new_verify)
    TextView tvSendNewVerify;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_new_verify)
    EditText etNewVerify;
    @BindView(R.id.confirm)
    Button button;
    private LoginPresenter presenter;
    private SettingPresenter settingPresenter;
    private SharedPreferences sp;
    /**
     * Holds every running countdown from both send labels, so sendCodeError and onDestroy can stop
     * them all with one clear.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Current number, read from the "phone" intent extra in initViews. It is used to send and
     * check the first code, and is passed as the old number when binding.
     */
    private String phone = "";

    @Override
    protected void initViews() {
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
        sp = App.getSp();
        // The login presenter serves code sending in both stages and the first stage's validation.
        // Its results come back through the sendCode and validCode callbacks of this activity.
        presenter = new LoginPresenter();
        presenter.setSendCodeView(this);
        presenter.setValidCodeView(this);

        // Only the binding request goes through this second presenter.
        settingPresenter = new SettingPresenter();
        settingPresenter.setBindNewPhoneView(this);
        title(R.string.modify_phone);
    }

    @OnClick({R.id.confirm, R.id.tv_send_verify, R.id.tv_send_new_verify})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                modify();
                break;
            case R.id.tv_send_verify:
            case R.id.tv_send_new_verify:
                if (view.getId() == R.id.tv_send_verify)           // 如果是获取验证码
                    sendVerify(tvVerify);
                else       //获取新的验证码
                    sendVerify(tvSendNewVerify);
                break;
        }
    }

    /* 更新 */
    private void modify() {
        // A label still equal to next_step means the old number is not yet verified.
        // validCodeSuccess changes the label, which switches every later press to the binding
        // branch.
        if (button.getText().toString().trim().equals(getString(R.string.next_step))) {   // 下一步
            if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                toast(R.string.hint_verify);
                return;
            }
            // The progress dialog opened next is closed by dismiss in validCodeSuccess or
            // validCodeError. Cancelling it instead calls unSubscribe on the presenter.
            presenter.validCode(phone, etVerify.getText().toString().trim());
            ModifyPhoneActivity.this.showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.unSubscribe();
                }
            });
        } else {
            if (TextUtils.isEmpty(etNewPhone.getText().toString().trim())) {
                toast(R.string.hint_new_phone);
                return;
            }
            if (TextUtils.isEmpty(etNewVerify.getText().toString().trim())) {
                toast(R.string.hint_verify);
                return;
            }
            // Arguments are the new number, its code and the old number. Here the new number is
            // only checked for being non-empty; the length and pattern checks are in sendVerify.
            settingPresenter.bindNewPhone(etNewPhone.getText().toString().trim(), etNewVerify.getText().toString().trim(), phone);
            ModifyPhoneActivity.this.showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    settingPresenter.unSubscribe();
                }
            });
        }
    }

    /* 发送验证码 */
    private void sendVerify(final TextView textView) {
        // This local shadows the field: it holds the old number in stage one and the typed new
        // number in stage two.
        final String phone;                    // 获取验证码的手机号
        if (button.getText().toString().trim().equals(getString(R.string.next_step))) {
            phone = this.phone;
            presenter.sendCode(phone);
        } else {           // 获取新的的验证码
            if (TextUtils.isEmpty(etNewPhone.getText().toString().trim())) {
                toast(R.string.hint_new_phone);
                return;
            }
            // A new number must pass, in order, a non-empty check, an exact trimmed length of 11,
            // and RegexUtils.checkMobile. Any failure shows a toast and returns before a code is
            // requested or the label is disabled.
            if (etNewPhone.getText().toString().trim().length() != 11) {
                toast(R.string.patten_phone);
                return;
            }
            if (!RegexUtils.checkMobile(etNewPhone.getText().toString().trim())) {
                toast(R.string.patten_phone);
                return;
            }
            phone = etNewPhone.getText().toString().trim();
            presenter.sendCode(phone);
        }
        // The label is disabled as soon as the request is sent, without waiting for its result.
        // sendCodeError re-enables it if sending fails.
        textView.setClickable(false);
        textView.setTextColor(Color.parseColor("#55999999"));
        textView.setBackgroundResource(R.drawable.shape_verify_disable);
        // A one-slot array lets the subscriber reach its own Disposable, which exists only once
        // subscribe returns. Ticks are posted to the main thread, which is busy running this
        // method, so the slot is filled before the first tick is handled.
        final Disposable[] countdown = new Disposable[1];
        countdown[0] = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Ticks run 0, 1, 2 and so on. Tick 0 shows 60s, tick 59 shows 1s, and
                        // tick 60 restores the label, so it stays locked for about 60 seconds.
                        if (aLong < 60) {
                            textView.setText(60 - aLong + "s");
                        } else {
                            // Both labels share this composite, so only this countdown is
                            // removed from it, leaving any other running countdown untouched.
                            disposable.remove(countdown[0]);
                            // CompositeDisposable.remove also disposes the interval, so this reset
                            // runs once. The lines below restore the enabled look.
                            textView.setText(getText(R.string.get_verify));
                            textView.setClickable(true);
                            textView.setTextColor(Color.parseColor("#999999"));
                            textView.setBackgroundResource(R.drawable.shape_verify);
                        }
                    }
                });
        // Adding the countdown here lets the clear calls in sendCodeError and onDestroy stop it.
        disposable.add(countdown[0]);
    }

    @Override
    public void sendCodeSuccess(BaseResponse response) {
        toast("发送验证码成功");
    }

    @Override
    public void sendCodeError(String error) {
        toast("验证码发送失败");
        // clear disposes every countdown in the composite, including one running on the other
        // label. Only the current stage's label is restored afterwards.
        disposable.clear();
        if (button.getText().toString().trim().equals(getString(R.string.next_step))) {
            tvVerify.setText(getText(R.string.get_verify));
            tvVerify.setClickable(true);
            tvVerify.setTextColor(Color.parseColor("#999999"));
            tvVerify.setBackgroundResource(R.drawable.shape_verify);
        } else {
            tvSendNewVerify.setText(getText(R.string.get_verify));
            tvSendNewVerify.setClickable(true);
            tvSendNewVerify.setTextColor(Color.parseColor("#999999"));
            tvSendNewVerify.setBackgroundResource(R.drawable.shape_verify);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops any countdown and both presenters' pending requests.
        disposable.clear();
        presenter.unSubscribe();
        settingPresenter.unSubscribe();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void validCodeSuccess(BaseResponse response) {
        // Relabelling the button is what moves modify and sendVerify into the second stage.
        button.setText(R.string.bind_phone);
        dismiss();
        verify.setVisibility(View.GONE);
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public void validCodeError(String error) {
        dismiss();
        toast("手机验证失败，请重试");
    }

    @Override
    public void bindNewPhoneSuccess(BaseResponse response) {
        dismiss();
        // Status 0 means success, 1 and 2 get their own messages, and any other value gets a
        // generic failure. Only status 0 closes the screen.
        if (response.getStatus() == 0) {
            toast("修改成功");
            Intent intent = new Intent();
            intent.putExtra("phone", etNewPhone.getText().toString().trim());
            // Result code 2139, together with the "phone" extra, carries the new number back to
            // the caller.
            ModifyPhoneActivity.this.setResult(2139, intent);
            SharedPreferences.Editor editor = ModifyPhoneActivity.this.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
            editor.putString("phone", etNewPhone.getText().toString().trim());
            // commit writes synchronously, so the value is stored before finish runs.
            editor.commit();
            finish();
        } else if (response.getStatus() == 1) {
            toast("验证码错误");
        } else if (response.getStatus() == 2) {
            toast("验证码超时");
        } else {
            toast("修改失败，请重试");
        }
    }

    @Override
    public void bindNewPhoneError(String error) {
        dismiss();
        toast("修改失败，请重试");
    }
}
