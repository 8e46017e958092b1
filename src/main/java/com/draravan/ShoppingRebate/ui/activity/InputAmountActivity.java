/*
 * Lets the user withdraw part of a balance passed in through the launching intent, to WeChat or
 * Alipay as chosen by the "type" extra. A tap on the forward button validates the typed amount and
 * asks for a pay password through PasswordDialog. It then calls ProfilePresenter and shows a
 * cancellable progress dialog. The presenter answers through forwardSuccess or forwardError, which
 * map the response status to a result screen, a re-login or a message dialog. The presenter
 * subscription is dropped when progress is cancelled and in onDestroy.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.ProfilePresenter;
import com.draravan.ShoppingRebate.mvp.view.ForwardView1;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.util.PasswordDialog;
import com.draravan.ShoppingRebate.util.event.ForwardSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class InputAmountActivity extends BaseActivity implements ForwardView1 {

    @BindView(R.id.et_forward_amount)
    EditText etAmount;
    /**
     * Balance available for withdrawal, read once from the intent. It defaults to 0, which makes
     * every positive amount fail the balance check.
     */
    private double amount;
    /**
     * 0 selects the WeChat path and any other value selects Alipay. It is read for the title and
     * again when the password is entered.
     */
    private int type;
    private ProfilePresenter presenter;
    private String openId;

    @Override
    protected void initViews() {
        amount = getIntent().getDoubleExtra("amount", 0);
        openId = getIntent().getStringExtra("openId");
        type = getIntent().getIntExtra("type", 0);
        presenter = new ProfilePresenter();
        presenter.setForwardView1(this);
        if (type == 0) {
            title(R.string.forward_weixin);
        } else {
            title(R.string.forward_alipay);
        }
    }

    @OnClick(R.id.forward)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.forward:
                showDialog();
                break;
        }
    }

    @Override
    public void forwardSuccess(BaseResponse response) {
        // Closes the progress dialog opened in showDialog before any status branch runs.
        dismiss();
        if (response.getStatus() == 0) {
            // On status 0 the screen finishes and a ForwardSuccessEvent is posted for subscribers.
            // A status screen with the waiting image is then opened.
            finish();
            EventBus.getDefault().post(new ForwardSuccessEvent());
            Intent i = new Intent(this, StatusActivity.class);
            i.putExtra("showTitle", 1);
            i.putExtra("status_title", "提现成功");
            i.putExtra("status_text1", "等待处理");
            i.putExtra("status_text2", "已提交申请，请等待处理");
            i.putExtra("status_iv", R.mipmap.wait);
            startActivity(i);
        } else if(response.getStatus() == 100) {
            login();
            toast(R.string.login_expired);
        } else if (response.getStatus() == 9) {
            showForwardDialog("余额不足");
        } else if (response.getStatus() == 10) {
            try {
                // The tag is read as "used,limit". For "2,5" the message reports 2 wrong tries and
                // 5 - 2 = 3 left. A missing part or a non-number throws, which falls back to the
                // generic wrong-password message.
                String[] tip = response.getTag().split(",");
                showForwardDialog("密码错误" + tip[0] + "次，您今天还有" +
                        (Integer.parseInt(tip[1]) - Integer.parseInt(tip[0])) + "次机会");
            } catch (Exception e) {
                e.printStackTrace();
                showForwardDialog("提现密码错误,请重试");
            }
        } else if (response.getStatus() == 11) {
            showForwardDialog("今日输入提现密码错误累计达到" + response.getTag() + "次，请在24小时后再尝试");
        } else if (response.getStatus() == 12) {
            showForwardDialog("今日提现次数已达上限，请明日再试");
        }
        else {
            showForwardDialog("提现失败，请重试");
        }
    }

    @Override
    public void forwardError(String message) {
        dismiss();
        showForwardDialog("提现失败，请重试");
    }

    private void showDialog() {
        if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
            toast(R.string.hint_forward_amount);
            return;
        }
        // This local shadows the balance field so it can be final for the callback. this.amount
        // below still reads the balance.
        final double amount;
        try {
            amount = Double.parseDouble(etAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            toast("金额错误");
            return;
        }
        // Zero and negative amounts are rejected. An amount equal to the balance passes; only
        // larger ones are refused.
        if (amount <= 0) {
            toast("金额错误");
            return;
        }
        if (amount > this.amount) {
            toast("余额不足");
            return;
        }
        new PasswordDialog(this, new PasswordDialog.Callback() {
            @Override
            public void password(String payPassword) {
                if (type == 0) {
                    presenter.forwardWx(amount, openId, payPassword);
                } else {
                    presenter.forwardAlipay("", amount, "", payPassword);
                }
                // Progress is shown after the request starts. Cancelling it unsubscribes the
                // presenter, so the abandoned request delivers no callback.
                showProgress("加载中", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.unSubscribe();
                    }
                });
            }
        }).show();
    }

    //提现结果提示
    private void showForwardDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(R.string.confirm, null)
                .show();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_input_amount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the presenter subscription so no callback reaches the destroyed activity.
        presenter.unSubscribe();
    }
}
