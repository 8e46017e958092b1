/*
 * Opens a product or link in an in-app web view. It takes the store type and URL from the intent,
 * lets a passed product override both, sets the title by store and loads the URL in an AgentWeb
 * view.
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

/**
 * 没有安装对应商城APP时，在应用内打开购买链接
 */
public class PddDetailActivity extends BaseActivity {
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
        // Defaults to 1, which falls through to the Taobao title below.
        int storeType = getIntent().getIntExtra("storeType", 1);
        String url = getIntent().getStringExtra("url");
        // ProductDetailActivity hands the product and, for JD and Pinduoduo, its promotion link instead.
        ProductResponse.ProductListBean product = (ProductResponse.ProductListBean) getIntent().getSerializableExtra("product");
        if (product != null) {
            storeType = product.getStoreType();
            // When a product is present, the plain url extra is ignored.
            url = getIntent().hasExtra("jdUrl") ? getIntent().getStringExtra("jdUrl") : product.getTaobaoDetailUrl();
        }
        title(storeType == 2 ? R.string.jingdong : storeType == 3 ? R.string.pinduoduo : R.string.taobao);
        // The layout's own WebView is hidden; AgentWeb adds its view to container_ with -1
        // (MATCH_PARENT) for both width and height.
        webView.setVisibility(View.GONE);
        AgentWeb.with(this)
                .setAgentWebParent(container_, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }
}
