// Stand-in for UMeng's UMShareAPI: no sign-in service; it answers with a stand-in identity for the platform asked, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1, ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;

    private final Map<SHARE_MEDIA, String> tokens = new EnumMap<>(SHARE_MEDIA.class);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The activity is ignored and every platform succeeds at once, without the real SDK's sign-in
     * screen or app switch.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        synchronized (tokens) {
            tokens.remove(platform);
        }
        if (listener != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(platform);
                    listener.onComplete(platform, ACTION_DELETE, Collections.<String, String>emptyMap());
                }
            });
        }
    }

    /** Results are reported directly, so there is nothing to pick up here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        synchronized (tokens) {
            if (!tokens.containsKey(platform)) {
                tokens.put(platform, UUID.randomUUID().toString());
            }
            data.put("access_token", tokens.get(platform));
        }
        String id = "stand-in-" + platform.name().toLowerCase();
        data.put("openid", id);
        data.put("uid", id);
        if (action == ACTION_GET_PROFILE) {
            // The real SDK's profile also carries fields such as an icon link, which this map
            // lacks.
            data.put("name", "Stand-in " + platform.name());
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, action, data);
            }
        });
    }
}
