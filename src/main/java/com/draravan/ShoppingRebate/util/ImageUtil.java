/*
 * Downloads each product's main image through Glide on a background thread and copies it into a
 * test subfolder of Constant.USER_IMAGE_FOLDER. When all products have been tried, it reports the
 * results to a callback on the main thread. A caller builds one instance with the products and the
 * callback, then calls getFile. The list the callback receives lines up with the product list and
 * holds null wherever a download or copy failed.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.draravan.ShoppingRebate.Constant;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 下载多个商品的主图到分享目录；失败的商品对应 null，结果在主线程回调
 */
public class ImageUtil {
    private Context context;
    private List<ProductResponse.ProductListBean> products;
    private MultiImageCallBack callBack;

    public ImageUtil(Context context, List<ProductResponse.ProductListBean> products, MultiImageCallBack callBack) {
        // Keeping the application context means the worker thread does not hold an Activity.
        this.context = context.getApplicationContext();
        // The list is copied, so later changes to the caller's list do not affect the running
        // loop.
        this.products = new ArrayList<>(products);
        this.callBack = callBack;
    }

    public void getFile() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<File> files = new ArrayList<>();
                // mkdirs does no harm when the folder already exists.
                File folder = new File(Constant.USER_IMAGE_FOLDER + "/test");
                folder.mkdirs();
                for (int i = 0; i < products.size(); i++) {
                    // Downloads run one after another; each name joins the current millis with the
                    // index, as in share<millis>_2.jpg, so files from this batch and earlier
                    // batches do not collide.
                    files.add(download(products.get(i).getImgUrl(), new File(folder, "share" + System.currentTimeMillis() + "_" + i + ".jpg")));
                }
                // The callback runs on the main thread, so it may touch views, and only after
                // every product has been tried.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.callback(files);
                    }
                });
            }
        }).start();
    }

    private File download(String url, File dest) {
        try {
            // get() blocks until Glide has the original-size file in its disk cache, which is why
            // this runs on the worker thread.
            File cache = Glide.with(context).load(url).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            InputStream in = new FileInputStream(cache);
            // The nested finally blocks close the output and then the input, even when a read or
            // write fails.
            try {
                OutputStream out = new FileOutputStream(dest);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
            return dest;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Receives one entry per product, in product order.
     */
    public interface MultiImageCallBack {
        void callback(List<File> files);
    }
}
