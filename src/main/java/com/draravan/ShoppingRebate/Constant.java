/*
 * Holds a storage path shared across the app, fixed once at class load.
 */
package com.draravan.ShoppingRebate;

import android.os.Environment;

public class Constant {

    //裁剪、海报和安装包所在的目录
    public static final String USER_IMAGE_FOLDER = Environment.getExternalStorageDirectory() + "/ShoppingRebate";
}
