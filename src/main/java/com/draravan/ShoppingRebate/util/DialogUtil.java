/*
 * Creates a progress dialog and shows it at once, returning it so the caller can dismiss it later.
 */
package com.draravan.ShoppingRebate.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtil {

    public static ProgressDialog showProgress(Context context, String message, DialogInterface.OnDismissListener listener) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // Touches outside do not close it; the listener runs on every dismissal, including one
        // made by the caller.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(listener);
        dialog.show();
        return dialog;
    }
}
