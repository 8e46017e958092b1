/*
 * Opens one fixed web page in an AgentWeb browser placed inside container_, while the layout's own
 * WebView stays hidden. The page address does not depend on the product read from the intent.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.net.response.ProductResponse;

public class JdDetailActivity extends BaseActivity {
    ProductResponse.ProductListBean product;
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.container_)
    LinearLayout container_;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {
        // getSerializableExtra returns null when the intent has no "product" extra, so product may
        // be null.
        product = (ProductResponse.ProductListBean)getIntent().getSerializableExtra("product");
        // Hidden so only the AgentWeb view, which fills container_, is visible.
        webView.setVisibility(View.GONE);
        // The -1, -1 layout params mean MATCH_PARENT for both width and height.
        AgentWeb.with(this)
                .setAgentWebParent(container_, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go("https://union-click.jd.com/jdc?d=zfM243");
    }
}
