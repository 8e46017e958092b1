/*
 * Lets the user change their nickname and avatar, then saves both through SettingPresenter.
 * Tapping the avatar asks for storage and camera permissions, opens an image picker and sends the
 * picked image to UCrop; the cropped file's path is kept in filePath. Tapping upload sends the
 * nickname if it is non-empty and at most 20 characters. When a cropped image exists, it also
 * uploads the file, then updates the avatar with a URL built from the returned file name. The
 * isNick and isAvatar flags track pending requests, and the screen closes once every started
 * request has succeeded.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.draravan.ShoppingRebate.Constant;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.AvatarView;
import com.draravan.ShoppingRebate.mvp.view.NickView;
import com.draravan.ShoppingRebate.mvp.view.UploadFileView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.UploadFileResponse;
import com.draravan.ShoppingRebate.util.UploadAvatarEvent;
import com.yalantis.ucrop.UCrop;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UploadActivity extends BaseActivity implements UploadFileView, AvatarView, NickView {
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "user";
    @BindView(R.id.iv_upload)
    CircleImageView ivUser;
    @BindView(R.id.tv_upload)
    EditText tvUser;
    private static final int REQUEST_SELECT_PICTURE = 0x01;
    private static final int REQUEST_CAMERA = 0x11;
    private static final int REQUEST_IMAGE = 2;
    /**
     * Single presenter shared by the upload, avatar and nickname requests; this activity is
     * registered as the view for all three.
     */
    private SettingPresenter presenter;
    /**
     * Path of the last cropped image. It stays empty until a crop succeeds, and while empty
     * uploadFile skips the avatar upload.
     */
    private String filePath = "";
    /**
     * URL sent to updateAvatar, kept so avatarSuccess can post it in UploadAvatarEvent.
     */
    private String avatar = "";
    /**
     * Both flags start true, meaning nothing is pending; uploadFile sets a flag false when it
     * starts the matching request, and the success callback sets it back. If both requests start
     * and the nickname answers first, nickSuccess sees isAvatar false and waits; avatarSuccess
     * then finds both true and finishes.
     */
    private boolean isNick = true;
    private boolean isAvatar = true;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_upload_avatar;
    }
    private ArrayList<String> mSelectPath;
    @Override
    protected void initViews() {
        presenter = new SettingPresenter();
        presenter.setUploadFileView(this);
        presenter.setAvatarView(this);
        presenter.setNickView(this);


        title(R.string.upload_avatar);
        String url = getIntent().getStringExtra("imageUrl");
        String nickname = getIntent().getStringExtra("username");
        tvUser.setText(nickname);
        // The intent's imageUrl and username extras seed the preview and the nickname field. The
        // default icon shows while the image loads or if the load fails.
        Glide.with(this).load(url).asBitmap().placeholder(R.mipmap.ic_user_default).error(R.mipmap.ic_user_default).into(ivUser);
    }

    @OnClick({R.id.iv_upload, R.id.upload})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                requestPermission();
                break;
            case R.id.upload:
                uploadFile();
                break;
            default:
                break;
        }
    }

    private void requestPermission() {
        //请求权限
        Acp.getInstance(this).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                chose();
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Denied permissions are listed in the toast, and the picker is not opened.
                toast(permissions.toString() +"权限拒绝");
            }
        });
    }

    /**
     * 打开相册
     */
    private void chose() {
        Intent intent = new Intent();
        intent.setType("image/*");//选择图片
        intent.setAction(Intent.ACTION_GET_CONTENT);//得到图片后返回本应用
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), REQUEST_SELECT_PICTURE);
    }

    /**
     * 使用相机
     */
    private void useCamera() {
        Intent takePhotoIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test/" + System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();

        /**
         * 通过FileProvider获取拍照输出文件的Uri
         */
        Uri uri = FileProvider.getUriForFile(this, "com.draravan.ShoppingRebate" + ".fileprovider", file);
        /**
         * 为拍摄的图片指定一个存储的路径
         */
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePhotoIntent, REQUEST_CAMERA);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving filePath unchanged.
        if (resultCode == RESULT_OK) {
            if(requestCode == REQUEST_SELECT_PICTURE){
                // A picker result without a content Uri cannot be cropped, so only a toast is
                // shown.
                if (data.getData() != null) {
                    startCropActivity(data.getData());
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            }else if(requestCode == UCrop.REQUEST_CROP){
                handleCropResult(data);
            }
        }

    }

    /**
     * 图片截取结果
     * @param data
     */
    private void handleCropResult(@NonNull Intent data) {
        final Uri resultUri = UCrop.getOutput(data);
        // A crop result without an output Uri leaves the previous preview and filePath in place.
        if (null != resultUri) {
            Glide.with(this).load(resultUri.getPath()).asBitmap().placeholder(R.mipmap.ic_user_default).error(R.mipmap.ic_user_default).into(ivUser);
            filePath = resultUri.getPath();
        }
    }


    private void startCropActivity(@NonNull Uri uri) {
        // Names the output user_<current millis>.png in a test folder under
        // Constant.USER_IMAGE_FOLDER, creating the folder first, so each crop writes a new file.
        String destinationFileName = SAMPLE_CROPPED_IMAGE_NAME + "_";
        destinationFileName += System.currentTimeMillis();
        String saveName = destinationFileName + ".png";
        File folder = new File(Constant.USER_IMAGE_FOLDER + "/test");
        if (!folder.exists())
            folder.mkdirs();
        // An 800 by 800 aspect ratio gives a square crop, and the result is scaled down to fit
        // within 1080 by 1920.
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(folder, saveName)))
                .withAspectRatio(800, 800)
                .withMaxResultSize(1080, 1920);
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(90);
        options.setLogoColor(getResources().getColor(R.color.colorPrimary));
        options.setActiveWidgetColor(getResources().getColor(R.color.colorPrimary));
        options.setCropFrameColor(getResources().getColor(R.color.colorPrimary));
        options.setToolbarColor(getResources().getColor(R.color.colorPrimary));
        options.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        options.setCropGridColumnCount(0);
        options.setCropGridRowCount(0);
        uCrop.withOptions(options);
        uCrop.start(this);
    }

    private void uploadFile() {
        String nick = tvUser.getText().toString().trim();
        // A nickname over 20 characters aborts the whole save, including the avatar upload.
        if(nick!=null && nick.length()>20){
            toast("昵称不能超过20字符");
            return;
        }
        // An empty nickname is not sent and leaves isNick true, so only the avatar request decides
        // when the screen closes.
        if (nick!=null && !TextUtils.isEmpty(nick)) {
            isNick = false;
            presenter.modifyNick(nick);
        }
        if (!TextUtils.isEmpty(filePath)) {
            isAvatar = false;
            presenter.uploadFile(filePath);
            // The progress dialog is shown only for the avatar path; cancelling it unsubscribes
            // the presenter.
            showProgress("上传中", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    presenter.unSubscribe();
                }
            });
        }
    }

    @Override
    public void uploadFileSuccess(UploadFileResponse response) {
        // The avatar URL joins the server's file name to a base taken from the
        // shoppingrebate.imageUrl system property, or a built-in default. The progress dialog
        // stays open until updateAvatar answers.
        avatar = System.getProperty("shoppingrebate.imageUrl", "http://images.example:12001/image/") + response.getFileName();
        presenter.updateAvatar(avatar);
    }

    @Override
    public void uploadFileError(String message) {
        // A failed upload leaves isAvatar false, so the screen stays open even if the nickname
        // saves.
        dismiss();
        toast("保存失败");
    }

    @Override
    public void avatarSuccess(BaseResponse baseResponse) {
        isAvatar = true;
        dismiss();
        EventBus.getDefault().post(new UploadAvatarEvent(avatar));
        if (isNick && isAvatar) {
            finish();
        }
    }

    @Override
    public void avatarError(String message) {
        dismiss();
        toast("保存失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }

    @Override
    public void nickSuccess(BaseResponse baseResponse) {
        isNick = true;
        if (isNick && isAvatar) {
            finish();
        }
    }

    @Override
    public void nickError(String message) {
        // The failure leaves isNick false, so a later avatarSuccess will not close the screen.
        toast("保存失败");
    }
}
