/*
 * Shows one product, passed in the launching intent, as a web page, and computes the commission
 * shown on the share and buy-for-self buttons. initViews reads the product, builds the shared
 * WebView client, then branches on storeType: type 1 uses the layout's WebView, while types 2 and
 * 3 hide it and host an AgentWeb page inside container_. setPrice derives a coupon-adjusted
 * display price and a commission from the first stored GeneralConfig row and the user levels kept
 * in shared preferences. Buying for oneself opens the store's app by deep link or falls back to
 * PddDetailActivity; types 2 and 3 first ask ProductPresenter for a link, which arrives through
 * the productSuccess overloads. Collection state lives in isCollection and the product's wish item
 * id, is changed by two CollectionPresenter callbacks, and is posted on EventBus when the user
 * goes back.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.WebListenerManager;
import com.just.agentweb.download.AgentWebDownloader;
import com.just.agentweb.download.DefaultDownloadImpl;
import com.just.agentweb.download.DownloadListenerAdapter;
import com.just.agentweb.download.DownloadingService;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.CollectionPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.mvp.view.JdShareView;
import com.draravan.ShoppingRebate.mvp.view.PddShareView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;
import com.draravan.ShoppingRebate.util.AppUtil;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both share views so one ProductPresenter can deliver store type 2 and store type 3
 * link results to the two productSuccess overloads below.
 */
public class ProductDetail1Activity extends BaseActivity implements JdShareView, PddShareView {
    @BindView(R.id.container_)
    LinearLayout container_;
    /**
     * Created only for store types 2 and 3, so it stays null for type 1 and for any other value;
     * every lifecycle hook checks for null before using it.
     */
    private AgentWeb mAgentWeb;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Set once in initViews from the "product" extra and read by every click handler and by
     * setPrice; the collection callbacks change its wish item id in place.
     */
    ProductResponse.ProductListBean product;
    @BindView(R.id.iv_collection_detail)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    /**
     * True when the wish item id is nonzero; it flips only after the server reports status 0,
     * never on the tap itself.
     */
    private boolean isCollection;
    private int storeType;
    /**
     * Bound to addCollectionView, so its responses are always treated as results of adding to the
     * collection.
     */
    private CollectionPresenter collectionPresenter1;
    /**
     * Bound to deleteCollectionView, so its responses are always treated as results of removing
     * from the collection.
     */
    private CollectionPresenter collectionPresenter2;
    private ProductPresenter presenter;
    @BindView(R.id.tv_share_price)
    TextView tvSharePrice;
    @BindView(R.id.tv_buy_self_price)
    TextView tvBuySelfPrice;
    /**
     * Built in initWebView and handed both to the layout WebView and to the AgentWeb builders, so
     * it must exist before either page is created.
     */
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    private DownloadingService mDownloadingService;
    private SharedPreferences sp;

