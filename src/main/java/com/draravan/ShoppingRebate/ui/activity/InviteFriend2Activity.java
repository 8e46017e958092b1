/*
 * Lets the user share an invitation either as a composed poster image or as a link, with the
 * destination picked from a bottom sheet. initViews reads the invitation URL from the launching
 * intent, builds the sheet and asks SettingPresenter for a poster setting, whose result arrives
 * through success and is kept in imageUrl. A tap on one of two buttons records the mode in type
 * and then requests storage permissions, and the sheet appears only once they are granted. Picking
 * a destination then dispatches on type to shareImage or shareUrl, and umShareListener reports
 * each share outcome as a toast.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.SingleSettingView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.platform.share.ShareManager;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.Synthesizer1;
import com.draravan.ShoppingRebate.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class InviteFriend2Activity extends BaseActivity implements SingleSettingView {

    /**
     * Created once in initBottom and reused for every share.
     */
    private BottomSheetDialog bottomSheetDialog;
    /**
     * 0 shares the poster image, 1 shares the link; click sets it before the sheet opens, and the
     * sheet listener reads it.
     */
    private int type = 0;
    /**
     * Replaced in initViews by the intent's "barcodeUrl" extra.
     */
    private String url = "http://www.baidu.com";
    private SettingPresenter presenter;
    /**
     * Stays empty until the presenter's success callback, so a share started before then passes an
     * empty string to Synthesizer1.
     */
    private String imageUrl = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_invite_friend2;
    }

    @Override
    protected void initViews() {
        title(R.string.invite_friend);
        // getStringExtra returns null when the extra is absent, and that null is what later shares
        // would use.
        url = getIntent().getStringExtra("barcodeUrl");
        initBottom();
        presenter = new SettingPresenter();
        presenter.setSingleSettingView(InviteFriend2Activity.this);
        // The answer arrives asynchronously through success or error below.
        presenter.getSingleSetting("POSTER_PICTRUE_URL");
    }

    private void initBottom() {
        bottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.layout_share1, null);
        // All six entries share one listener, which tells them apart by id.
        view.findViewById(R.id.share_weixin_circle).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_weixin_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_sina).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_qq_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_qq_zone).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        bottomSheetDialog.setContentView(view);
    }

    /**
     * Both buttons only set type and request permissions; the share itself waits for the choice
     * made in the sheet.
     */
    @OnClick({R.id.to_friend, R.id.to_third})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.to_friend:
                type = 0;
                requestPermission();
                break;
            case R.id.to_third:
                type = 1;
                requestPermission();
                break;
        }

    }

    /**
     * Both storage permissions are requested together. On grant the sheet appears; on denial a
     * toast lists the denied permission names and nothing is shared.
     */
    private void requestPermission() {
        AcpOptions options = new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build();
        Acp.getInstance(this).request(options, new AcpListener() {
            @Override
            public void onGranted() {
                bottomSheetDialog.show();
            }

            @Override
            public void onDenied(List<String> permissions) {
                toast(permissions.toString() + "权限拒绝");
            }
        });
    }

    private void shareImage(final SHARE_MEDIA media) {
        // Synthesizer1 builds the bitmap and thumbnail from imageUrl and url. success forwards
        // through runOnUiThread so the share starts on the main thread whichever thread the
        // callback arrives on, while error is only logged and the user sees nothing.
        final Synthesizer1 synthesizer = new Synthesizer1(getApplicationContext(), new Synthesizer1.CallBack() {
            @Override
            public void success(final Bitmap bitmap, final Bitmap thumb) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        new ShareManager(InviteFriend2Activity.this).Share(bitmap, thumb, media, umShareListener);
                    }
                });
            }

            @Override
            public void error(String msg) {
                L.e(msg);
            }
        });
        synthesizer.imageUrl(imageUrl).shareUrl(url).load();
    }

    private void shareUrl(SHARE_MEDIA shareMedia) {
        // Only QQ gets a link card with a title and description; every other platform, including
        // both WeChat targets, receives the URL as plain text.
        if (shareMedia == SHARE_MEDIA.QQ) {
            new ShareManager(InviteFriend2Activity.this).shareUrl(url, "邀请链接", "邀请好友，永久获利", shareMedia, umShareListener);
        } else {
            new ShareManager(InviteFriend2Activity.this).shareText(url, shareMedia);
        }
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The sheet closes on any entry, cancel included, before the choice is acted on.
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            // WEIXIN is only a fallback for an unknown id; every id listed below sets its platform
            // explicitly.
            SHARE_MEDIA share_media = SHARE_MEDIA.WEIXIN;
            switch (v.getId()) {
                // Cancel leaves before any share is started.
                case R.id.cancel:
                    return;
                case R.id.share_qq_zone:
                    share_media = SHARE_MEDIA.QZONE;
                    break;
                case R.id.share_weixin_friend:
                    share_media = SHARE_MEDIA.WEIXIN;
                    break;
                case R.id.share_sina:
                    share_media = SHARE_MEDIA.SINA;
                    break;
                case R.id.share_qq_friend:
                    share_media = SHARE_MEDIA.QQ;
                    break;
                case R.id.share_weixin_circle:
                    share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                    break;
            }
            // Example: tap to_third (type 1), grant permissions, pick share_qq_friend, and the
            // flow reaches shareUrl(QQ), which sends a link card.
            if (type == 0) {
                shareImage(share_media);
            } else {
                shareUrl(share_media);
            }
        }
    };

    @Override
    public void success(BaseResponse response) {
        // The setting's value travels in the response tag and becomes the image source for later
        // poster shares.
        imageUrl = response.getTag();
    }

    @Override
    public void error(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK deliver the outcome from the platform app it
        // launched to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // The default success text is replaced by the first stored GeneralConfig row's share
            // tip when that row exists and its tip is non-empty.
            String s = getString(R.string.share_success);
            List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getShareTip())) {
                s = list.get(0).getShareTip();
            }
            toast(s);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtil.makeText(context,R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtil.makeText(context,R.string.share_cancel);
        }
    };
}
