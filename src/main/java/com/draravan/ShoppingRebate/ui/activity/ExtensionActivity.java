/*
 * Lets a signed-in user promote one product, either by sharing it to platform friends through the
 * presenter or by opening ExtensionShareActivity for other channels. initViews reads the product
 * and both price strings from the launching intent, asks for today's share count and reads the
 * daily limit from the first stored GeneralConfig row. A friend share is allowed only while
 * todayCount is below dailyCount. Results come back through the ShareView callbacks, and each
 * successful share refreshes the count. The sharing flag blocks a second request while one is in
 * flight.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.ShareView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

import java.util.List;

public class ExtensionActivity extends BaseActivity implements ShareView{
    /**
     * Both start at 0 and stay 0 if the count request fails or no config row exists; with
     * dailyCount 0 the check in click blocks every friend share.
     */
    private int todayCount,dailyCount;
    private ProductPresenter presenter;
    private boolean sharing = false;

    ProductResponse.ProductListBean product;
    private String PresentPrice = "", OriginalPrice = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_extension;
    }

    @Override
    protected void initViews() {
        presenter = new ProductPresenter();
        presenter.setShareView(this);
        title(R.string.promote_profit);

        product = (ProductResponse.ProductListBean) getIntent().getSerializableExtra("product");
        PresentPrice = getIntent().getStringExtra("PresentPrice");
        OriginalPrice = getIntent().getStringExtra("OriginalPrice");
        // The request is asynchronous, so todayCount stays 0 until countSuccess arrives.
        presenter.getShareCount(0);
        getConfig();
    }

    private void getConfig(){
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0){
            dailyCount = list.get(0).getDailyShareLimitFriend();
        }
    }

    @OnClick({R.id.to_friend, R.id.to_third})
    public void click(View v){
        switch (v.getId()){
            case R.id.to_friend:
                // Example: with a limit of 3, a count of 3 shows the limit toast, while a count of
                // 2 goes on to share.
                if (todayCount >= dailyCount){
                    toast(getString(R.string.share_limit, "平台好友", dailyCount));
                }else {
                    share();
                }
                break;
            case R.id.to_third:
                // Only the login flag in shared preferences is checked; the product and both price
                // strings are passed on unchanged.
                boolean isLogin = App.getSp().getBoolean("isLogin", false);
                if(isLogin) {
                    Intent i = new Intent(ExtensionActivity.this,ExtensionShareActivity.class);
                    i.putExtra("product",product);
                    i.putExtra("PresentPrice", PresentPrice);
                    i.putExtra("OriginalPrice", OriginalPrice);
                    startActivity(i);
                }else{
                    toast(R.string.login_expired);
                    login();
                }

                break;
        }
    }

    private void share(){
        if (!sharing){
            // Cancelling the progress dialog unsubscribes the presenter and clears the flag, so a
            // cancelled share can be tried again.
            showProgress("分享中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.unSubscribe();
                    sharing = false;
                }
            });
            presenter.share(product.getId(), product.getStoreType(), 0);
            // Both success and error reset this flag.
            sharing = true;
        }
    }

    @Override
    public void success(BaseResponse response) {
        dismiss();
        if (response.getStatus() == 0){
            // Shows todayCount + 1 because todayCount still holds the value fetched before this
            // share.
            toast(getString(R.string.share_time,"平台好友", dailyCount, (todayCount + 1)));
            try{
                // The tag is read as three comma-separated parts: points just earned, today's
                // points and the daily cap. A first part of "0" shows no points toast, and a tag
                // that does not split this way is dropped by the catch.
                String[] point = response.getTag().split(",");
                if (!point[0].equals("0")) {
                    showToast(point[0] + "积分入账\n今日积分" + point[1] + "/" + point[2], R.mipmap.ic_toast);
                }
            }catch (Exception e){}
            // Refreshes todayCount so the next limit check counts this share.
            presenter.getShareCount(0);
        }else if (response.getStatus() == 100){
            toast("登录过期，请先登录");
            login();
        }else {
            toast("分享失败");
        }
        sharing = false;
    }

    @Override
    public void error(String msg) {
        dismiss();
        toast("分享失败");
        sharing = false;
    }

    @Override
    public void countSuccess(BaseResponse response) {
        try {
            // A tag that is not an integer leaves the previous count in place.
            todayCount = Integer.parseInt(response.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void countError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending presenter work so its callbacks do not reach a destroyed activity.
        presenter.unSubscribe();
    }

}
