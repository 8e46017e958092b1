// Stand-in for AgentWeb's DownloadingService: a running download that can be cancelled.
package com.just.agentweb.download;

public interface DownloadingService {
    void shutdownNow();
}
