// Stand-in for AgentWeb's DefaultWebClient: passes web pages to the caller's client and hands links of other apps on as view intents, unless disallowed.
package com.just.agentweb;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class DefaultWebClient extends WebViewClient {
    /**
     * Only DISALLOW exists in this stub, while AgentWeb's OpenOtherPageWays also offers ways that
     * open links of other apps directly or after asking the user.
     */
    public enum OpenOtherPageWays { DISALLOW }

    private final WebViewClient client;
    private final OpenOtherPageWays ways;

    DefaultWebClient(WebViewClient client, OpenOtherPageWays ways) {
        this.client = client != null ? client : new WebViewClient();
        this.ways = ways;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return client.shouldOverrideUrlLoading(view, url);
        }
        if (ways != OpenOtherPageWays.DISALLOW) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                view.getContext().startActivity(intent);
            }
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        client.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        client.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        client.onReceivedSslError(view, handler, error);
    }
}
