// Stand-in for a push service: keeps this device's alias and delivers a message sent to it as a broadcast to the app.
package com.push.stand;

import android.content.Context;
import android.content.Intent;

public class PushService {
    /** The broadcast's action is the app's package name followed by this. */
    public static final String ACTION_SUFFIX = ".PUSH_MESSAGE";
    public static final String EXTRA_MESSAGE = "message";

    private static String alias;

    public static synchronized void setAlias(Context context, String alias) {
        PushService.alias = alias;
    }

    public static synchronized void deleteAlias(Context context, String alias) {
        if (alias != null && alias.equals(PushService.alias)) {
            PushService.alias = null;
        }
    }

    public static synchronized String getAlias() {
        return alias;
    }

    /** Returns whether the message reached this device, i.e. the alias is the one set. */
    public static synchronized boolean deliver(Context context, String alias, String message) {
        if (alias == null || !alias.equals(PushService.alias)) {
            return false;
        }
        String pkg = context.getPackageName();
        context.sendBroadcast(new Intent(pkg + ACTION_SUFFIX).setPackage(pkg).putExtra(EXTRA_MESSAGE, message));
        return true;
    }
}
