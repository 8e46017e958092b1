// Stand-in for AgentWeb's DownloadListenerAdapter: download callbacks that do nothing unless overridden.
package com.just.agentweb.download;

public class DownloadListenerAdapter {

    /** Returns true when the caller handles the download itself. */
    public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype,
                           long contentLength, AgentWebDownloader.Extra extra) {
        return false;
    }

    public void onBindService(String url, DownloadingService downloadingService) {
    }

    public void onUnbindService(String url, DownloadingService downloadingService) {
    }

    public void onProgress(String url, long loaded, long length, long usedTime) {
    }

    public boolean onResult(String url, String path, Throwable e) {
        return false;
    }
}
