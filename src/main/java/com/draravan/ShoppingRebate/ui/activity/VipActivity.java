/*
 * Lets the user buy a VIP membership with Alipay or WeChat Pay and shows the membership rules in a
 * WebView. onCreate wires three presenters to this activity and requests the rules; onResume
 * requests user info, which enables or disables the buy button. Tapping the button offers the two
 * payment methods: the chosen presenter call fetches order data behind a progress dialog, then
 * alipay runs the Alipay PayTask on a worker thread and posts its result to mHandler, while wxPay
 * sends a PayReq and the event method handles a BaseResp delivered through EventBus. A successful
 * payment disables the button; onDestroy unsubscribes all presenters and unregisters from
 * EventBus.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.AuthResult;
import com.draravan.ShoppingRebate.model.PayResult;
import com.draravan.ShoppingRebate.mvp.presenter.PayPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.RulePresenter;
import com.draravan.ShoppingRebate.mvp.presenter.UserInfoPresenter;
import com.draravan.ShoppingRebate.mvp.view.AliPayView;
import com.draravan.ShoppingRebate.mvp.view.RuleView;
import com.draravan.ShoppingRebate.mvp.view.UserInfoView;
import com.draravan.ShoppingRebate.mvp.view.WxPayView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.RuleResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.net.response.WxPayinfoResponse;
import com.draravan.ShoppingRebate.util.DialogUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.sofia.Sofia;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends AppCompatActivity implements AliPayView, WxPayView, RuleView, UserInfoView {

    /**
     * Message.what value for Alipay payment results, posted by the runnable in alipay.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message.what value handled by mHandler for authorization results.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Holds the dialog shown while order data is fetched; each pay callback dismisses it only if
     * it is still showing, since the user may already have closed it.
     */
    private ProgressDialog progressDialog;
    private PayPresenter payPresenter = new PayPresenter();
    private RulePresenter rulePresenter = new RulePresenter();
    private UserInfoPresenter userInfoPresenter = new UserInfoPresenter();
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.bt_vip)
    Button button;
    private IWXAPI iwxapi;
    /**
     * Order matters: the dialog's which value 0 starts Alipay and 1 starts WeChat Pay.
     */
    private String[] items=new String[]{"支付宝","微信"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        // Paired with the unregister in onDestroy, so the event method receives BaseResp events
        // for the activity's whole life.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        Sofia.with(this).invasionStatusBar().statusBarBackgroundAlpha(0);
        payPresenter.setAliPayView(this);
        payPresenter.setWxPayView(this);
        rulePresenter.setView(this);
        userInfoPresenter.setUserInfoView(this);
        rulePresenter.getRule(String.valueOf(10));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from a payment app refreshes the button state through
        // userInfoSuccess.
        userInfoPresenter.getUserInfo();
    }

    @OnClick({R.id.bt_vip})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.bt_vip:
                new android.app.AlertDialog.Builder(VipActivity.this).setTitle("支付方式").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which){
                            case 0:
                                getAlipyInfo();
                                break;
                            case 1:
                                getWxpayInfo();
                                break;
                        }

                    }
                }).show();

                break;
        }
    }

    private void getAlipyInfo() {
        // Dismissing this dialog, whether by the user or by a pay callback, unsubscribes the pay
        // presenter.
        progressDialog = DialogUtil.showProgress(this, "", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payPresenter.unSubscribe();
            }
        });
        payPresenter.getAlipayInfo();
    }

    private void getWxpayInfo() {
        progressDialog = DialogUtil.showProgress(this, "", new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                payPresenter.unSubscribe();
            }
        });
        payPresenter.getWxPayInfo();
    }

    @Override
    public void getAlipaySuccess(BaseResponse response) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Status 0 means the tag carries the Alipay order string; otherwise a non-empty tag is
        // shown as the error text, falling back to the load_fail string.
        if (response.getStatus() == 0) {
            alipay(response.getTag());
        } else {
            toast(TextUtils.isEmpty(response.getTag()) ? getString(R.string.load_fail) : response.getTag());
        }
    }

    @Override
    public void getAlipayError(String errorMessage) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        toast(getString(R.string.load_fail));
    }

    @Override
    public void getWxpaySuccess(WxPayinfoResponse response) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // An empty sign is treated as an unusable order, since the PayReq built in wxPay needs it.
        if (!TextUtils.isEmpty(response.getSign())) {
            wxPay(response);
        } else {
            toast(getString(R.string.load_fail));
        }
    }

    @Override
    public void getWxpayError(String errorMessage) {
        if (null != progressDialog && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        toast(getString(R.string.load_fail));
    }

    /**
     * payV2 is called on a new thread and its result map is handed to mHandler, which updates the
     * views on the main thread.
     */
    private void alipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread authThread = new Thread(payRunnable);
        authThread.start();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the result status string "9000" counts as success; the button is then
                    // disabled so the purchase cannot be started again.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        toast("支付成功");
                        button.setEnabled(false);
                        button.setBackgroundResource(R.mipmap.red_pack_bt_disable);
                    } else {
                        toast("支付失败,请重试");
                    }
                    break;
                case SDK_AUTH_FLAG:
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();
                    // Authorization needs both status "9000" and result code "200"; any other pair
                    // shows the failure toast.
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        toast("授权成功");
                    } else {
                        toast("授权失败");
                    }
                default:
                    break;
            }
        }

    };

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Shows the message in a dialog with a single confirm button.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Creates and registers the WeChat API with the app id from the response, then copies each
     * response field unchanged into the PayReq before sending it.
     */
    private void wxPay(WxPayinfoResponse wxpayinfo) {
        iwxapi = WXAPIFactory.createWXAPI(this, wxpayinfo.getAppid());
        iwxapi.registerApp(wxpayinfo.getAppid());
        PayReq payReq = new PayReq();
        payReq.appId = wxpayinfo.getAppid();
        payReq.partnerId = wxpayinfo.getPartnerid();
        payReq.prepayId = wxpayinfo.getPrepayid();
        payReq.packageValue = wxpayinfo.getPk();
        payReq.nonceStr = wxpayinfo.getNoncestr();
        payReq.timeStamp = wxpayinfo.getTimestamp();
        payReq.sign = wxpayinfo.getSign();
        iwxapi.sendReq(payReq);
    }
    /**
     * Runs on the main thread; errCode 0 counts as payment success and disables the button, any
     * other code shows a retry toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN )
    public void event(BaseResp baseResp){
        if(baseResp.errCode==0){
            button.setEnabled(false);
            button.setBackgroundResource(R.mipmap.red_pack_bt_disable);
            toast("支付成功");
        }else{
            toast("支付失败，请重试");
        }
    }
    protected void toast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    protected void toast(@StringRes int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(RuleResponse response) {
        // Prepends a styled heading to the rule HTML; with a null base URL the combined text is
        // rendered as UTF-8 HTML.
        String s = "<p><strong style='color: rgb(153, 51, 255);fontSize:30px'>规则说明</strong></p>";
        String data = s + response.getText();
        webView.loadDataWithBaseURL(null, data,
                "text/html", "UTF-8", null);
    }

    @Override
    public void error(String errorMessage) {

    }

    @Override
    public void unreadSuccess(int count) {

    }

    @Override
    public void unreadError(String errorMessage) {

    }

    @Override
    public void userInfoSuccess(UserInfoResponse response) {
        // A non-zero status leaves the button unchanged; getIsZhongsheng() equal to 1 disables it,
        // and any other value enables it.
        if (response.getStatus() == 0) {
            if (response.getIsZhongsheng() == 1) {
                button.setEnabled(false);
                button.setBackgroundResource(R.mipmap.red_pack_bt_disable);
            } else {
                button.setEnabled(true);
                button.setBackgroundResource(R.mipmap.red_pack_bt_enable);
            }
        }
    }

    @Override
    public void userInfoError(String errorMessage) {

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.unSubscribe();
        rulePresenter.unSubscribe();
        payPresenter.unSubscribe();
        // Pairs with the register call in onCreate so EventBus no longer delivers to this
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
