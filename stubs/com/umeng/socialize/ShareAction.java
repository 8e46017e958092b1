// Stand-in for UMeng's ShareAction: no share service; a share is recorded in ShareAction.shared and reported as done on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareAction {
    /** Every share made, oldest first. */
    public static final List<ShareAction> shared = new ArrayList<>();

    private SHARE_MEDIA platform;
    private String text;
    private final List<BaseMediaObject> medias = new ArrayList<>();
    private UMShareListener callback;

    /**
     * The activity is ignored here, while the real ShareAction uses it to open the share.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        medias.add(media);
        return this;
    }

    public ShareAction withMedias(BaseMediaObject... medias) {
        this.medias.addAll(Arrays.asList(medias));
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public String getText() {
        return text;
    }

    public List<BaseMediaObject> getMedias() {
        return medias;
    }

    public void share() {
        shared.add(this);
        final UMShareListener listener = callback;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Only onStart and onResult are ever called here, so onError and onCancel
                    // never run, unlike the real SDK.
                    listener.onStart(platform);
                    listener.onResult(platform);
                }
            });
        }
    }
}
