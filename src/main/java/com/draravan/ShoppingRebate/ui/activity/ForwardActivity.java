/*
 * Withdrawal screen for the user's balance. initViews hides each withdrawal method that the first
 * stored GeneralConfig row switches off. onResume reloads user info on every showing, which fills
 * the balance, the password flag and the kept response. Tapping a method records it in clickType
 * and asks the server whether withdrawal is open right now. checkSuccess then requires a bound
 * account for method 1 and a withdrawal password for both methods before reaching
 * InputAmountActivity. An EventBus ForwardSuccessEvent closes the screen.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.UserInfoPresenter;
import com.draravan.ShoppingRebate.mvp.view.CheckForwardView;
import com.draravan.ShoppingRebate.mvp.view.UserInfoView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.platform.login.IloginCallback;
import com.draravan.ShoppingRebate.platform.login.LoginManager;
import com.draravan.ShoppingRebate.ui.activity.h5.H5Activity;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.event.ForwardSuccessEvent;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForwardActivity extends BaseActivity implements IloginCallback,UserInfoView,CheckForwardView{

    public static final int request_code = 124;

    @BindView(R.id.forward_weixin)
    View wxLayout;
    @BindView(R.id.forward_alipay)
    View alipayLayout;

    @BindView(R.id.tv_amount_forward)
    TextView tvAmount;

    @BindView(R.id.tv_modify_pwd)
    TextView tvModifyPwd;

    /**
     * Stays false until user info loads, so an early tap on method 0 opens the set-password dialog
     * instead of starting login.
     */
    private boolean hasPwd = false;
    private UserInfoPresenter userInfoPresenter;

    /**
     * Latest successful user info; while it is null, a method 1 tap is dropped in checkSuccess.
     */
    private UserInfoResponse response;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_forward;
    }

    @Override
    protected void initViews() {
        title(R.string.forward);
        userInfoPresenter = new UserInfoPresenter();
        userInfoPresenter.setUserInfoView(this);
        userInfoPresenter.setCheckForwardView(this);
        gteConfig();
    }

    /**
     * With no config row, both methods stay as laid out. A flag of 0 hides its method, and any
     * other value shows it.
     */
    private void gteConfig(){
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0){
            int wx = list.get(0).getUseWithdrawWx();
            int zfb = list.get(0).getUseWithdrawZfb();
            wxLayout.setVisibility(wx == 0 ? View.GONE : View.VISIBLE);
            alipayLayout.setVisibility(zfb == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 0 stands for forward_weixin and 1 for forward_alipay. The check result arrives
     * asynchronously, so checkSuccess reads the choice from here.
     */
    private int clickType = 0;//要区分是微信还是支付宝
    @OnClick({R.id.forward_weixin, R.id.forward_alipay, R.id.forward_rankings, R.id.modify_forward_pwd, R.id.forward_agreement})
    public void click(View v){
        switch (v.getId()){
            case R.id.forward_weixin:
                clickType = 0;
                check();
                break;
            case R.id.forward_alipay:
                clickType = 1;
                check();
                break;
            case R.id.forward_rankings:
                startActivity(new Intent(this, ForwardRankActivity.class));
                break;
            case R.id.modify_forward_pwd:
                Intent intent = new Intent(this, ModifyForwardActivity.class);
                intent.putExtra("modify_title", getString(R.string.modify_forward_pwd));
                startActivity(intent);
                break;
            case R.id.forward_agreement:
                Intent intent1 = new Intent(this, H5Activity.class);
                // Keycode 3 and the stored token are put into the rule page path; with no stored
                // token, an empty string is put in.
                String rule = "https://www.shop.example:12002/#/content/rule/{keycode}/{token}".replace("{keycode}", String.valueOf(3)).replace("{token}", App.getSp().getString("token", ""));
                intent1.putExtra("h5_url",rule);
                intent1.putExtra("rule_title",getString(R.string.forward_to_account1));
                startActivity(intent1);
                break;
        }
    }

    private void check(){
        // Only starts the request; the answer arrives in checkSuccess or checkError.
        userInfoPresenter.checkForward();//网络检测是否能提现
    }

    /**
     * Dialog offering ModifyForwardActivity to set a withdrawal password; shown when a withdrawal
     * is attempted without one.
     */
    private void setPassword(){
        View view = View.inflate(this, R.layout.forward_set_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title_forward_set_dialog);
        TextView tvContent = view.findViewById(R.id.tv_content_forward_dialog);
        TextView tvSet = view.findViewById(R.id.tv_set);
        tvTitle.setText(R.string.set_password_title);
        tvContent.setText(R.string.set_password_tip);
        tvSet.setText(R.string.set_forward_pwd);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                //去设置
                Intent intent = new Intent(ForwardActivity.this, ModifyForwardActivity.class);
                intent.putExtra("modify_title", getString(R.string.set_forward_pwd));
                startActivity(intent);
            }
        });
        // The listeners above read the shared dialog field only when clicked, so they dismiss this
        // new instance.
        dialog = new Dialog(this,R.style.ForwardDialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        // Example: a getWidth() of 1080 gives 720; the multiply runs before the integer divide, so
        // 1000 gives 666.
        p.width = getWidth() * 2/3;
        dialog.getWindow().setAttributes(p);
    }

    /**
     * Same dialog layout as setPassword, but it leads to BindZfbActivity when no account is bound.
     */
    private void bindZfb(){
        View view = View.inflate(this, R.layout.forward_set_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title_forward_set_dialog);
        TextView tvContent = view.findViewById(R.id.tv_content_forward_dialog);
        TextView tvSet = view.findViewById(R.id.tv_set);
        tvTitle.setText(R.string.tips);
        tvContent.setText("您尚未绑定支付宝账户，请先绑定支付宝账户");
        tvSet.setText("去绑定");
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(ForwardActivity.this, BindZfbActivity.class);
                intent.putExtra("phone", response.getPhoneNum());
                // This dialog opens only when the account is empty, so from here the flag is
                // false.
                intent.putExtra("isBind", !TextUtils.isEmpty(response.getZfbAccount()));
                startActivity(intent);
            }
        });
        dialog = new Dialog(this,R.style.ForwardDialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = getWidth() * 2/3;
        dialog.getWindow().setAttributes(p);
    }

    @Override
    public void authData(Map<String, String> data) {
        String openId = data.get("openid");
        Intent intent = new Intent(this, InputAmountActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("openId", openId);
        double amount = 0;
        try {
            amount = Double.parseDouble(tvAmount.getText().toString().trim());
        }catch (Exception e){
            e.printStackTrace();
        }
        intent.putExtra("amount", amount);
        startActivity(intent);
    }

    @Override
    public void infoData(Map<String, String> data) {
        L.e("用户信息------------：" +data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ForwardSuccessEvent event){//提现结束
        // Runs on the main thread, so leaving the screen here is allowed.
        onBackPressed();
    }

    @Override
    public void userInfoSuccess(UserInfoResponse response) {
        // A non-zero status leaves the earlier fields and labels unchanged.
        if (response.getStatus() == 0){
            this.response = response;
            // A hasPayPass of 1 means a password exists; any other value counts as none.
            hasPwd = response.getHasPayPass() == 1;
            String amount = response.getRealValidAmount();
            // An empty amount is shown as "0", so the later parse succeeds.
            tvAmount.setText(TextUtils.isEmpty(amount) ? "0" : amount);
            if (hasPwd){
                tvModifyPwd.setText(R.string.modify_forward_pwd);
            }else {
                tvModifyPwd.setText(R.string.set_forward_pwd);
            }
        }
    }

    @Override
    public void userInfoError(String msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up a password set or an account bound on a screen opened
        // from here.
        userInfoPresenter.getUserInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userInfoPresenter.unSubscribe();
    }

    @Override
    public void checkSuccess(BaseResponse response) {
        // Withdrawal goes ahead only with status 0 and tag "1". Any other status or tag, or an
        // exception, falls through to the not-allowed toast below.
        if (response.getStatus() == 0){
            try{
                if (response.getTag().equals("1")){
                    if (clickType == 0){//微信提现
                        if (hasPwd){
                            // Method 0 with a password starts the login flow, whose result comes
                            // back through authData.
                            LoginManager loginManager = new LoginManager(this,this);
                            loginManager.LoginWEIXIN();
                        }else {
                            setPassword();
                        }
                    }else {//支付宝提现
                        // Without loaded user info there is no account to check, so the tap is
                        // dropped without a message.
                        if (this.response == null){
                            return;
                        }
                        if (TextUtils.isEmpty(this.response.getZfbAccount())){//未绑定支付宝
                            bindZfb();
                        }else {
                            if (hasPwd){
                                Intent intent = new Intent(this, InputAmountActivity.class);
                                intent.putExtra("type", 1);
                                double amount = 0.0;
                                try {
                                    amount = Double.parseDouble(tvAmount.getText().toString().trim());
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                                intent.putExtra("amount", amount);
                                startActivity(intent);
                            }else {
                                setPassword();
                            }
                        }
                    }
                    // Returning here skips the not-allowed toast below.
                    return;
                }
            }catch (Exception e){}
        }
        toast("当前时间段不能提现");
    }

    @Override
    public void checkError(String msg) {
        // A failed check shows the same message as a refusal.
        toast("当前时间段不能提现");
    }

    @Override
    public void unreadSuccess(int count) {

    }

    @Override
    public void unreadError(String msg) {

    }
}
