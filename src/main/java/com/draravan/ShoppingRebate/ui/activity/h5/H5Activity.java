/*
 * Shows a URL in a WebView under a title. Subclasses override initViews and reuse load, and back
 * presses step through the page history first.
 */
package com.draravan.ShoppingRebate.ui.activity.h5;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;

/**
 * 带标题的H5页面：extra h5_url为地址，rule_title为标题
 */
public class H5Activity extends BaseActivity {

    protected WebView webView;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_h5;
    }

    @Override
    protected void initViews() {
        title(getIntent().getStringExtra("rule_title"));
        load(getIntent().getStringExtra("h5_url"));
    }

    /**
     * Looks up the WebView on each call; JavaScript and DOM storage are on, and setting a
     * WebViewClient keeps link navigation inside this view.
     */
    protected void load(String url) {
        webView = (WebView) findViewById(R.id.web_h5);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressedSupport() {
        // webView is still null if load never ran.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }
}
