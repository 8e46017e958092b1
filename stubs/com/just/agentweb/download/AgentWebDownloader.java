// Stand-in for AgentWeb's AgentWebDownloader: the download options a listener may set before a download starts.
package com.just.agentweb.download;

import java.util.LinkedHashMap;
import java.util.Map;

public interface AgentWebDownloader {

    /** Options; breakpoints, timeouts, parallelism, icon and opening are left to Android's DownloadManager. */
    class Extra {
        final Map<String, String> headers = new LinkedHashMap<>();
        boolean enableIndicator = true;

        /**
         * This setter and the others here, except setEnableIndicator and addHeader, ignore their
         * argument, whereas AgentWeb's Extra keeps each option for its own downloader.
         */
        public Extra setOpenBreakPointDownload(boolean open) {
            return this;
        }

        public Extra setIcon(int icon) {
            return this;
        }

        public Extra setBlockMaxTime(long blockMaxTime) {
            return this;
        }

        public Extra setDownloadTimeOut(long downloadTimeOut) {
            return this;
        }

        public Extra setConnectTimeOut(int connectTimeOut) {
            return this;
        }

        public Extra setParallelDownload(boolean parallel) {
            return this;
        }

        public Extra setEnableIndicator(boolean enableIndicator) {
            this.enableIndicator = enableIndicator;
            return this;
        }

        public Extra addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        public Extra setAutoOpen(boolean autoOpen) {
            return this;
        }

        public Extra setForceDownload(boolean force) {
            return this;
        }
    }
}
