/*
 * Shows a short toast for a string resource id.
 */
package com.draravan.ShoppingRebate.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void makeText(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