    String url="taobao://uland.taobao.com/coupon/edetail?e=9P8p0%2FD0s6UGQASttHIRqS%2BBULdTNZmUqIJXNlUauRAZFTBvX36MZuIG5nAZ8uPR04enIFmyJnSNgFtHWHmKmRnK99riR9aLGWqNBzv719M%3D&app_pvid=0a96a3d215306847448442711e&ptl=app_pvid:0a96a3d215306847448442711e;tpp_pvid:100_10.103.34.34_129129_8981530684744853367&mt=1&union_lens=lensId:0be41010_0983_16463eba520_0637";
    /**
     * For store type 3 the product id is appended directly, so id 123 loads this prefix followed
     * by "123".
     */
    String pddUrl="http://mobile.yangkeduo.com/goods2.html?goods_id=";
    /**
     * Starts empty, becomes the new price in setPrice, and is replaced by the coupon-reduced price
     * when a coupon applies; it is forwarded to ExtensionActivity.
     */
    private String PresentPrice="";
    /**
     * Stays empty unless a coupon applies, in which case it holds the unreduced new price for
     * ExtensionActivity.
     */
    private String OriginalPrice="";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail1;
    }

    @Override
    protected void initViews() {
        setTitleGone();
        sp = App.getSp();
        // The cast requires the extra to be a ProductListBean; with no extra, product is null and
        // the next line throws.
        product = (ProductResponse.ProductListBean) getIntent().getSerializableExtra("product");
        // A zero wish item id is the marker for "not collected"; any other value is the server id
        // used later for removal.
        isCollection = product.getWishItemId() != 0;
        storeType=product.getStoreType();
        presenter=new ProductPresenter();
        presenter.setJdShareView(this);
        presenter.setPddShareView(this);

        // Must run before the branch below, because the AgentWeb builders read webViewClient and
        // would receive null otherwise.
        initWebView();

        if (storeType==1){//淘宝页面
            container_.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);

            // Store type 1 keeps the plain WebView configured in initWebView and loads the product
            // URL into it unchanged.
            webView.loadUrl(product.getProductUrl());
        }else if (storeType==2){//京东页面
            container_.setVisibility(View.VISIBLE);
            // The negative top margin pulls the container up by the pixel value DensityUtil.dip2px
            // returns for 30, overlapping what sits above it.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) container_.getLayoutParams();
            layoutParams.topMargin=-DensityUtil.dip2px(this,30);
            webView.setVisibility(View.GONE);

            // AgentWeb adds its own WebView to container_ with match-parent size (-1, -1), shows
            // its default progress indicator, uses the shared client and loads the product URL.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(container_, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()

                    .setWebViewClient(webViewClient)
                    .createAgentWeb()
                    .ready()
                    .go(product.getProductUrl());

        }else if (storeType==3){//拼多多页面
            container_.setVisibility(View.VISIBLE);

            // Same upward shift as store type 2, so both AgentWeb pages sit at the same position.
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) container_.getLayoutParams();
            layoutParams.topMargin=-DensityUtil.dip2px(this,30);
            webView.setVisibility(View.GONE);
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(container_, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator()

                    .setWebViewClient(webViewClient)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)//拦截掉所有跳转请求
                    .createAgentWeb()
                    .ready()
                    .go(pddUrl+product.getId());

        }
        // Runs for every storeType, including values outside 1 to 3 that load no page at all.
        setPrice();
        // Two separate presenters let one shared response type be routed to add or remove handling
        // purely by which presenter sent the request.
        collectionPresenter1 = new CollectionPresenter();
        collectionPresenter2 = new CollectionPresenter();
        collectionPresenter1.setCollectionView(addCollectionView);
        collectionPresenter2.setCollectionView(deleteCollectionView);
    }

    /**
     * Callbacks for the DefaultDownloadImpl built in getSettings; this same adapter is passed for
     * both listener parameters there.
     */
    protected DownloadListenerAdapter mDownloadListenerAdapter = new DownloadListenerAdapter() {



        @Override
        public boolean onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, AgentWebDownloader.Extra extra) {

            // Tunes each download before it begins: resumable, a block limit of 10 * 60 * 1000 =
            // 600000 ms, no overall timeout, a 6000 ms connect timeout, one connection at a time,
            // a visible indicator, automatic opening when finished and a forced download.
            extra.setOpenBreakPointDownload(true)
                    .setIcon(R.drawable.ic_file_download_black_24dp)
                    .setBlockMaxTime(10 * 60 * 1000)
                    .setDownloadTimeOut( Long.MAX_VALUE )
                    .setConnectTimeOut( 6000 )
                    .setParallelDownload( false )
                    .setEnableIndicator( true )
                    .addHeader( "Cookie","xx" )
                    .setAutoOpen( true )
                    .setForceDownload( true );
            return false;
        }

        @Override
        public void onBindService(String url, DownloadingService downloadingService) {
            super.onBindService(url, downloadingService);
            // Keeps the service only while it is bound; onUnbindService clears it again.
            mDownloadingService = downloadingService;

        }

        @Override
        public void onUnbindService(String url, DownloadingService downloadingService) {
            super.onUnbindService(url, downloadingService);
            mDownloadingService = null;
        }

        @Override
        public void onProgress(String url, long loaded, long length, long usedTime) {
            // Percentage by float division, e.g. 512 of 2048 bytes gives 25; with a length of 0
            // the division yields Infinity or NaN before the int cast.
            int mProgress = (int) ((loaded) / Float.valueOf(length) * 100);
            super.onProgress(url, loaded, length, usedTime);

        }

        @Override
        public boolean onResult(String url, String path, Throwable e) {
            return false;
        }
    };

    /**
     * Returns settings that replace the WebView's downloader with DefaultDownloadImpl, wired to
     * mDownloadListenerAdapter and to the permission interceptor of the AgentWeb instance passed
     * to bindAgentWebSupport.
     */
    public IAgentWebSettings getSettings() {
        return new AbsAgentWebSettings() {
            private AgentWeb mAgentWeb;

            @Override
            protected void bindAgentWebSupport(AgentWeb aWeb) {
                // setDownloader reads this field, so binding has to happen before the downloader
                // is installed or the interceptor lookup meets null.
                this.mAgentWeb = aWeb;
            }


            /**
             * 使用 DefaultDownloadImpl 处理下载。
             *
             * @param webView
             * @param downloadListener
             * @return WebListenerManager
             */
            @Override
            public WebListenerManager setDownloader(WebView webView, DownloadListener downloadListener) {
                // The cast needs the WebView to have been created with an Activity context.
                return super.setDownloader(webView,
                        DefaultDownloadImpl.create((Activity) webView.getContext(),
                                webView,
                                mDownloadListenerAdapter,
                                mDownloadListenerAdapter,
                                this.mAgentWeb.getPermissionInterceptor()));
            }
        };
    }

    private void setPrice() {
        // Brings the collection icon and label in line with isCollection before any price work.
        ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select :
                R.mipmap.ic_collectiong_normal);
        tvCollection.setText(isCollection ? "已收藏" : "收藏");

        // String concatenation gives the raw new price, or "null" if the getter returns null.
        PresentPrice = product.getNewPrice() + "";
        double price = 0;
        try {
            // If the new price does not parse, price stays 0, so every commission below comes out
            // as 0.
            price = Double.parseDouble(product.getNewPrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // For store type 3 the card string is split on commas; a discount applies only when the
        // second field is nonzero and the first is non-empty, and the amount taken off is what
        // StringUtil.parseString returns for the whole string. A string without a comma throws
        // inside the try and leaves the price as it was.
        if (product.getStoreType() == 3) {
            try {
                String[] strs = product.getCard().split(",");
                if (Integer.parseInt(strs[1]) != 0 && !TextUtils.isEmpty(strs[0])) {
                    price = price - StringUtil.parseString(product.getCard());
                    OriginalPrice = product.getNewPrice() + "";
                    PresentPrice = AppUtil.twoPointNumber1(price) + "";
                }
            } catch (Exception e) {
            }
        }else if (product.getStoreType() == 2) {
            try {
                // Store type 2 truncates the coupon to whole units: card "5.9" gives 5, so a new
                // price of 20 becomes 15 before AppUtil.twoPointNumber1 formats it.
                int coupon = (int) Double.parseDouble(product.getCard());
                if (coupon > 0) {
                    price -= coupon ;
                    OriginalPrice = product.getNewPrice() + "";
                    PresentPrice = AppUtil.twoPointNumber1(price) + "";
                }
            } catch (Exception e) {
            }
        } else if (product.getStoreType() == 1) {
            // Store type 1 works the same way but reparses the new price for the display value,
            // e.g. 30 with card "10" shows 20.
            int coupon = 0;
            try {
                coupon = (int) Double.parseDouble(product.getCard());

                if (coupon > 0) {
                    price = price - coupon;
                    PresentPrice = AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - coupon) + "";
                    OriginalPrice = product.getNewPrice() + "";
                }
            } catch (Exception e) {
            }
        }
        // Only the first GeneralConfig row is used; with no rows the two commission TextViews keep
        // whatever text the layout gives them.
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            GeneralConfig config = list.get(0);
            double money = 0;
            double money_ = 0;
            if (product.getStoreType() == 1) {
                // The rate divisor differs per store: 10000 for type 1, 100 for type 2, 1000 for
                // type 3. For type 1, price 20 and rate "1500" give 20 * 0.15 = 3.0, and a normal
                // brokerage of 50 then gives money 1.5. Any result under 0.01, including a
                // negative one after a large coupon, is clamped to 0.
                price = price * (Double.parseDouble(product.getPromotionRate()) /10000);
                if (price<0.01){
                    price=0;
                }
                money = price * config.getBrokerageNormalTaobao() / 100;
                money_ = price * config.getBrokerageHighTaobao() / 100;
            }else if (product.getStoreType() == 2) {
                price = price * (Double.parseDouble(product.getPromotionRate()) /100);
                if (price<0.01){
                    price=0;
                }
                money = price * config.getBrokerageNormalJd() / 100;
                money_ = price * config.getBrokerageHighJd() / 100;
            }else if (product.getStoreType() == 3) {
                price = price * (Double.parseDouble(product.getPromotionRate()) /1000);
                if (price<0.01){
                    price=0;
                }
                money = price * config.getBrokerageNormalPdd() / 100;
                money_ = price * config.getBrokerageHighPdd() / 100;
            }

            // A user_leave of 2 selects the high brokerage and any other value, including the
            // default 1, selects the normal one.
            int leave = sp.getInt("user_leave", 1);

            if (leave == 2) {
                tvSharePrice.setText("¥" + AppUtil.twoPointNumber(money_));
                tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(money_));
            } else {
                tvSharePrice.setText("¥" + AppUtil.twoPointNumber(money));
                tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(money));
            }

            // This block can overwrite the texts set just above; it runs only when the config's
            // useFriendOver is 1 and the user is logged in.
            int parentLeave=sp.getInt("parent_leave",1);
            int isp = sp.getInt("ic_over",0);
            if (config.getUseFriendOver()==1&&sp.getBoolean("isLogin", false)){
                // An ic_over of 0 writes the same values as the default branch, so nothing visible
                // changes.
                if (isp==0) {
                    if (leave == 2) {
                        tvSharePrice.setText("¥" + AppUtil.twoPointNumber(money_));
                        tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(money_));
                    } else {
                        tvSharePrice.setText("¥" + AppUtil.twoPointNumber(money));
                        tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(money));
                    }
                }else {
                    // Otherwise the parent's level-1 rate and the user's own rate are added and
                    // applied to the scaled price: a level-1 rate of 10 plus a normal rate of 50
                    // on a price of 3.0 shows 1.8. These sums use the general brokerage getters,
                    // not the per-store ones.
                    if (parentLeave==1){
                        //普通
                        if (leave == 1) {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()+config.getBrokerageNormal())*price/100));
                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()+config.getBrokerageNormal())*price/100));
                        } else {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()+config.getBrokerageHigh())*price/100));
                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageNormalLevel1()+config.getBrokerageHigh())*price/100));
                        }
                    }else {
                        //高级
                        if (leave == 1) {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()+config.getBrokerageNormal())*price/100));
                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()+config.getBrokerageNormal())*price/100));
                        } else {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()+config.getBrokerageHigh())*price/100));
                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber((config.getBrokerageHighLevel1()+config.getBrokerageHigh())*price/100));
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        };
        // Logs each URL the page navigates to and then leaves the default handling in place.
        webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.e(url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            // After each load, runs a script that passes the body height to App.resize; it only
            // takes effect if the page exposes an object called App.
            @Override
            public void onPageFinished(WebView webView, String s) {
                //调整WebVIew高度
                //调整js
                webView.loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // Cancels on any SSL error, so a page with a certificate problem is not shown.
                sslErrorHandler.cancel();
            }
        };
        // These settings touch only the layout WebView; the AgentWeb instances create and
        // configure their own.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(webView.getContext().getCacheDir().getAbsolutePath());

        //缓存设置
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // The cache mode is chosen once, at setup; a later change in connectivity does not switch
        // it.
        if (activeNetwork != null && activeNetwork.isAvailable()) {
            //如果有网络连接，优先从服务器获取最新数据
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //如果网络处于断开状态，则只从缓存中获取数据
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
        // setMixedContentMode exists only from API level 21, so older devices skip it.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // A fresh chrome client instance is installed here, separate from the webChromeClient
        // field.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });

        webView.setWebViewClient(webViewClient);
    }

    /**
     * 系统下载
     *
     * @param url
     * @param contentDisposition
     * @param mimetype
     */
    private void downloadBySystem(String url, String contentDisposition, String mimetype) {
        // 指定下载地址
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // 允许媒体扫描，根据下载的文件类型被加入相册、音乐等媒体库
        request.allowScanningByMediaScanner();
        // 设置通知的显示类型，下载进行时和完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 不允许在计费流量下下载
        request.setAllowedOverMetered(false);
        // 该记录在下载管理界面不可见
        request.setVisibleInDownloadsUi(false);
        // 允许漫游时下载
        request.setAllowedOverRoaming(true);
        // 允许下载的网路类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        // 设置下载文件保存的路径和文件名
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        // URLUtil.guessFileName combines the URL, the Content-Disposition header and the MIME type
        // to name the file saved under the public Downloads directory.
        L.e("fileName:{}", fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        final DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // 添加一个下载任务
        long downloadId = downloadManager.enqueue(request);
        // The enqueue id is only logged; nothing here watches the download afterwards.
        L.e("downloadId:{}", downloadId + "");
    }

    /**
     * One handler for four buttons, chosen by view id.
     */
    @OnClick({R.id.buy_self, R.id.back_detail, R.id.share_buy, R.id.iv_collection_detail})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back_detail:
                onBackPressedSupport();
                break;
            case R.id.share_buy:
                // Forwards the product together with the prices setPrice computed, so those values
                // must already be set when the button is tapped.
                Intent intent=new Intent(ProductDetail1Activity.this, ExtensionActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("PresentPrice", PresentPrice);
                intent.putExtra("OriginalPrice", OriginalPrice);
                startActivity(intent);
                break;
            case R.id.buy_self:
                buySelf();
                break;


            case R.id.iv_collection_detail:
                if (isCollection) {
                    List<Integer> list = new ArrayList<>();
                    list.add(product.getWishItemId());
                    // Removal sends code 3 with a one-element list holding the server wish item
                    // id, while adding sends the store type and the product id.
                    collectionPresenter2.changeStatus(3, list);
                } else {
                    collectionPresenter1.add(product.getStoreType(), product.getId());
                }

                break;
        }
    }


    private void buySelf() {

        try {
            // Anyone not logged in is sent to login() and nothing else happens on this tap.
            if (!App.getSp().getBoolean("isLogin", false)) {
                login();
                return;
            }
            if (storeType == 1) {//淘宝
                if (AppUtil.hasApp(getApplicationContext(), "com.taobao.taobao")){//判断手机中是否安装淘宝
                    String s=product.getTaobaoDetailUrl();
                    String s1=  "taobao"+s.substring(s.indexOf(":"));
                    L.i(s1);
                    Uri uri=Uri.parse(s1);
                    Intent intent1=new Intent(Intent.ACTION_VIEW,uri);

                    startActivity(intent1);
                }else {
                    // Without the app installed, the detail URL opens inside PddDetailActivity
                    // together with the store type.
                    Intent intent=new Intent(this, PddDetailActivity.class);
                    intent.putExtra("storeType",product.getStoreType());
                    intent.putExtra("url",product.getTaobaoDetailUrl());
                    startActivity(intent);
                }

            } else if (storeType == 2) {
                // Store types 2 and 3 need a promotion link first; the presenter answers through
                // the matching productSuccess overload.
                presenter.promotionJd(product.getId(),"s");
            }else if (storeType == 3) {//拼多多
                presenter.getPddExtensionUrl(product.getId(),"s");

            }
        } catch (Exception e) {

        }
    }

    private CollectionView addCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse response) {
            // Status 0 is success, and the response tag holds the new wish item id, which removal
            // needs later.
            if (response.getStatus() == 0) {
                product.setWishItemId(StringUtil.parse(response.getTag()));
                isCollection = true;
                ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select :
                        R.mipmap.ic_collectiong_normal);
                tvCollection.setText(isCollection ? "已收藏" : "收藏");
                toast(R.string.collect_success);
            } else {
                toast(R.string.collect_fail);
            }
        }

        @Override
        public void collectError(String e) {
            toast(R.string.collect_fail);
        }
    };
    private CollectionView deleteCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse response) {
            if (response.getStatus() == 0) {
                // Resetting to 0 restores the "not collected" marker used in initViews.
                product.setWishItemId(0);
                isCollection = false;
                ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select :
                        R.mipmap.ic_collectiong_normal);
                tvCollection.setText(isCollection ? "已收藏" : "收藏");
                toast(R.string.cancel_collect_success);
            } else {
                toast(R.string.cancel_collect_fail);
            }
        }

        @Override
        public void collectError(String e) {

            toast(R.string.cancel_collect_fail);
        }
    };

    @Override
    protected void onDestroy() {
        // The AgentWeb page exists only for store types 2 and 3, while the layout WebView is
        // destroyed in every case.
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void productSuccess(PromotionJdResponse response) {
        // With status 0 but an empty product URL, nothing happens and no message appears.
        if (response.getStatus() == 0) {
            if (!TextUtils.isEmpty(response.getProductUrl()))
            {
                // If the store's app is installed, the page opens through the Kepler SDK;
                // otherwise the URL goes to PddDetailActivity.
                if (AppUtil.hasApp(getApplicationContext(), "com.jingdong.app.mall")) {
                    openJd(response.getProductUrl());
                } else {
                    Intent intent = new Intent(this, PddDetailActivity.class);
                    intent.putExtra("url", response.getProductUrl());
                    intent.putExtra("storeType",product.getStoreType());
                    startActivity(intent);
                }
            }

        } else {
            toast(R.string.load_fail);
        }
    }

    @Override
    public void productError(String e) {

    }

    @Override
    public void productSuccess(PddShareResponse response) {
        if (response.getStatus() == 0) {

            // A null URL leaves the tap without effect.
            if (response.getUrl()!=null)
            if (AppUtil.hasApp(this,"com.xunmeng.pinduoduo")){
                // Swaps the web host prefix for the app scheme; a URL that does not start with
                // exactly that prefix passes through unchanged.
                String s=response.getUrl() .replace("https://mobile.yangkeduo.com","pinduoduo://com.xunmeng.pinduoduo");
                L.i(s);
                Uri uri=Uri.parse(s);
                Intent intent1=new Intent(Intent.ACTION_VIEW,uri);

                startActivity(intent1);
            }else {

                String url = response.getUrl() ;
                Intent intent=new Intent(this, PddDetailActivity.class);
                intent.putExtra("storeType",product.getStoreType());
                intent.putExtra("url",url);
                startActivity(intent);
            }
        }else if (response.getStatus() == 100) {
            toast(R.string.login_expired);
        }else {
            toast(R.string.load_fail);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Posted after going back so other screens can update collection state; the wish item id
        // is 0 when the product is not collected.
        EventBus.getDefault().post(new CollectUpdateEvent(product.getId(), product.getWishItemId()));
    }

    @Override
    protected void onPause() {
        if (mAgentWeb != null) {
            // Forwards pause and resume to the AgentWeb page so it follows the Activity's
            // lifecycle.
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
    }

    /**
     * Opens the URL through the Kepler SDK with empty attach parameters; only status -1100 leads
     * to visible feedback.
     */
    private void openJd(String url) {
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();//需要传递的附加参数


        OpenAppAction openAppAction = new OpenAppAction() {//用户实现的回调函数
            @Override
            public void onStatus(final int status, final String url) {
                //UI更新操作
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (status==3||status==4){

                        }else if (status==2){

                        }else if (status==0){

                        }else if (status==-1100){
                            toast("网络异常");
                        }
                    }
                });
            }
        };
        KeplerApiManager.getWebViewService().openAppWebViewPage(this, url, keplerAttachParameter, openAppAction);

    }
}
