// Stand-in for AgentWeb's DefaultDownloadImpl: hands a WebView download to Android's DownloadManager after asking the listener.
package com.just.agentweb.download;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.just.agentweb.PermissionInterceptor;

import java.util.Map;

public class DefaultDownloadImpl implements DownloadListener {
    private final Activity activity;
    private final DownloadListenerAdapter listener;
    private final DownloadListenerAdapter downloadingListener;
    private final PermissionInterceptor interceptor;

    private DefaultDownloadImpl(Activity activity, DownloadListenerAdapter listener,
                                DownloadListenerAdapter downloadingListener, PermissionInterceptor interceptor) {
        this.activity = activity;
        this.listener = listener;
        this.downloadingListener = downloadingListener;
        this.interceptor = interceptor;
    }

    public static DefaultDownloadImpl create(Activity activity, WebView webView, DownloadListenerAdapter listener,
                                             DownloadListenerAdapter downloadingListener, PermissionInterceptor interceptor) {
        return new DefaultDownloadImpl(activity, listener, downloadingListener, interceptor);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (interceptor != null && interceptor.intercept(url,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, "download")) {
            return;
        }
        AgentWebDownloader.Extra extra = new AgentWebDownloader.Extra();
        if (listener != null && listener.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        for (Map.Entry<String, String> header : extra.headers.entrySet()) {
            request.addRequestHeader(header.getKey(), header.getValue());
        }
        request.setMimeType(mimetype);
        request.setNotificationVisibility(extra.enableIndicator
                ? DownloadManager.Request.VISIBILITY_VISIBLE : DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                URLUtil.guessFileName(url, contentDisposition, mimetype));
        final DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // Once the request is queued, this stub calls only onBindService, never onProgress,
        // onResult or onUnbindService, unlike AgentWeb's own downloader, which reports progress
        // and the result to its listeners.
        final long id = manager.enqueue(request);
        if (downloadingListener != null) {
            downloadingListener.onBindService(url, new DownloadingService() {
                @Override
                public void shutdownNow() {
                    manager.remove(id);
                }
            });
        }
    }
}
