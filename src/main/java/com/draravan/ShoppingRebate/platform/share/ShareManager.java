/*
 * Builds UMeng share actions for a video, a web link, a single image, a list of images or plain
 * text, each started from the stored context cast to Activity. shareVideo, shareText and the link
 * share that takes an image URL report through the shared shareListener, which shows a toast for
 * success, failure or cancel. Share, shareImages and the five-argument shareUrl pass results to
 * the caller's listener instead. The image-URL link share downloads its thumbnail with Glide on an
 * RxJava io thread, then builds the share on the main thread. getBitmap renders the launcher icon
 * into a bitmap for thumbnails.
 */
package com.draravan.ShoppingRebate.platform.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

public class ShareManager {
    private Context context;

    /**
     * The parameter is a Context despite its name, and it must be an Activity because every share
     * casts it when building a ShareAction.
     */
    public ShareManager(Context content) {
        this.context = content;
    }

    /**
     * @param url        url 视频的连接
     */
    public void shareVideo(String url, String imgurl, String title, String content, SHARE_MEDIA share_media) {
        Bitmap thumb = getBitmap(context, R.mipmap.ic_launcher);

        UMVideo video = new UMVideo(url);
        video.setTitle(title);//视频的标题
        video.setDescription(content);//视频的描述
        //视频的缩略图
        video.setThumb(new UMImage(context, R.mipmap.ic_launcher));

        // The result arrives at shareListener, which only shows a toast.
        new ShareAction((Activity) context)
                .withMedia(video)
                .setPlatform(share_media)//传入平台
                .setCallback(shareListener)//回调监听器
                .share();
    }

    /**
     * On SDK levels above 21 (22 and up; 21 itself takes the decode path), draws the drawable onto
     * an ARGB_8888 bitmap at its intrinsic size. That path also handles drawables that
     * BitmapFactory cannot decode, such as vector XML.
     */
    private static Bitmap getBitmap(Context context, int resId) {
        Bitmap bitmap;
        if (Build.VERSION.SDK_INT > 21) {
            Drawable drawable = context.getDrawable(resId);
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A new drawable has empty bounds and would draw nothing; setting bounds to the full
            // canvas fills the bitmap.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        }
        return bitmap;
    }

    /**
     * Emits exactly one bitmap or one error. The bitmap goes to the first consumer on the main
     * thread, which builds and starts the share; the error goes to the second consumer.
     */
    public void shareUrl(final String url, final String imgurl, final String title, final String content, final SHARE_MEDIA share_media) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                try{
                    // get() blocks this io thread until the file is downloaded. Any exception goes
                    // to onError, which shows the share-failed toast, and then no share happens.
                    // An undecodable file falls back to the launcher icon.
                    File file = Glide.with(context)
                            .load(imgurl == null ? "" : imgurl)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .get();
                    Bitmap decoded = BitmapFactory.decodeFile(file.getPath());
                    e.onNext(decoded != null ? decoded : getBitmap(context, R.mipmap.ic_launcher));
                }catch (Exception exception){
                    e.onError(exception);
                }
                // Runs after both branches. After onError has fired, the emitter is already
                // terminated, so this only completes the stream on the success path.
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Built on the main thread because ShareAction opens UI from the Activity.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setDescription(content);
                        if(bitmap==null){
                            web.setThumb(new UMImage(context, R.mipmap.ic_launcher));
                        }else{
                            web.setThumb(new UMImage(context, bitmap));
                        }
                        // The share result goes to shareListener, so success, failure and cancel
                        // each show one toast.
                        new ShareAction((Activity) context).withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Download failures end here; shareListener is not involved.
                        ToastUtil.makeText(context, R.string.share_fail);
                    }
                });
    }

    /**
     * Used by shareVideo, shareText and the image-downloading shareUrl; onStart does nothing, and
     * each other outcome shows exactly one toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @param platform 平台类型
         * @descrption 分享开始的回调
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * @param platform 平台类型
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.makeText(context, R.string.share_success);
        }

        /**
         * @param platform 平台类型
         * @param t        错误原因
         * @descrption 分享失败的回调
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.makeText(context, R.string.share_fail);
        }

        /**
         * @param platform 平台类型
         * @descrption 分享取消的回调
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.makeText(context, R.string.share_cancel);
        }
    };

    /**
     * The thumb bitmap is wrapped as its own UMImage and attached to the main image. Results go
     * only to the caller's listener.
     */
    public void Share(Bitmap bitmap, Bitmap thumb, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        UMImage image = new UMImage(context, bitmap);

        image.setThumb(new UMImage(context, thumb));

        // Set before share() so the QUALITY compression style applies to this image.
        image.compressStyle = UMImage.CompressStyle.QUALITY;
        new ShareAction((Activity) context)
                .setPlatform(share_media)//传入平台
                .withMedia(image)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Builds one UMImage per file in list order; an empty list gives an empty array to withMedias.
     */
    public void shareImages(List<File> images, SHARE_MEDIA share_media, UMShareListener umShareListener) {


        UMImage[] array = new UMImage[images.size()];
        for (int i = 0; i < images.size(); i++) {
            array[i] = new UMImage(context, images.get(i));
        }

        new ShareAction((Activity) context)
                .setPlatform(share_media)//传入平台
                .withMedias(array)
                .setCallback(umShareListener)//回调监听器
                .share();
    }

    /**
     * Shares text only, with no media, and reports through shareListener.
     */
    public void shareText(String text, SHARE_MEDIA share_media) {
        new ShareAction((Activity) context)
                .setPlatform(share_media)//传入平台
                .withText(text)
                .setCallback(shareListener)//回调监听器
                .share();
    }


    /**
     * @param url        url 文章链接
     * @param content    内容
     */
    public void shareUrl(String url, String title, String content, SHARE_MEDIA share_media, UMShareListener umShareListener) {
        Bitmap thumb = getBitmap(context, R.mipmap.ic_launcher);

        UMImage image = new UMImage(context, thumb);

        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(content);

        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(share_media)//传入平台
                .setCallback(umShareListener)//回调监听器
                .share();
    }
}
