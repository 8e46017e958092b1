/*
 * Builds a share poster from a single advertisement image fetched by URL, with an optional QR code
 * of the share URL and an invite code drawn over it. Callers chain shareUrl, imageUrl and
 * inviteCode, then call load, which downloads on a new thread, draws, and hands the poster and a
 * compressed thumbnail to CallBack.success on that thread. The width is fixed at 1080 and the
 * height follows the image's aspect ratio. The field bitmap carries the download into draw and
 * drawDrawable.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutionException;

public class Synthesizer1 {

    private CallBack callBack;
    private Context context;
    private int maxWidth = 1080;
    private int maxHeight = 1530;
   //分享二维码
    private String shareUrl = "";
    //广告图片;
    private String  imageUrl ="";
    //邀请码
    private String  inviteCode ="";
    private Bitmap bitmap;

    public Synthesizer1(Context context, CallBack callBack) {
        this.callBack = callBack;
        this.context = context;
    }

    public Synthesizer1 shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    public Synthesizer1 imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public Synthesizer1 inviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
        return this;
    }

    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Drawing goes ahead even when the download fails, in which case drawDrawable uses
                // a plain background; only success is called in this class.
                download();
                Bitmap background = draw();
                Bitmap compressMatrix = BitmapUtil.compressMatrix(background);
                Bitmap compressBitmap = BitmapUtil.compressQuality(compressMatrix, 30);
                callBack.success(background, compressBitmap);

            }
        }).start();
    }

    /**
     * 下载图片
     */
    private void download() {
        // Any exception from opening or decoding is only logged; decodeStream can also return null
        // for undecodable data, which drawDrawable handles with a solid fill.
        InputStream in = null;
        try {
            in = new URL(imageUrl).openStream();
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 同步加载图片
     *
     * @param url
     * @param width
     */
    private Bitmap asyncLoadImage(String url, int width) throws InterruptedException, ExecutionException {
        return Glide.with(context).load(url).asBitmap().into(width, width).get();
    }
 

    /**
     * 绘画
     */
    private Bitmap draw() {

        if (bitmap!=null){
            // Scales the height to keep the image's proportions at width 1080: a 750x1334 image
            // gives 1080*1334/750 = 1920 after integer division. Without an image, the default
            // 1530 is kept.
            maxHeight=(maxWidth*bitmap.getHeight())/bitmap.getWidth();
        }
        // This local canvas bitmap shadows the field; drawDrawable still reads the downloaded
        // image from the field.
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawDrawable(canvas);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * 绘画图片
     */
    private void drawDrawable(Canvas canvas) {

        Paint paint = new Paint();
        if (bitmap==null){
            canvas.drawColor(Color.parseColor("#A046E5"));
        }else{
             Rect rect=new    Rect(0, 0, maxWidth,maxHeight);
            // A null source rect draws the whole image stretched to the poster, which keeps its
            // proportions because maxHeight was derived from them.
            canvas.drawBitmap(bitmap,null,rect, paint);
        }

        // QR positions are relative to maxHeight: the code is centered horizontally with its
        // bottom 400 pixels above the poster bottom, e.g. x 390 to 690 and y 830 to 1130 at height
        // 1530. Its frame extends 25 pixels beyond it on every side.
        if (!TextUtils.isEmpty(shareUrl)) {
            //二维码背景
            canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.qr_bord), null, new Rect (((maxWidth-300)/2)-25, maxHeight-700-25, ((maxWidth-300)/2)+300+25, maxHeight-400+25), paint);
            //二维码
            canvas.drawBitmap(CodeUtils.createImage(shareUrl, 300, 300, null), null,new Rect (((maxWidth-300)/2), maxHeight-700, ((maxWidth-300)/2)+300, maxHeight-400), paint);
            paint.setTextSize(30);
            paint.setColor(Color.WHITE);
            String  tempStr="长按识别二维码";
            float  presionInt=paint.measureText(tempStr);
            // Centers the caption horizontally with its baseline 5 pixels below the frame's bottom
            // edge.
            canvas.drawText(tempStr, (int)(maxWidth-presionInt)/2, maxHeight-400+25+5, paint);

        }
        paint.setColor(Color.WHITE);
        paint.setTextSize(40);
        // When the builder's inviteCode is empty, uses the stored "invite_code" preference, which
        // defaults to "".
        if (TextUtils.isEmpty(inviteCode)) {
            inviteCode=App.getSp().getString("invite_code","");
        }
        String  tempStr="邀请码: "+inviteCode;
        int  presionInt= (int) (paint.measureText(tempStr));
        // The invite line is centered with its baseline 300 pixels above the bottom, 100 pixels
        // below the QR code.
        canvas.drawText(tempStr, (int)(maxWidth-presionInt)/2, maxHeight-300, paint);
    }


    /**
     * The callback shape is the same as Synthesizer's, but only success is invoked here, on load's
     * worker thread.
     */
    public interface CallBack {
        void success(Bitmap source, Bitmap thumbnail);

        void error(String message);
    }
}
