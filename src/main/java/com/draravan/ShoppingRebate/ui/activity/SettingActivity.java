/*
 * Shows the user's account settings, seeded from the UserInfoResponse passed in the launching
 * intent, and routes row taps to the screens that edit them. Phone and zfb edits come back through
 * onActivityResult, which updates both the label and the cached response. Nickname, avatar and
 * Wx-binding changes arrive as EventBus events. Binding and unbinding Wx go through
 * SettingPresenter, whose results return through the BindWxView callbacks, and authData turns
 * login-platform credentials into a bindWx request.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.BindWxView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UserInfoResponse;
import com.draravan.ShoppingRebate.platform.login.IloginCallback;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.CacheDataManager;
import com.draravan.ShoppingRebate.util.UploadAvatarEvent;
import com.draravan.ShoppingRebate.util.event.BindWeixinEvent;
import com.draravan.ShoppingRebate.util.event.DownloadApkEvent;
import com.draravan.ShoppingRebate.util.event.LogoutEvent;
import com.draravan.ShoppingRebate.util.event.ModifyNickEvent;
import com.draravan.ShoppingRebate.widget.RoundImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity implements BindWxView,IloginCallback {

    @BindView(R.id.iv_user)
    RoundImageView ivUser;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_username)
    TextView tvUserName;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_has_wx)
    TextView tvWx;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;

    private App app;

    /**
     * Request codes that tell the phone and zfb results apart in onActivityResult.
     */
    public final static int request_code_phone = 0x85B;
    public final static int request_code_zfb = 0xCC0;

    private SettingPresenter settingPresenter;
    /**
     * Cached profile. initDefault dereferences it straight away, so the launching intent must
     * carry a UserInfoResponse extra.
     */
    private UserInfoResponse response;

    private CompositeDisposable disposable = new CompositeDisposable();

    private SharedPreferences sp;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {

        app = (App) getApplication();

        settingPresenter = new SettingPresenter();
        settingPresenter.setBindWxView(this);

        sp = App.getSp();

        response = (UserInfoResponse) getIntent().getSerializableExtra("UserInfoResponse");

        initDefault();

    }

    private void initDefault(){
        title(R.string.setting);

        Glide.with(this)
                .load(response.getAvatarUrl())
                .asBitmap()
                .placeholder(R.mipmap.ic_user_default)
                .error(R.mipmap.ic_user_default)
                .into(ivUser);

        // The display name falls back to the phone number, and to an empty string when both are
        // missing.
        if(!TextUtils.isEmpty(response.getNickName())){
            tvUserName.setText(response.getNickName());
        }else{
            tvUserName.setText(response.getPhoneNum() == null ? "" : response.getPhoneNum());
        }

        tvPhone.setText(response.getPhoneNum() == null ? "" : response.getPhoneNum());
        tvVersion.setText(AppUtil.getVerName(this));
        // If reading the cache size throws, the label keeps whatever text the layout gave it.
        try {
            tvCache.setText(CacheDataManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // hasWx 0 means not bound, so the row offers binding. This label text later decides what
        // tapping the row does.
        if(response.getHasWx() == 0){
            tvWx.setText(R.string.bind_weixin);
        }else{
            tvWx.setText(R.string.unbind_weixin);
        }

        tvZfb.setText(response.getZfbAccount() == null ? "" : response.getZfbAccount());

    }

    /**
     * One handler serves all listed rows. Any listed id without a matching case falls through the
     * switch and does nothing.
     */
    @OnClick({2131231050, 2131231408, 2131231049, 2131231096, 2131230799, 2131231416, 2131230785, 2131230966,
            2131231446})
    public void click(View view){
        switch (view.getId()){
            case R.id.modify_username:
                Intent intent = new Intent(SettingActivity.this,ModifyNickActivity.class);
                intent.putExtra("nick_name",tvUserName.getText().toString().trim());
                startActivity(intent);
                break;

            case R.id.modify_forward_pwd:
                Intent intent1 = new Intent(SettingActivity.this,ModifyForwardActivity.class);
                intent1.putExtra("modify_title",getString(R.string.modify_forward_pwd));
                startActivity(intent1);
                break;

            case R.id.clear_cache:
                clearMyCache();
                break;

            case R.id.phone_bind:
                Intent intent2 = new Intent(SettingActivity.this,ModifyPhoneActivity.class);
                intent2.putExtra("phone",tvPhone.getText().toString().trim());
                startActivityForResult(intent2,request_code_phone);
                break;
            case R.id.cancellation:
                // commit writes synchronously, so the preferences are already empty when
                // LogoutEvent is posted.
                SharedPreferences.Editor editor = sp.edit();
                editor.clear();
                editor.commit();

                EventBus.getDefault().post(new LogoutEvent());

                // Passes the current phone number, which onActivityResult keeps up to date, to
                // app.deleteAlis.
                app.deleteAlis(response.getPhoneNum());

                finish();
                break;

            case R.id.unbind_weixin:
                // The label text serves as the binding state: it reads bind_weixin after a hasWx
                // of 0 or a successful unbind, and unbind_weixin otherwise.
                if(tvWx.getText().toString().trim().equals(getString(R.string.bind_weixin))){
                    startActivity(new Intent(SettingActivity.this,UnBindweixinActivity.class));
                }else{
                    settingPresenter.unBindWx();
                }
                break;

            case R.id.zfb_bind:
                Intent zfb = new Intent(SettingActivity.this,BindZfbActivity.class);
                zfb.putExtra("phone",response.getPhoneNum());
                // isBind is derived from the cached account. For example, after a zfb result has
                // stored an account, the next tap passes true.
                zfb.putExtra("isBind",!TextUtils.isEmpty(response.getZfbAccount()));
                startActivityForResult(zfb,request_code_zfb);
                break;
        }
    }

    /**
     * Requests both storage permissions. When they are granted it posts DownloadApkEvent; when
     * they are denied it shows the denied permission names in a toast.
     */
    private void requestFilePermission() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                EventBus.getDefault().post(new DownloadApkEvent());
            }

            @Override
            public void onDenied(List<String> permissions) {
                toast(permissions.toString() + "权限拒绝");
            }
        });
    }

    private void clearMyCache(){

        // Clearing runs on a worker thread. The size label is then refreshed through
        // runOnUiThread, because views may only be touched on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheDataManager.clearAllCache(SettingActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("清除成功");
                        try {
                            tvCache.setText(CacheDataManager.getTotalCacheSize(SettingActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * MAIN thread mode delivers these events on the UI thread, so the handlers can set views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ModifyNickEvent event){
        tvUserName.setText(event.getNick());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(UploadAvatarEvent event){
        Glide.with(this).load(event.getUrl()).asBitmap()
                .placeholder(R.mipmap.ic_user_default)
                .error(R.mipmap.ic_user_default).into(ivUser);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked: any result with non-null data and a non-empty extra updates
        // the label and the cached response.
        if(requestCode == request_code_phone && data != null){
            String phone = data.getStringExtra("phone");
            if(!TextUtils.isEmpty(phone)){
                tvPhone.setText(phone);
                response.setPhoneNum(phone);
            }
        }else if(requestCode == request_code_zfb && data != null){
            String zfb = data.getStringExtra("zfb");
            if(!TextUtils.isEmpty(zfb)){
                tvZfb.setText(zfb);
                response.setZfbAccount(zfb);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Empties the composite of any disposables before the presenter unsubscribes.
        disposable.clear();

        settingPresenter.unSubscribe();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(BindWeixinEvent event){
        tvWx.setText(R.string.unbind_weixin);
    }

    @Override
    public void bindWxSuccess(BaseResponse response) {
        // Status 0 counts as success; any other status leaves the label as it was.
        if(response.getStatus() == 0){
            toast("绑定成功");
            tvWx.setText(R.string.unbind_weixin);
        }else{
            toast("绑定失败，请重试");
        }
    }

    @Override
    public void bindWxError(String message) {
        toast("绑定失败，请重试");
    }

    @Override
    public void unbindWxSuccess(BaseResponse response) {
        // A successful unbind resets the label to bind_weixin, so the next tap opens
        // UnBindweixinActivity instead of calling the presenter.
        if(response.getStatus() == 0){
            toast("解绑微信成功");
            tvWx.setText(R.string.bind_weixin);
        }else{
            toast("解绑微信失败，请重试");
        }
    }

    @Override
    public void unbindWxError(String message) {
        toast("解绑微信失败，请重试");
    }

    @Override
    public void authData(Map<String, String> map) {
        // Map.get returns null for a missing key, so absent credentials reach bindWx as null. The
        // outcome arrives in bindWxSuccess or bindWxError.
        String accessToken = map.get("access_token");

        String openid = map.get("openid");

        settingPresenter.bindWx(accessToken,openid);
    }

    @Override
    public void infoData(Map<String, String> map) {

    }
}
