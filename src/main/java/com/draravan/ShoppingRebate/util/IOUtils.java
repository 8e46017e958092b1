/*
 * Deletes one named file from the folder in Constant.USER_IMAGE_FOLDER when it exists.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;

import com.draravan.ShoppingRebate.Constant;

import java.io.File;

public class IOUtils {

    //删除下载目录中同名的旧安装包
    public static void clearApk(Context context, String apkName) {
        File apk = new File(Constant.USER_IMAGE_FOLDER, apkName);
        // A missing file is left alone, so repeated calls are harmless.
        if (apk.exists()) {
            apk.delete();
        }
    }
}
