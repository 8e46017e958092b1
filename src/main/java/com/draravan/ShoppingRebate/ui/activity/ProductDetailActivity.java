/*
 * Shows one product passed in through the intent, works out its coupon-adjusted price and the
 * commission the user would earn, and routes purchase, sharing and collection actions. initViews
 * reads the product, wires a ProductPresenter for JD and Pinduoduo link requests and two
 * CollectionPresenters for add and remove, then calls setPrice to fill the price, commission and
 * banner views. Buying either opens a store app or in-app page directly, or asks the presenter for
 * a promotion link that comes back through the productSuccess overloads. The product's wishItemId
 * is the shared collection state: the collection callbacks rewrite it and back navigation
 * broadcasts it over EventBus.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.draravan.ShoppingRebate.util.GlideImageLoader;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.StringUtil;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements both share view callbacks so the single ProductPresenter can report JD and Pinduoduo
 * link results straight to this screen.
 */
public class ProductDetailActivity extends BaseActivity implements JdShareView, PddShareView {

    /**
     * Deserialized from the "product" intent extra in initViews; a nonzero wishItemId on it marks
     * the product as already collected, and the collection callbacks rewrite that id.
     */
    ProductResponse.ProductListBean product;

    private boolean isCollection;
    /**
     * Cached store code, compared against 1, 2 and 3 by buySelf to pick the purchase path.
     */
    private int storeType;

    private ProductPresenter presenter;

    private SharedPreferences sp;
    /**
     * Two separate presenters so add results reach addCollectionView and removal results reach
     * deleteCollectionView; the click handler picks one by isCollection.
     */
    private CollectionPresenter collectionPresenter1;
    private CollectionPresenter collectionPresenter2;

    /**
     * Price strings forwarded to ExtensionActivity on share; setPrice overwrites them, and
     * OriginalPrice stays empty unless a coupon is applied.
     */
    private String PresentPrice = "";//现价
    private String OriginalPrice = "";//原价

