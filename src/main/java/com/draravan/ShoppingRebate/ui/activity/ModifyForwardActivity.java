/*
 * Two-step screen for changing the withdrawal password of the phone number saved in the "user"
 * preferences. The user first requests an SMS code, which locks the send button for 60 seconds,
 * and submits the code for validation. On success the code panel is hidden, the password panel is
 * shown and the confirm button is relabeled, so the next press checks the two entries and sends
 * the new password. The confirm button's text is the only record of the active step, and a
 * cancelable progress dialog covers each network call until a presenter callback dismisses it.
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
import com.draravan.ShoppingRebate.mvp.view.ForwardView;
import com.draravan.ShoppingRebate.mvp.view.SendCodeView;
import com.draravan.ShoppingRebate.mvp.view.ValidCodeView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ModifyForwardActivity extends BaseActivity implements SendCodeView, ForwardView, ValidCodeView {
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
    @BindView(R.id.et_new_pwd)
    EditText etNewPwd;
    @BindView(R.id.et_confirm_new_pwd)
    EditText etConfirmNewPwd;
    @BindView(R.id.confirm)
    Button button;

    private LoginPresenter presenter;
    private SettingPresenter settingPresenter;

    /**
     * Holds the countdown subscription; only clear() is used, so the same container accepts a new
     * countdown on the next send.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Label passed by the caller; it becomes the screen title and, after validation, the confirm
     * button text.
     */
    private String title = "";

    private SharedPreferences sp;
    private SharedPreferences sharedPreferences;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_forward_pwd;
    }

    @Override
    protected void initViews() {
        title = getIntent().getStringExtra("modify_title");
        sharedPreferences = getSharedPreferences("user", MODE_PRIVATE);
        // Shows an empty phone number if none is stored.
        tvPhone.setText(sharedPreferences.getString("phone", ""));
        sp = App.getSp();
        presenter = new LoginPresenter();
        // The login presenter handles both code sending and code validation, while the setting
        // presenter makes the final password change.
        presenter.setSendCodeView(this);
        presenter.setValidCodeView(this);

        settingPresenter = new SettingPresenter();
        settingPresenter.setForwardView(this);

        title(title);
    }

    @OnClick({R.id.confirm, R.id.tv_send_verify})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.confirm:
                modify();
                break;
            case R.id.tv_send_verify:
                sendVerify();
                break;
        }
    }

    private void modify() {
        // While the button still reads the next-step label the user is on the code step;
        // validCodeSuccess relabels it, which routes later presses to the password branch.
        if (button.getText().toString().trim().equals(getString(R.string.next_step))) {
            if (TextUtils.isEmpty(etVerify.getText().toString().trim())) {
                toast(R.string.hint_verify);
                return;
            }
            presenter.validCode(tvPhone.getText().toString().trim(), etVerify.getText().toString().trim());
            // Cancelling the dialog asks the presenter to unsubscribe, abandoning the pending
            // validation.
            showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.unSubscribe();
                }
            });
        } else {
            String pwd1 = etNewPwd.getText().toString().trim();
            String pwd2 = etConfirmNewPwd.getText().toString().trim();
            if (TextUtils.isEmpty(pwd1)) {
                toast("提现密码不能为空");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                toast("确认密码不能为空");
                return;
            }
            // Both entries must be exactly six characters; for example 12345 or 1234567 is
            // rejected here before the equality check.
            if (pwd1.length() != 6 || pwd2.length() != 6) {
                toast("提现密码只能为6位数字");
                return;
            }
            if (!pwd1.equals(pwd2)) {
                toast("提现密码与确认密码不一致");
                return;
            }
            // Reads the field again; the value equals pwd1 because both are trimmed from the same
            // view.
            settingPresenter.modifyPaypass(etNewPwd.getText().toString().trim());
            showProgress("加载中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    settingPresenter.unSubscribe();
                }
            });
        }
    }

    private void sendVerify() {
        presenter.sendCode(tvPhone.getText().toString().trim());
        // The button is disabled and greyed out at once, before the server answers, so repeated
        // taps cannot request another code.
        tvVerify.setClickable(false);
        tvVerify.setTextColor(Color.parseColor("#55999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify_disable);
        // interval(0, 1s) emits 0 immediately, then 1, 2 and so on each second, delivered on the
        // main thread so the views can be updated.
        disposable.add(Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                // Emission 0 shows 60s and emission 59 shows 1s; emission 60 ends the countdown,
                // clears the subscription and makes the button clickable again.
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

    @Override
    public void sendCodeSuccess(BaseResponse baseResponse) {
        toast("发送验证码成功");
    }

    @Override
    public void sendCodeError(String ex) {
        // A failed send cuts the countdown short and restores the button immediately so the user
        // can retry.
        disposable.clear();
        tvVerify.setText(getText(R.string.get_verify));
        tvVerify.setClickable(true);
        tvVerify.setTextColor(Color.parseColor("#999999"));
        tvVerify.setBackgroundResource(R.drawable.shape_verify);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown and releases both presenters' subscriptions.
        disposable.clear();
        presenter.unSubscribe();
        settingPresenter.unSubscribe();
    }

    // 接口返回成功
    @Override
    public void forwardSuccess(BaseResponse baseResponse) {
        dismiss();
        // Status 0 means success and closes the screen; 1 and 2 get their own messages, and any
        // other status shows the generic failure.
        if (baseResponse.getStatus() == 0) {
            toast("修改成功");
            finish();
        } else if (baseResponse.getStatus() == 1) {
            toast("验证码错误");
        } else if (baseResponse.getStatus() == 2) {
            toast("验证码超时");
        } else {
            toast("修改失败，请重试");
        }
    }

    // 接口返回错误
    @Override
    public void forwardError(String ex) {
        dismiss();
        toast("修改失败，请重试");
    }

    @Override
    public void validCodeSuccess(BaseResponse baseResponse) {
        // The relabel has to happen here because modify() branches on the button text.
        button.setText(title);
        dismiss();
        verify.setVisibility(View.GONE);
        password.setVisibility(View.VISIBLE);
    }

    @Override
    public void validCodeError(String ex) {
        dismiss();
        toast("手机验证失败，请重试");
    }
}
