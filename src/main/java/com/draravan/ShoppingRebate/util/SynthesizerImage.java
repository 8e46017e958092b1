/*
 * Builds one square collage image from a list of picture URLs and saves it as a PNG file. After
 * images() (and optionally product()), the caller runs load(), which on a new worker thread
 * downloads each URL through Glide into multiImageData and sets loadSuccess. Only if every
 * download succeeded does it draw the bitmaps onto a white 1080x1080 canvas, compress the result
 * and write a timestamped PNG under Constant.USER_IMAGE_FOLDER/test. The CallBack is invoked on
 * that worker thread, either with the written file or with an error message when a download or the
 * file write fails.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.Glide;
import com.draravan.ShoppingRebate.Constant;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SynthesizerImage {

    public interface CallBack {

        void success(File file);

        void error(String msg);

    }

    private List<String> images = new ArrayList<>();
    private CallBack callBack;

    /**
     * Output canvas size in pixels. The destination rects in drawDrawable are built from maxWidth
     * alone, so the layout fills the canvas only while both values are equal.
     */
    private int maxWidth = 1080;
    private int maxHeight = 1080;
    private Context context;

    public SynthesizerImage(Context context, CallBack callBack) {
        this.callBack = callBack;
        this.context = context;
        multiImageData = new MultiImageData();
    }

    /**
     * Replaces the whole list rather than appending to it. The list size later picks the collage
     * layout, so call this before load().
     */
    public SynthesizerImage images(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
        return this;
    }

    private ProductResponse.ProductListBean product;
    public SynthesizerImage product(ProductResponse.ProductListBean product) {
        this.product = product;
        return this;
    }

    /**
     * Runs the download, compose and save steps in order on a fresh thread, so the callback
     * methods run on that thread, not the main thread.
     */
    public void load() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloadImages();
                if (loadSuccess) {
                    Bitmap bitmap = draw();
                    bitmap = BitmapUtil.compressQuality(bitmap, 30);

                    String Imagepath = Constant.USER_IMAGE_FOLDER + "/test"+"";
                    File folder = new File(Imagepath);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // The millisecond timestamp gives each saved collage its own file name inside
                    // the folder.
                    String fileName = "/time"+ System.currentTimeMillis()+ ".png";
                    L.i(fileName);
                    File imageFile = new File(Imagepath, fileName);
                    try {
                        imageFile.createNewFile();
                        FileOutputStream fOut = new FileOutputStream(imageFile);
                        // PNG is lossless, so the quality argument 100 has no effect for this
                        // format.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
                        callBack.success(imageFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        callBack.error("下载图片失败");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callBack.error("下载图片失败");
                    }
                } else {
                    callBack.error("下载图片失败");
                }
            }
        }).start();
    }

    /**
     * Ends true only when every URL produced a non-null bitmap, and draw() relies on that because
     * it reads the size of each stored bitmap. With an empty list the loop never runs, so a fresh
     * instance reports an error.
     */
    private boolean loadSuccess;

    private void downloadImages() {
        for (int i = 0; i < images.size(); i++) {
            try {
                Bitmap bitmap = asyncLoadImage(images.get(i), 800);
                // success only if every image so far has loaded
                if (bitmap != null && (i == 0 || loadSuccess)) {
                    loadSuccess = true;
                } else {
                    loadSuccess = false;
                }
                // Stores by index, including null on failure, so slot i always corresponds to
                // images.get(i).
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
     * Blocks until Glide delivers a centre-cropped maxLen x maxLen bitmap, which is why it is only
     * reached from the worker thread started in load().
     */
    private Bitmap asyncLoadImage(String url, int maxLen) throws InterruptedException, ExecutionException {
        return Glide.with(context).load(url).asBitmap().centerCrop().into(maxLen, maxLen).get();
    }


    MultiImageData multiImageData;

    private Bitmap draw() {
        Bitmap bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawDrawable(canvas);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        return bitmap;
    }

    /**
     * Chooses the layout by image count. One image fills the canvas, two split it into left and
     * right halves, three put image 0 in the left half with images 1 and 2 stacked as quarters on
     * the right, and four form a 2x2 grid. Any other count leaves only the white background.
     * Half-width 540x1080 slots take a 1:2 source region from getRectangle, and square slots take
     * a square from getSquare, so the sources are not stretched.
     */
    private void drawDrawable(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        if (images.size() == 1) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0,  maxWidth, maxWidth), paint);

        } else if (images.size() == 2) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getRectangle(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, maxWidth / 2, maxWidth), paint);

            bitmap = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap, getRectangle(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(maxWidth / 2, 0, maxWidth, maxWidth), paint);

        } else if (images.size() == 3) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getRectangle(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, maxWidth / 2, maxWidth), paint);
            bitmap = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(maxWidth / 2, 0, maxWidth, maxWidth / 2), paint);
            bitmap = multiImageData.getBitmap(2);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(maxWidth / 2, maxWidth / 2, maxWidth, maxWidth), paint);

        } else if (images.size() == 4) {
            Bitmap bitmap = multiImageData.getBitmap(0);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, maxWidth / 2, maxWidth / 2), paint);
            bitmap = multiImageData.getBitmap(1);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(maxWidth / 2, 0, maxWidth, maxWidth / 2), paint);
            bitmap = multiImageData.getBitmap(2);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, maxWidth / 2, maxWidth / 2, maxWidth), paint);
            bitmap = multiImageData.getBitmap(3);
            canvas.drawBitmap(bitmap, getSquare(bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(maxWidth / 2, maxWidth / 2, maxWidth, maxWidth), paint);
        }
    }

    // centered square crop region of a w x h image
    private Rect getSquare(int w, int h) {
        Rect square = new Rect();
        // Example: w=800, h=600 gives left 100, right 700, top 0, bottom 600, a 600x600 region
        // centred horizontally.
        if (w >= h) {
            square.left = (w - h) / 2;
            square.top = 0;
            square.right = square.left + h;
            square.bottom = h;
        } else {
            square.left = 0;
            square.top = (h - w) / 2;
            square.right = w;
            square.bottom = square.top + w;
        }
        return square;
    }

    // centered crop region with width half the image height
    private Rect getRectangle(int w, int h) {
        Rect square = new Rect();
        // Example: an 800x800 bitmap gives h/2=400, left 200, right 600, top 0, bottom 800, a
        // 400x800 region that matches the half slots. When w is below h/2 the region is w by w
        // instead; for example, w=200, h=800 gives top 100, bottom 300.
        if (w >= h / 2) {
            square.left = (w - h / 2) / 2;
            square.top = 0;
            square.right = square.left + h / 2;
            square.bottom = h;
        } else {
            square.left = 0;
            square.top = (h / 2 - w) / 2;
            square.right = w;
            square.bottom = square.top + w;
        }
        return square;
    }
}
