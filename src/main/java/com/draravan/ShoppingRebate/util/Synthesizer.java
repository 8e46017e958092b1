/*
 * Builds a 1080x1530 share poster for a product on a worker thread. Product images fill the top
 * 1080-pixel square in a grid of one to four cells, an optional QR code of the share URL sits at
 * bottom right, and a store badge, up to three title lines and a price or coupon block are drawn
 * below. Callers set images, product and share URL through the chained setters and then call load.
 * load downloads every image with Glide, keeps them by index in multiImageData, draws, and reports
 * through CallBack. loadSuccess carries the download outcome from downloadImages back to load.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 商品图片合成器，背景图：多个商品图
 */
public class Synthesizer {
    private CallBack callBack;
    private Context context;
    /**
     * Image URLs in grid order; their count picks the layout in drawDrawable.
     */
    private List<String> images = new ArrayList<>();
    /**
     * maxWidth is both the canvas width and the side of the image square, leaving the bottom 450
     * pixels of maxHeight for the text area.
     */
    private int maxWidth = 1080;
    private int maxHeight = 1530;
    //分享分享码
    private String shareUrl = "";
    /**
     * Set by downloadImages and read right after it on the same worker thread; false if any single
     * download threw.
     */
    private boolean loadSuccess;
    /**
     * Must be set before load, since drawText reads its store type, URL, name, coupon and price.
     */
    private ProductResponse.ProductListBean product;


    MultiImageData multiImageData;

    public Synthesizer(Context context, CallBack callBack) {
        this.callBack = callBack;
        this.context = context;
        multiImageData = new MultiImageData();
    }

    /**
     * Replaces any earlier images with a copy of the given list's contents.
     */
    public Synthesizer images(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    public Synthesizer product(ProductResponse.ProductListBean product) {
        this.product = product;
        return this;
    }


    public Synthesizer shareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
        return this;
    }