    @BindView(R.id.iv_collection_detail)
    ImageView ivCollection;
    @BindView(R.id.tv_collection)
    TextView tvCollection;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_rob)
    TextView tvRob;
    @BindView(R.id.tv_product_title)
    TextView tvName;
    @BindView(R.id.tv_voucher)
    TextView tvVoucher;
    @BindView(R.id.tv_voucher_after)
    TextView tvVoucherAfter;
    @BindView(R.id.tv_present_price)
    TextView tvPresentPrice;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.layout_voucher)
    View voucherView;
    @BindView(R.id.tv_low)
    TextView tvLow;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_mark_low)
    TextView tvMarkLow;
    @BindView(R.id.tv_mark_high)
    TextView tvMarkHigh;
    @BindView(R.id.tv_buy_self_price)
    TextView tvBuySelfPrice;
    @BindView(R.id.tv_share_price)
    TextView tvSharePrice;
    @BindView(R.id.container_)
    LinearLayout container_;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_product_detail;
    }

    @Override
    protected void initViews() {
        title("商品详情");

        sp = App.getSp();

        // Requires the launching intent to carry a "product" extra, since the cast result is
        // dereferenced on the next line without a null check.
        product = (ProductResponse.ProductListBean) getIntent().getSerializableExtra("product");
        if (product.getWishItemId() != 0) {
            isCollection = true;
        } else {
            isCollection = false;
        }
        storeType = product.getStoreType();
        presenter = new ProductPresenter();
        presenter.setJdShareView(this);
        presenter.setPddShareView(this);
        // setPrice runs after isCollection and storeType are set because it draws the collection
        // icon and label from isCollection.
        setPrice();

        collectionPresenter1 = new CollectionPresenter();
        collectionPresenter2 = new CollectionPresenter();
        collectionPresenter1.setCollectionView(addCollectionView);
        collectionPresenter2.setCollectionView(deleteCollectionView);
        //长按复制商品名称
        tvName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies the raw product name, not the space-padded text that setPrice puts into
                // tvName.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// Creates a new text clip to put on the clipboard
                ClipData clip = ClipData.newPlainText("text", product.getName());
// Set the clipboard's primary clip.
                clipboard.setPrimaryClip(clip);
                toast("已复制到粘贴板");
                return true;
            }
        });
    }

    //tag 就是返回了wishItemId  在取消收藏的时候要用
    private CollectionView addCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse message) {
            //status==0 是成功
            if (message.getStatus() == 0) {
                // Storing the returned id on product lets a later removal send it in the id list
                // and lets onBackPressedSupport report it to listeners.
                product.setWishItemId(StringUtil.parse(message.getTag()));
                isCollection = true;
                ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select : R.mipmap.ic_collectiong_normal);
                tvCollection.setText(isCollection ? "已收藏" : "收藏");
                toast(R.string.collect_success);
            } else {
                toast(R.string.collect_fail);
            }
        }

        @Override
        public void collectError(String message) {
            toast(R.string.collect_fail);
        }

    };

    private CollectionView deleteCollectionView = new CollectionView() {
        @Override
        public void collectSuccess(BaseResponse message) {
            if (message.getStatus() == 0) {
                // Resetting wishItemId to 0 keeps it consistent with the uncollected check in
                // initViews and with the event posted on back.
                product.setWishItemId(0);
                isCollection = false;
                ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select : R.mipmap.ic_collectiong_normal);
                tvCollection.setText(isCollection ? "已收藏" : "收藏");
                toast(R.string.cancel_collect_success);
            } else {
                toast(R.string.cancel_collect_fail);
            }
        }

        @Override
        public void collectError(String message) {
            toast(R.string.cancel_collect_fail);
        }

    };

    /**
     * Fills the validity, sales and price views, picks the store label, applies the store's coupon
     * to get priceSort, derives commission figures from the first GeneralConfig row and the user's
     * saved levels, and sizes the banner.
     */
    private void setPrice() {
        tvTime.setText("有效期:   " + product.getCardStartDate() + " - " + product.getCardEndDate());

        tvRob.setText(AppUtil.getReadCount(product.getSellQuality()) + "人已抢");

        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        tvPresentPrice.setText("¥" + product.getNewPrice());
        // PresentPrice starts as the raw new price and is replaced below only when a coupon is
        // applied.
        PresentPrice = product.getNewPrice() + "";
        String s = "";
        switch (product.getStoreType()) {
            case 1:
                s = context.getString(R.string.taobao);
                // Store 1 is labelled Tmall instead when its product URL contains "tmall"; that
                // label also selects the Tmall tag background below.
                if (product.getProductUrl() != null && product.getProductUrl().contains("tmall")) {
                    s = "天猫";
                }
                break;
            case 2:
                s = context.getString(R.string.jingdong);
                break;
            case 3:
                s = context.getString(R.string.pinduoduo);
                break;
        }
        tvType.setText(s);

        // The count of leading spaces depends on label length: a two-character label gets 11
        // spaces, any other length gets 14.
        if (s.length() == 2) {
            tvName.setText("           " + product.getName());
        } else {
            tvName.setText("              " + product.getName());
        }

        if (s.equals("天猫"))
            tvType.setBackgroundResource(R.drawable.shape_product_store_tmall);
        else
            tvType.setBackgroundResource(R.drawable.shape_product_store);

        ivCollection.setImageResource(isCollection ? R.mipmap.ic_collectiong_select : R.mipmap.ic_collectiong_normal);
        tvCollection.setText(isCollection ? "已收藏" : "收藏");

        // priceSort becomes the price after coupon and is the base for the commission below; an
        // unparseable new price leaves it 0, which yields zero commission.
        double priceSort = 0;

        try {
            priceSort = Double.parseDouble(product.getNewPrice());
        } catch (Exception e) {
            e.printStackTrace();
            priceSort = 0;
        }

        if (product.getStoreType() == 3) {

            //优惠券
            try {
                //券面额
                String[] strings = product.getCard().split(",");
                // The card is read as comma-separated parts: the coupon applies only when the
                // second part parses to a nonzero integer and the first is non-empty; a missing
                // part or bad number throws into the empty catch, leaving the plain price shown.
                if (Integer.parseInt(strings[1]) != 0 && !TextUtils.isEmpty(strings[0])) {
                    priceSort -= StringUtil.parseString(product.getCard());

                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    voucherView.setVisibility(View.VISIBLE);
                    tvVoucher.setText(StringUtil.parseString(product.getCard()) + "");
                    tvVoucherAfter.setVisibility(View.VISIBLE);

                    tvOriginalPrice.setText("原价 ¥" + product.getNewPrice());
                    OriginalPrice = product.getNewPrice() + "";

                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(priceSort));//保留两位小数
                    PresentPrice = AppUtil.twoPointNumber1(priceSort) + "";//保留两位小数
                }
            } catch (Exception e) {
            }

        } else if (product.getStoreType() == 2) {

            //优惠券
            try {
                //券面额
                int couponCount = (int) Double.parseDouble(product.getCard());

                // priceSort is reduced before the positive check, while the display fields change
                // only for a positive coupon; e.g. new price "100" with card "20" shows 80 as the
                // present price and 100 as the original.
                priceSort -= couponCount;
                if (couponCount > 0)
                {

                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - couponCount));//保留两位小数

                    PresentPrice = AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - couponCount) + "";//保留两位小数

                    tvOriginalPrice.setText("原价 ¥" + product.getNewPrice());
                    OriginalPrice = product.getNewPrice() + "";
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    voucherView.setVisibility(View.VISIBLE);
                    tvVoucher.setText(couponCount + "");
                    tvVoucherAfter.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

        } else if (product.getStoreType() == 1) {
            //优惠券
            try {
                //券面额
                int couponCount = (int) Double.parseDouble(product.getCard());

                // Same handling as store 2: new price "59.9" with card "10" truncates to a coupon
                // of 10 and shows 49.9 rounded to two places, with 59.9 as the original price.
                priceSort -= couponCount;

                if (couponCount > 0)
                {

                    tvPresentPrice.setText("¥" + AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - couponCount));//保留两位小数

                    PresentPrice = AppUtil.twoPointNumber1(Double.parseDouble(product.getNewPrice()) - couponCount) + "";//保留两位小数

                    tvOriginalPrice.setText("原价 ¥" + product.getNewPrice());
                    OriginalPrice = product.getNewPrice() + "";
                    tvOriginalPrice.setVisibility(View.VISIBLE);
                    voucherView.setVisibility(View.VISIBLE);
                    tvVoucher.setText(couponCount + "");
                    tvVoucherAfter.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {

            }

        }


        // Only the first GeneralConfig row is used; with no rows, the commission and share price
        // views keep whatever text the layout gives them.
        List<GeneralConfig> generalConfigList = App.daoSession.getGeneralConfigDao().queryBuilder().list();

        GeneralConfig generalConfig = null;


        if (generalConfigList != null && generalConfigList.size() > 0) {
            generalConfig = generalConfigList.get(0);
            double l = 0;
            double h = 0;
            double price = priceSort;//优惠券后的价格
            // From here on, price is the commission base, not the price paid; the rate scale
            // differs by store: /10000 for store 1, /100 for store 2, /1000 for store 3.
            if (product.getStoreType() == 1)//淘宝
            {
                // Example: priceSort 80 and rate "1500" give 80 × 0.15 = 12; a result under 0.01
                // is clamped to 0, and l and h are configured percentages of that base, so a
                // normal Taobao brokerage of 40 gives 4.8.
                price = price * (Double.parseDouble(product.getPromotionRate()) / 10000);
                if (price < 0.01)
                    price = 0;
                l = generalConfig.getBrokerageNormalTaobao() * price / 100;
                h = generalConfig.getBrokerageHighTaobao() * price / 100;
            } else if (product.getStoreType() == 2)//京东
            {
                // Example: priceSort 80 with rate "10" gives a base of 8; a normal JD brokerage of
                // 50 yields l = 50 × 8 / 100 = 4.
                price = price * (Double.parseDouble(product.getPromotionRate()) / 100);
                if (price < 0.01)
                    price = 0;
                l = generalConfig.getBrokerageNormalJd() * price / 100;
                h = generalConfig.getBrokerageHighJd() * price / 100;
            } else if (product.getStoreType() == 3)//拼多多
            {
                // The rate is divided by 1000 here, so rate "200" on priceSort 50 gives a base of
                // 10.
                price = price * (Double.parseDouble(product.getPromotionRate()) / 1000);
                if (price < 0.01)
                    price = 0;
                l = generalConfig.getBrokerageNormalPdd() * price / 100;
                h = generalConfig.getBrokerageHighPdd() * price / 100;
            }

            tvLow.setText("¥" + AppUtil.twoPointNumber(l));
            tvHigh.setText("¥" + AppUtil.twoPointNumber(h));

            // Saved user_leave 2 selects the high figure and highlights the high mark; any other
            // value, including the default 1, selects the low figure and highlights the low mark.
            if (sp.getInt("user_leave", 1) == 2) {
                tvSharePrice.setText("¥" + AppUtil.twoPointNumber(h));
                tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(h));

                tvMarkHigh.setBackgroundResource(R.drawable.shape_product_detail_high);
                tvMarkLow.setBackgroundResource(R.drawable.shape_product_detail_default);
            } else {
                tvSharePrice.setText("¥" + AppUtil.twoPointNumber(l));
                tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(l));

                tvMarkHigh.setBackgroundResource(R.drawable.shape_product_detail_default);
                tvMarkLow.setBackgroundResource(R.drawable.shape_product_detail_low);
            }

            // These saved levels default to 1, 1 and 0 when never written.
            int user_leave = sp.getInt("user_leave", 1);
            int parent_leave = sp.getInt("parent_leave", 1);
            int ic_over = sp.getInt("ic_over", 0);

            // When the friend-reward switch is on and the user is logged in, the share and
            // buy-self prices set just above are recomputed; the low/high mark backgrounds are
            // left as already set.
            if (generalConfig.getUseFriendOver() == 1 && sp.getBoolean("isLogin", false)) //用户登录并且上级奖励开关为开
            {
                // ic_over 0 repeats the same low/high choice made above, so the shown prices do
                // not change in this case.
                if (ic_over == 0) //不是用户好友邀请码
                {
                    if (user_leave == 2) {
                        tvSharePrice.setText("¥" + AppUtil.twoPointNumber(h));
                        tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(h));
                    } else {
                        tvSharePrice.setText("¥" + AppUtil.twoPointNumber(l));
                        tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(l));
                    }
                } else //是用户好友邀请码
                {

                    // Otherwise the figure adds a level-1 brokerage, normal when parent_leave is 1
                    // and high otherwise, to the user's own normal or high brokerage, as a
                    // percentage of price; these use the store-independent brokerage fields.
                    // Example: 10 plus 40 on price 8 gives (10 + 40) × 8 / 100 = 4.
                    if (parent_leave == 1) {
                        if (user_leave == 1)//普通
                        {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageNormalLevel1() + generalConfig.getBrokerageNormal()) * price) / 100));
                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageNormalLevel1() + generalConfig.getBrokerageNormal()) * price) / 100));
                        } else {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageNormalLevel1() + generalConfig.getBrokerageHigh()) * price) / 100));

                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageNormalLevel1() + generalConfig.getBrokerageHigh()) * price) / 100));

                        }
                    } else {
                        if (user_leave == 1)//普通
                        {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageHighLevel1() + generalConfig.getBrokerageNormal()) * price) / 100));

                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageHighLevel1() + generalConfig.getBrokerageNormal()) * price) / 100));
                        } else {
                            tvSharePrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageHighLevel1() + generalConfig.getBrokerageHigh()) * price) / 100));

                            tvBuySelfPrice.setText("¥" + AppUtil.twoPointNumber(
                                    ((generalConfig.getBrokerageHighLevel1() + generalConfig.getBrokerageHigh()) * price) / 100));
                        }
                    }
                }
            }
        }

        //设置banner的长宽
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        // Width and height are both set to getWidth(), making the banner square.
        layoutParams.width = getWidth();
        layoutParams.height = getWidth();

        List<String> images = product.getAllPicUrls();

        // The banner is started only when there is at least one picture URL; with none it is left
        // unstarted.
        if (images != null && images.size() > 0) {
            banner.setImages(images).setImageLoader(new GlideImageLoader()).start();
        }

    }

    /**
     * The voucher area falls through to the same purchase path as the buy-self button.
     */
    @OnClick({R.id.share_buy, R.id.back_detail, R.id.buy_self, R.id.iv_collection_detail, R.id.layout_voucher})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back_detail:
                onBackPressedSupport();
                break;
            case R.id.layout_voucher://buy_self
            case R.id.buy_self:
                buySelf();
                break;
            case R.id.iv_collection_detail:
                // A collected item is removed by sending its wishItemId in a one-element list with
                // code 3; an uncollected one is added by store type and product id. The icon and
                // label change only when the matching callback reports status 0.
                if (isCollection) {
                    List<Integer> ids = new ArrayList<>();
                    ids.add(product.getWishItemId());
                    collectionPresenter2.changeStatus(3, ids);
                } else {
                    collectionPresenter1.add(product.getStoreType(), product.getId());
                }
                break;
            case R.id.share_buy:
                // Passes the prices computed in setPrice so the share screen receives the same
                // coupon-adjusted figures shown here.
                Intent intent = new Intent(ProductDetailActivity.this, ExtensionActivity.class);
                intent.putExtra("product", product);
                intent.putExtra("PresentPrice", PresentPrice);
                intent.putExtra("OriginalPrice", OriginalPrice);
                startActivity(intent);
                break;
        }
    }

    private void buySelf() {
        try {
            // A logged-out user is sent to login and buySelf returns without starting a purchase.
            if (!App.getSp().getBoolean("isLogin", false)) {
                login();
                return;

            }
            if (storeType == 1) {
                // With the store app installed, the detail URL keeps everything from its first ':'
                // and gets "taobao" as its new scheme; a URL with no ':' makes substring throw,
                // which the catch reports as load_fail. Without the app, the product opens in
                // PddDetailActivity.
                if (AppUtil.hasApp(getApplicationContext(), "com.taobao.taobao")) {
                    String url = product.getTaobaoDetailUrl();
                    String emailUrl = "taobao" + url.substring(url.indexOf(":"));
                    L.i(emailUrl);
                    Uri uri = Uri.parse(emailUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    Intent intent = new Intent(ProductDetailActivity.this, PddDetailActivity.class);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            } else if (storeType == 2) {
                // JD and Pinduoduo first need a promotion link from the server; the presenter
                // answers through the matching productSuccess overload.
                presenter.promotionJd(product.getId(), "s");
            } else if (storeType == 3) {
                presenter.getPddExtensionUrl(product.getId(), "s");
            }
        } catch (Exception e) {
            e.printStackTrace();
            toast(R.string.load_fail);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void productSuccess(PromotionJdResponse response) {
        // Status 0 with a non-empty URL opens it through openJd when the JD app is installed, or
        // in PddDetailActivity under the "jdUrl" extra; status 0 with an empty URL does nothing.
        if (response.getStatus() == 0) {
            if (!TextUtils.isEmpty(response.getProductUrl())) {
                if (AppUtil.hasApp(getApplicationContext(), "com.jingdong.app.mall")) {
                    //京东  app打开  详情页面
                    openJd(response.getProductUrl());
                } else {
                    Intent intent = new Intent(ProductDetailActivity.this, PddDetailActivity.class);
                    intent.putExtra("jdUrl", response.getProductUrl());
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }
        } else {
            toast(R.string.load_fail);
        }

    }

    @Override
    public void productSuccess(PddShareResponse response) {
        // When the Pinduoduo app is installed, the link's mobile web host prefix is rewritten to
        // the app's own URL scheme; otherwise the link is shown in PddDetailActivity under the
        // same "jdUrl" extra used for JD.
        if (response.getStatus() == 0) {
            if (response.getUrl() != null) {
                if (AppUtil.hasApp(this, "com.xunmeng.pinduoduo")) {
                    String emailUrl = response.getUrl().replace("https://mobile.yangkeduo.com", "pinduoduo://com.xunmeng.pinduoduo");
                    L.i(emailUrl);
                    Uri uri = Uri.parse(emailUrl);
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));

                } else {
                    String url = response.getUrl();
                    Intent intent = new Intent(ProductDetailActivity.this, PddDetailActivity.class);
                    intent.putExtra("jdUrl", url);
                    intent.putExtra("product", product);
                    startActivity(intent);
                }
            }
        } else if (response.getStatus() == 100) {
            toast(R.string.login_expired);
        } else {
            toast(R.string.load_fail);
        }

    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Posting after super still reads this activity's product, so listeners receive the
        // product id with its current wishItemId, which is 0 if the item was uncollected here.
        EventBus.getDefault().post(new CollectUpdateEvent(product.getId(), product.getWishItemId()));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hands the link to the Kepler SDK's openAppWebViewPage with a default attach parameter and a
     * status listener.
     */
    private void openJd(String url) {
        KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
        OpenAppAction openAppAction = new OpenAppAction() {
            @Override
            public void onStatus(int status, String ss) {
                // Each status callback is reposted through a Handler created in the callback
                // before any toast; only status -1100 produces feedback, the other listed statuses
                // do nothing.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (status == 3) {
                        } else if (status == 4) {
                        } else if (status == 2) {
                        } else if (status == 0) {
                        } else if (status == -1100) {
                            toast("网络异常");
                        }
                    }
                });
            }
        };
        KeplerApiManager.getWebViewService().openAppWebViewPage(ProductDetailActivity.this, url, keplerAttachParameter, openAppAction);
    }

    @Override
    public void productError(String s) {
    }
}