    /**
     * Download, drawing and compression all run off the calling thread, so both callbacks also
     * arrive on this worker thread. success gets the full poster and a thumbnail made by
     * BitmapUtil.compressMatrix followed by compressQuality at 30; error is used only when a
     * download failed.
     */
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImages();
                if (loadSuccess) {
                    Bitmap background = draw();
                    Bitmap compressMatrix = BitmapUtil.compressMatrix(background);
                    Bitmap compressBitmap = BitmapUtil.compressQuality(compressMatrix, 30);
                    callBack.success(background, compressBitmap);
                } else {
                    callBack.error("下载图片失败");
                }
            }
        }).start();
    }

    /**
     * 下载所有的图片
     */
    private void downloadImages() {
        // Reset first so a new load starts as successful. A failed image stores null at its index
        // and clears the flag, and the loop still tries the remaining images.
        loadSuccess = true;
        for (int i = 0; i < images.size(); i++) {
            try {
                Bitmap bitmap = asyncLoadImage(images.get(i), 800);
                multiImageData.putBitmap(bitmap, i);
            } catch (InterruptedException e) {
                e.printStackTrace();
                multiImageData.putBitmap(null, i);
                loadSuccess = false;
            } catch (ExecutionException e) {
                e.printStackTrace();
                multiImageData.putBitmap(null, i);
                loadSuccess = false;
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
        // Glide's get blocks until the 800 by 800 center-cropped bitmap is ready, so this must run
        // off the main thread, as load does.
        return Glide.with(context).load(url).asBitmap().centerCrop().into(width, width).get();
    }


    /**
     * 绘画
     */
    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // drawDrawable starts by painting the whole canvas white, so it has to run before drawText
        // or it would cover the text.
        drawDrawable(canvas);
        drawText(canvas);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * 绘画图片
     */
    private void drawDrawable(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        // Layouts inside the 1080 square: one image fills it; two are 540x1080 halves; three put a
        // tall left half beside two stacked 540 squares; four form a 2x2 grid. Any other count
        // leaves only the white background. Source crops come from getSquare or getRectangle so
        // each cell keeps its proportions.
        if (images.size() == 1) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, maxWidth, maxWidth), paint);

        } else if (images.size() == 2) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getRectangle(bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, maxWidth / 2, maxWidth), paint);
            Bitmap bitmap1 = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap1, getRectangle(bitmap1.getWidth(), bitmap1.getHeight()), new Rect(maxWidth / 2, 0, maxWidth, maxWidth), paint);
        } else if (images.size() == 3) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getRectangle(bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, maxWidth / 2, maxWidth), paint);
            Bitmap bitmap1 = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap1, getSquare(bitmap1.getWidth(), bitmap1.getHeight()), new Rect(maxWidth / 2, 0, maxWidth, maxWidth / 2), paint);
            Bitmap bitmap2 = multiImageData.getBitmap(2);
            canvas.drawBitmap(bitmap2, getSquare(bitmap2.getWidth(), bitmap2.getHeight()), new Rect(maxWidth / 2, maxWidth / 2, maxWidth, maxWidth), paint);
        } else if (images.size() == 4) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, maxWidth / 2, maxWidth / 2), paint);
            Bitmap bitmap1 = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap1, getSquare(bitmap1.getWidth(), bitmap1.getHeight()), new Rect(maxWidth / 2, 0, maxWidth, maxWidth / 2), paint);
            Bitmap bitmap2 = multiImageData.getBitmap(2);
            canvas.drawBitmap(bitmap2, getSquare(bitmap2.getWidth(), bitmap2.getHeight()), new Rect(0, maxWidth / 2, maxWidth / 2, maxWidth), paint);
            Bitmap bitmap3 = multiImageData.getBitmap(3);
            canvas.drawBitmap(bitmap3, getSquare(bitmap3.getWidth(), bitmap3.getHeight()), new Rect(maxWidth / 2, maxWidth / 2, maxWidth, maxWidth), paint);

        }
        if (!TextUtils.isEmpty(shareUrl)) {
            // The qr_bord frame is a 350-pixel square spanning 700..1050 by 1130..1480, and the
            // 300-pixel QR code is inset 25 pixels on each side inside it.
            canvas.drawBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.qr_bord), null, new Rect(700, 1130, 1050, 1480), paint);
            canvas.drawBitmap(CodeUtils.createImage(shareUrl, 300, 300, null), null, new Rect(725, 1155, 1025, 1455), paint);
            paint.setTextSize(30);
            paint.setColor(Color.RED);
            String  tempStr="长按识别二维码";
            // Centers the caption across the 350-pixel frame width; the baseline 1485 sits 30
            // pixels below the QR code's bottom edge at 1455.
            canvas.drawText(tempStr, (int)(700+(350-paint.measureText(tempStr))/2), 1455 + 30, paint);

        }
    }

    /**
     * 绘画文本内容
     */
    private void drawText(Canvas canvas) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(40);
        paint.setColor(Color.RED);
        String storeName = "";
        // Store types 1, 2 and 3 take the store name from resources, and a type-1 URL containing
        // "tmall" switches it to the Tmall label. Any other type leaves the name empty, so the
        // badge shrinks to a 30-pixel-wide round shape.
        switch (product.getStoreType()) {
            case 1:
                storeName = context.getString(R.string.taobao);
                if (product.getProductUrl()!=null&&product.getProductUrl().contains("tmall")){
                    storeName="天猫";
                }
                break;
            case 2:
                storeName = context.getString(R.string.jingdong);
                break;
            case 3:
                storeName = context.getString(R.string.pinduoduo);
                break;
        }
        int storeNameWidth = (int) paint.measureText(storeName);
        // The badge is the measured name width plus 15 pixels of padding on each side, 60 pixels
        // high, with radius 30 giving fully round ends.
        RectF out = new RectF(30, 1135, storeNameWidth +60, 1135 + 60);
        // The Tmall badge is solid red; every other store gets a horizontal orange gradient across
        // the badge width.
        if (storeName.equals("天猫")){
            paint.setColor(Color.parseColor("#F4333B"));
        }else {
            paint.setShader(new LinearGradient(30, 1130, storeNameWidth +60, 1130, Color.parseColor("#F3503E"), Color.parseColor("#FFBF43"), Shader.TileMode.MIRROR));
        }
        canvas.drawRoundRect(out, 30, 30, paint);
        // The shader has to be cleared here, or the white name and everything drawn later with
        // this paint would take on the gradient.
        paint.setShader(null);
        paint.setColor(Color.WHITE);
        canvas.drawText(storeName, 45, 1180, paint);


        String name = product.getName();

        paint.setTextSize(45);

        float[] widths = new float[]{0};

        paint.setColor(Color.BLACK);
        // 标题最多分三行绘制
        int indexEnd = paint.breakText(name, 0, name.length(), true, 670-(storeNameWidth +90), widths);
        // The first line starts 30 pixels after the badge and ends at x 670. breakText returns how
        // many characters fit in that width.
        canvas.drawText(name, 0, indexEnd, storeNameWidth +90, 1135+45, paint);
        int indexStartTwo = indexEnd;
        // breakText counts from the given start, so the returned count is added to the start to
        // get an absolute end index. Lines two and three are 640 pixels wide and start at x 30.
        int indexEndTwo = paint.breakText(name, indexStartTwo, name.length(), true, 640, widths);
        indexEndTwo=indexEnd+indexEndTwo;
        canvas.drawText(name, indexStartTwo,indexEndTwo , 30, 1250, paint);
        int indexStartThree = indexEndTwo;
        int indexEndThree = paint.breakText(name, indexStartThree, name.length(), true, 640, widths);
        indexEndThree=indexStartThree+indexEndThree;
        // Ends the third line at the name length at most; text that does not fit in three lines is
        // not drawn.
        if (indexEndThree>=name.length()) {
            canvas.drawText(name, indexStartThree, name.length(), 30, 1320, paint);
        } else {
            canvas.drawText(name, indexStartThree, indexEndThree, 30, 1320, paint);
        }


        //价格
        if (product.getStoreType() == 3) {
            if (StringUtil.parseString(product.getCard())!=0) {
                String cartString="立减"+StringUtil.parseString(product.getCard());
                float cardStringWidth= paint.measureText(cartString);
                paint.setColor(Color.RED);
                // The coupon tag is a red pill from x 60 to 80 plus the text width, spanning y
                // 1410 to 1470. A white rectangle from x 100 and a 3-pixel-smaller white circle
                // hollow it out, leaving a thin red outline and a solid red left end where "券" is
                // written in white.
                canvas.drawCircle(60,1440,60/2,paint);
                canvas.drawCircle(80+cardStringWidth,1440,60/2,paint);
                canvas.drawRect(60,1410,80+cardStringWidth,1470,paint);
                paint.setColor(Color.WHITE);
                canvas.drawRect(100,1413,80+cardStringWidth,1467,paint);
                canvas.drawCircle(80+cardStringWidth,1440,60/2-3,paint);
                paint.setTextSize(40);
                canvas.drawText("券",60-10,1455,paint);
                paint.setColor(Color.RED);
                canvas.drawText(cartString,100+10,1455,paint);
                paint.setStrikeThruText(false);
                paint.setTextSize(35);
                paint.setColor(Color.GRAY);
                // "券后价" starts 70 pixels past the pill's right end, and the larger price follows
                // after its measured width.
                canvas.drawText("券后价 ",150+cardStringWidth,1455,paint);
                float afterWidth= cardStringWidth + paint.measureText("券后价 ");
                paint.setStrikeThruText(false);
                // Example: newPrice "39.9" with card "x,1000" subtracts a coupon of 10 from 39.9
                // before formatting with AppUtil.twoPointNumber; a non-numeric newPrice counts as
                // 0.
                String price= "¥" + AppUtil.twoPointNumber(StringUtil.parseDouble(product.getNewPrice()) - StringUtil.parseString(product.getCard()));
                paint.setColor(Color.RED);
                paint.setTextSize(60);
                canvas.drawText(price,150+afterWidth,1455,paint);

                paint.setColor(Color.GRAY);
                paint.setTextSize(35);
                String tempStart="原价:  ";
                // The original price sits 50 pixels above the coupon row, at baseline 1380, with
                // strike-through. Strike-through stays set on the paint, so each block switches it
                // explicitly.
                canvas.drawText(tempStart, 30, 1430-50, paint);
                float tempStartWidth = paint.measureText(tempStart);
                paint.setColor(Color.GRAY);
                paint.setTextSize(35);
                String oldName = "¥" + product.getNewPrice();
                paint.setStrikeThruText(true);
                canvas.drawText(oldName, 30+tempStartWidth, 1430-50, paint);

            }else{
                // Without a coupon, only the price is drawn, larger, at baseline 1430.
                paint.setStrikeThruText(false);
                String price = "价格: " + "¥" + product.getNewPrice();
                paint.setColor(Color.RED);
                paint.setTextSize(60);
                canvas.drawText(price, 30, 1430, paint);
            }
        } else if (product.getStoreType() == 1 ||product.getStoreType() == 2) {
            try {
                // Example: card "5.8" truncates to 5. A null or non-numeric card throws into the
                // catch, which draws the plain price.
                int  cardMoney= (int) Double.parseDouble(product.getCard());
                if (cardMoney>0){

                    paint.setColor(Color.GRAY);
                    paint.setTextSize(35);
                    String tempStart="原价:  ";
                    canvas.drawText(tempStart, 30, 1430-50, paint);
                    paint.setStrikeThruText(false);
                    float tempStartWidth = paint.measureText(tempStart);
                    String oldName = "¥" + product.getNewPrice();
                    paint.setStrikeThruText(true);

                    canvas.drawText(oldName, 30+tempStartWidth, 1430-50, paint);
                    paint.setStrikeThruText(false);

                    String cartString="立减"+cardMoney;
                    paint.setTextSize(40);
                    float cardStringWidth= paint.measureText(cartString);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(60,1440,60/2,paint);
                    // Here the pill's right end is at 100 plus the text width, 20 pixels longer
                    // than the type-3 tag, so the following text starts 50 pixels after it.
                    canvas.drawCircle(100+cardStringWidth,1440,60/2,paint);
                    canvas.drawRect(60,1410,100+cardStringWidth,1470,paint);
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(100,1413,100+cardStringWidth,1467,paint);
                    canvas.drawCircle(100+cardStringWidth,1440,60/2-3,paint);

                    paint.setTextSize(40);
                    canvas.drawText("券",60-10,1455,paint);
                    paint.setColor(Color.RED);
                    canvas.drawText(cartString,100+10,1455,paint);
                    paint.setStrikeThruText(false);
                    paint.setColor(Color.GRAY);
                    paint.setTextSize(35);
                    canvas.drawText("券后价 ",150+cardStringWidth,1455,paint);
                    float afterWidth= cardStringWidth + paint.measureText("券后价 ");
                    // Uses AppUtil.twoPointNumber1 and the truncated coupon; a non-numeric
                    // newPrice throws here and the catch then draws the plain price.
                    String price= "¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - cardMoney);
                    paint.setColor(Color.RED);
                    paint.setTextSize(60);
                    canvas.drawText(price,150+afterWidth,1455,paint);
                }else{

                    paint.setStrikeThruText(false);
                    String price = "价格: " + "¥" + product.getNewPrice();
                    paint.setColor(Color.RED);
                    paint.setTextSize(60);

                    float temppWidth = paint.measureText(price);
                    canvas.drawText(price, 30, 1430, paint);}
            }catch (Exception e){
                paint.setStrikeThruText(false);
                String price = "价格: " + "¥" + product.getNewPrice();
                paint.setColor(Color.RED);
                paint.setTextSize(60);

                float temppWidth = paint.measureText(price);
                canvas.drawText(price, 30, 1430, paint);
            }

        }
    }


    /**
     * 裁剪正方形部分
     *
     * @param width
     * @param height
     */
    private Rect getSquare(int width, int height) {
        // Takes the largest centered square: for an 800x600 image, columns 100 to 700 over the
        // full height.
        Rect src = new Rect();
        if (width >= height) {
            src.left = (width - height) / 2;
            src.top = 0;
            src.right = src.left + height;
            src.bottom = height;
        } else {
            src.left = 0;
            src.top = (height - width) / 2;
            src.right = width;
            src.bottom = width + src.top;
        }
        return src;
    }

    /**
     * 裁剪长方形部分
     *
     * @param width
     * @param height
     */
    private Rect getRectangle(int width, int height) {
        Rect src = new Rect();
        // Takes a centered strip half as wide as it is tall, matching the 540x1080 half cells: for
        // 800x800, size 400 gives columns 200 to 600 over the full height. If the image is
        // narrower than half its height, a width-by-width square starting (size - width)/2 from
        // the top is taken instead.
        int size = height / 2;
        if (width >= size) {
            src.left = (width - size) / 2;
            src.top = 0;
            src.right = src.left + size;
            src.bottom = height;
        } else {
            src.left = 0;
            src.top = (size - width) / 2;
            src.right = width;
            src.bottom = width + src.top;
        }
        return src;
    }


    /**
     * Receives the full poster and its compressed thumbnail, or a message when a download failed;
     * both are called on load's worker thread.
     */
    public interface CallBack {
        void success(Bitmap source, Bitmap thumbnail);

        void error(String message);
    }
}
