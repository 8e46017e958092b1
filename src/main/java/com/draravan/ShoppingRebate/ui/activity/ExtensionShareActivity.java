/*
 * Shows a product's promotional text and a grid of its images, lets the user check up to four
 * images, and shares one composite image to a chosen social target. initViews reads the product
 * from the launching intent, writes the text header and starts one promotion request chosen by
 * store type; the response callbacks fill the grid and append the order link or share code to
 * tvDesc. A share button first asks for storage permission, then share() merges the checked
 * images, compresses the result, uploads it, and uploadFileSuccess builds the final bitmap and
 * hands it to ShareManager. The fields id, images and canClick carry one share across these
 * asynchronous steps, and canClick blocks a second share until a failure or the final synthesis
 * resets it.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.Constant;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.RulePresenter;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.JdShareView;
import com.draravan.ShoppingRebate.mvp.view.PddShareView;
import com.draravan.ShoppingRebate.mvp.view.RuleView;
import com.draravan.ShoppingRebate.mvp.view.ShareView;
import com.draravan.ShoppingRebate.mvp.view.TaobaoShareView;
import com.draravan.ShoppingRebate.mvp.view.TklView;
import com.draravan.ShoppingRebate.mvp.view.UploadFileView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.PddShareResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.PromotionJdResponse;
import com.draravan.ShoppingRebate.net.response.PromotionTaobaoResponse;
import com.draravan.ShoppingRebate.net.response.RuleResponse;
import com.draravan.ShoppingRebate.net.response.UploadFileResponse;
import com.draravan.ShoppingRebate.platform.share.ShareManager;
import com.draravan.ShoppingRebate.util.DensityUtil;
import com.draravan.ShoppingRebate.util.GlideU;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.Synthesizer;
import com.draravan.ShoppingRebate.util.SynthesizerImage;
import com.draravan.ShoppingRebate.util.ToastUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Acts as the view for several presenters at once, so each interface callback below is driven by a
 * request started in initViews, share or getTodayCount.
 */
public class ExtensionShareActivity extends BaseActivity implements PddShareView, UploadFileView,
        RuleView, JdShareView, TaobaoShareView, TklView {

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.grid)
    GridView gridView;

    /**
     * Backs the grid adapter; each item's check flag is the selection state, and the product
     * callbacks replace the whole list.
     */
    private List<ImageItem> list = new ArrayList<>();
    /**
     * Filled by share() with the checked URLs and read again in uploadFileSuccess, so it must stay
     * unchanged while one share is in flight.
     */
    private List<String> images = new ArrayList<>();

    private CommonAdapter<ImageItem> adapter;
    private int itemWidth;
    /**
     * Button id of the pending share, set in share() and read when the synthesized bitmap is ready
     * to pick the share target.
     */
    private int id = 0;
    private ShareManager shareManager;
    /**
     * False while a share is being built; share() returns at once until an error path or the
     * synthesis success path sets it back to true.
     */
    private boolean canClick = true;
    /**
     * Only presenter is wired to the promotion, share-code and share views; presenter1 to
     * presenter4 are used only for the share-count requests in getTodayCount.
     */
    private ProductPresenter presenter, presenter1, presenter2, presenter3, presenter4;
    private SettingPresenter settingPresenter;
    private RulePresenter rulePresenter;

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_chose)
    TextView tvChose;

    /**
     * Both come from the intent; an empty OriginalPrice means a single price line and the
     * order-link label, a non-empty one adds the post-coupon line and the coupon label.
     */
    private String PresentPrice = "";
    private String OriginalPrice = "";
    private SharedPreferences sharedPreferences;

    ProductResponse.ProductListBean product;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_extension_share;
    }

    @Override
    protected void initViews() {

        // Four columns with five 5dp gaps; for example at width 1080px and a density where 5dp is
        // 15px, (1080 - 75) / 4 = 251px per square cell, using integer division.
        itemWidth = (getWidth() - DensityUtil.dip2px(this, 5) * 5) / 4;
        tvChose.setText(getString(R.string.image_choosed, 0));
        shareManager = new ShareManager(this);
        title(R.string.promote_profit);
        sharedPreferences  = getSharedPreferences("user", Context.MODE_PRIVATE);
        // setDesc and the store-type branch below dereference this, so the launching intent must
        // carry a "product" extra.
        product = (ProductResponse.ProductListBean) getIntent().getSerializableExtra("product");
        PresentPrice = getIntent().getStringExtra("PresentPrice");
        OriginalPrice = getIntent().getStringExtra("OriginalPrice");

        rulePresenter = new RulePresenter();
        rulePresenter.setView(this);
        // The rule text arrives in success(RuleResponse) and is shown in tvTip.
        rulePresenter.getRule(String.valueOf(6));

        presenter = new ProductPresenter();
        presenter1 = new ProductPresenter();
        presenter2 = new ProductPresenter();
        presenter3 = new ProductPresenter();
        presenter4 = new ProductPresenter();
        // Because only presenter gets these views, every promotion, share-code and share-report
        // callback arrives through it.
        presenter.setPddShareView(this);
        presenter.setJdShareView(this);
        presenter.setTaobaoShareView(this);
        presenter.setTklView(this);
        settingPresenter = new SettingPresenter();
        settingPresenter.setUploadFileView(this);
        // Runs before any request is started, so the platform, name and price header always sits
        // above the text the callbacks append later.
        setDesc();

        // Store type 1 starts two requests: getTkl appends the share code in tklSuccess, while the
        // promotionTaobao response only fills images. For types 2 and 3 the link text comes from
        // the product callback. Any other type starts no request and leaves the grid empty.
        if (product.getStoreType() == 1) {
            presenter.getTkl(product.getId());
            //淘宝推广链接
            presenter.promotionTaobao(product.getId(), "p");
        } else if (product.getStoreType() == 2) {
            //京东推广链接
            presenter.promotionJd(product.getId(), "p");
        } else if (product.getStoreType() == 3) {
            //拼多多推广链接
            presenter.getPddExtensionUrl(product.getId(), "p");
        }

        // Binds each ImageItem to a square cell with an image, a check box and an overlay that
        // shows when the item is checked.
        adapter = new CommonAdapter<ImageItem>(ExtensionShareActivity.this, R.layout.item_select_image,
                list) {
            @Override
            protected void convert(ViewHolder holder, ImageItem item, int position) {

                View convertView = holder.getConvertView();

                // Reused cells keep their params and only get resized; a new cell has none yet, so
                // fresh params are created at the same width.
                AbsListView.LayoutParams layoutParams = (AbsListView.LayoutParams) convertView.getLayoutParams();
                if (layoutParams == null) {
                    convertView.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemWidth));
                } else {
                    layoutParams.height = itemWidth;
                    layoutParams.width = itemWidth;
                }
                final ImageView imageView = holder.getView(R.id.image_select_image);
                final View layer = holder.getView(R.id.view_layer);
                final CheckBox checkBox = holder.getView(R.id.checkbox);
                GlideU.loadPlace(ExtensionShareActivity.this, item.getUrl(), imageView);

                // The check box and overlay only mirror the item's flag; the flag itself changes
                // only in the click handlers below.
                if (item.isCheck()) {
                    checkBox.setChecked(true);
                    layer.setVisibility(View.VISIBLE);
                } else {
                    checkBox.setChecked(false);
                    layer.setVisibility(View.GONE);
                }
                // Counts the checked items on every bind, refreshes the "chosen" label, and gives
                // the click handlers this count as captured at bind time.
                final List<String> images = new ArrayList<>();
                for (ImageItem imageItem : list) {
                    if (imageItem.isCheck()) {
                        images.add(imageItem.getUrl());
                    }
                }
                tvChose.setText(getString(R.string.image_choosed, images.size()));

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With four or more already checked, a click can only uncheck; otherwise
                        // it toggles. For example, with 4 checked, clicking an unchecked image
                        // only shows the limit toast.
                        if (images.size() >= 4) {
                            if (item.isCheck()) {
                                item.setCheck(false);
                            } else {
                                toast("最多选择4张");
                            }
                        } else {
                            if (item.isCheck()) {
                                item.setCheck(false);
                            } else {
                                item.setCheck(true);
                            }
                        }
                        // Rebinding every row refreshes the check boxes, overlays and the
                        // chosen-count label together.
                        adapter.notifyDataSetChanged();
                    }
                });

                // Same rule as the image click, so tapping the box or the picture behaves the
                // same.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (images.size() >= 4) {
                            if (item.isCheck()) {
                                item.setCheck(false);
                            } else {
                                toast("最多选择4张");
                            }
                        } else {
                            if (item.isCheck()) {
                                item.setCheck(false);
                            } else {
                                item.setCheck(true);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        gridView.setAdapter(adapter);

        // Rebinds every cell once, three seconds after setup, which also refreshes the
        // chosen-count label.
        gridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 3000);

        getConfig();
        // Registers the share-report views and requests the share counts; presenter must get its
        // ShareView here for the reports sent after a share to be handled.
        getTodayCount();
    }

    /**
     * Writes the header lines into tvDesc. Store type 1 uses the string resource unless the
     * product URL contains "tmall", in which case a fixed label replaces it; an unknown type
     * leaves the label empty, giving "【】" before the name.
     */
    private void setDesc() {
        String platformText = "";
        //平台名称
        switch (product.getStoreType()) {
            case 1:
                platformText = context.getString(R.string.taobao);
                if (product.getProductUrl() != null && product.getProductUrl().contains("tmall")) {
                    platformText = "天猫";
                }
                break;
            case 2:
                platformText = context.getString(R.string.jingdong);
                break;
            case 3:
                platformText = context.getString(R.string.pinduoduo);
                break;
        }

        tvDesc.append("【" + platformText + "】" + product.getName());//商品名称
        tvDesc.append("\n");
        // For example OriginalPrice "99" and PresentPrice "79" give a sale-price line with 99 and
        // a post-coupon line with 79; an empty or null OriginalPrice gives one sale-price line
        // with 79.
        if (TextUtils.isEmpty(OriginalPrice)) {
            tvDesc.append("【在售价】" + PresentPrice + "元");
        } else {
            tvDesc.append("【在售价】" + OriginalPrice + "元");
            tvDesc.append("\n");
            tvDesc.append("【券后价】" + PresentPrice + "元");
        }
    }

    private void getConfig() {
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null) {
            list.size();
        }
    }

    /**
     * Each share button goes through the permission request with its own id; copy needs no
     * permission.
     */
    @OnClick({R.id.copy, R.id.share_qq_friend, R.id.share_qq_zone, R.id.share_sina,
            R.id.share_weixin_friend, R.id.share_weixin_circle})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.share_qq_friend:
                requestPermission(R.id.share_qq_friend);
                break;
            case R.id.share_qq_zone:
                requestPermission(R.id.share_qq_zone);
                break;
            case R.id.share_sina:
                requestPermission(R.id.share_sina);
                break;
            case R.id.share_weixin_friend:
                requestPermission(R.id.share_weixin_friend);
                break;
            case R.id.share_weixin_circle:
                requestPermission(R.id.share_weixin_circle);
                break;
            case R.id.copy:
                // Copies whatever tvDesc holds now, so the links appended by the callbacks are
                // included only once they have arrived.
                String text = tvDesc.getText().toString().trim();
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("text", text);
                // 将ClipData内容放到系统剪贴板里。
                clip.setPrimaryClip(mClipData);
                toast("已复制到剪贴板");
                break;
        }
    }

    /**
     * Asks for storage read and write access and starts share only when both are granted; a denial
     * shows the denied permission list in a toast and nothing else happens.
     */
    private void requestPermission(final int id) {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        share(id);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        toast(permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * Starts the share pipeline: merge the checked images, compress, upload, then build and share
     * the final bitmap in uploadFileSuccess.
     */
    private void share(final int id) {

        if (!canClick) {
            return;
        }
        // Stored for uploadFileSuccess, which picks the share target from it once the bitmap is
        // ready.
        this.id = id;
        // Rebuilt from the current check flags so the upload and the later synthesis use the same
        // selection.
        images.clear();
        for (ImageItem imageItem : list) {
            if (imageItem.isCheck()) {
                images.add(imageItem.getUrl());
            }
        }
        // Nothing checked means no progress dialog is shown and canClick stays true.
        if (images.size() == 0) {
            toast("请至少选择一张图片");
            return;
        }

        // Every later failure path, and the synthesis success path, sets canClick back to true.
        canClick = false;
        // The progress dialog is dismissed on every later exit: a merge, compress or upload error,
        // or the synthesis result.
        showProgress("加载中", null);
        //合成所选图片
        new SynthesizerImage(getApplicationContext(), new SynthesizerImage.CallBack() {
            @Override
            public void success(File images) {
                if (images != null) {
                    String targetFolder = Constant.USER_IMAGE_FOLDER + "/test";
                    L.i(images.getAbsolutePath());
                    //压缩图片
                    Luban.with(ExtensionShareActivity.this).load(images).ignoreBy(100).setTargetDir(targetFolder)
                            .setCompressListener(new OnCompressListener() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        //上传压缩后的图片
                                        settingPresenter.uploadFile(file.getAbsolutePath());
                                    } else {
                                        dismiss();
                                        canClick = true;
                                        toast("加载失败，请重试");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    dismiss();
                                    canClick = true;
                                    toast("加载失败，请重试");
                                }
                            }).launch();
                } else {
                    dismiss();
                    canClick = true;
                    toast("加载失败，请重试");
                }
            }

            @Override
            public void error(String msg) {
                dismiss();
                canClick = true;
            }
        }).images(images).load();

    }

    @Override
    public void error(String msg) {

    }

    /**
     * Status 0 replaces the grid with the gallery images, pre-checking only the first, so a share
     * works without any tap; status 100 sends the user to log in and closes this screen; any other
     * status shows a failure toast.
     */
    @Override
    public void productSuccess(PddShareResponse pddShareResponse) {
        if (pddShareResponse.getStatus() == 0) {
            if (pddShareResponse.getProduct() != null) {
                List<String> goods_gallery_urls = pddShareResponse.getProduct().getGoods_gallery_urls();
                if (goods_gallery_urls != null) {
                    //商品图片
                    list.clear();
                    for (int i = 0; i < goods_gallery_urls.size(); i++) {
                        if (i == 0) {
                            list.add(new ImageItem(goods_gallery_urls.get(i), true));
                        } else {
                            list.add(new ImageItem(goods_gallery_urls.get(i), false));
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
            //商品介绍
            tvDesc.append("\n");
            tvDesc.append("----------------------------------------");
            tvDesc.append("\n");
            if (TextUtils.isEmpty(OriginalPrice)) {
                // A null short URL is written as an empty string, so the label line still appears.
                tvDesc.append("下单链接: " + (pddShareResponse.getShortUrl() == null ? "" : pddShareResponse.getShortUrl()));
            } else {
                tvDesc.append("领券抢购: " + (pddShareResponse.getShortUrl() == null ? "" : pddShareResponse.getShortUrl()));
            }

        } else if (pddShareResponse.getStatus() == 100) {
            toast("登录过期，请先登录");
            login();
            finish();
        } else {
            toast("获取商品信息失败");
        }
    }

    /**
     * Same status handling as the other product callbacks, using the small images and the product
     * URL as the link.
     */
    @Override
    public void productSuccess(PromotionJdResponse promotionJdResponse) {
        if (promotionJdResponse.getStatus() == 0) {
            List<String> smallImgs = promotionJdResponse.getSmallImgs();
            if (smallImgs != null) {
                //商品图片
                list.clear();
                for (int i = 0; i < smallImgs.size(); i++) {
                    if (i == 0) {
                        list.add(new ImageItem(smallImgs.get(i), true));
                    } else {
                        list.add(new ImageItem(smallImgs.get(i), false));
                    }
                }
                adapter.notifyDataSetChanged();
            }
            //商品介绍
            tvDesc.append("\n");
            tvDesc.append("----------------------------------------");
            tvDesc.append("\n");
            if (TextUtils.isEmpty(OriginalPrice)) {
                tvDesc.append("下单链接: " + promotionJdResponse.getProductUrl());
            } else {
                tvDesc.append("领券抢购: " + promotionJdResponse.getProductUrl());
            }

        } else if (promotionJdResponse.getStatus() == 100) {
            toast("登录过期，请先登录");
            login();
            finish();
        } else {
            toast("获取商品信息失败");
        }
    }

    /**
     * Fills only the images; the text for this store type comes from tklSuccess, which can arrive
     * before or after this callback.
     */
    @Override
    public void productSuccess(PromotionTaobaoResponse promotionTaobaoResponse) {
        if (promotionTaobaoResponse.getStatus() == 0) {
            //商品图片
            List<String> smallImgs = promotionTaobaoResponse.getSmallImgs();
            if (smallImgs != null) {
                list.clear();
                for (int i = 0; i < smallImgs.size(); i++) {
                    if (i == 0) {
                        list.add(new ImageItem(smallImgs.get(i), true));
                    } else {
                        list.add(new ImageItem(smallImgs.get(i), false));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        } else if (promotionTaobaoResponse.getStatus() == 100) {
            toast("登录过期，请先登录");
            login();
            finish();
        } else {
            toast("获取商品信息失败");
        }
    }

    /**
     * Shared by all three promotion requests; the grid stays as it was.
     */
    @Override
    public void productError(String msg) {
        toast("获取商品信息失败");
        L.e(msg);
    }

    /**
     * Fills the URL template with the uploaded file name, the store type, the stored user id (0
     * when none is saved) and the product id. For example file "a.jpg", store type 2, user 15 and
     * product "123" end the path with "/a.jpg/2/15/123".
     */
    @Override
    public void uploadFileSuccess(UploadFileResponse uploadFileResponse) {
        //合成图片
        String url  = "http://www.promo-share.example:12002/#/promotion/{imgdata}/{storetype}/{userId}/{productId}"
                .replace("{imgdata}", uploadFileResponse.getFileName())
                .replace("{storetype}", product.getStoreType() + "")
                .replace("{userId}", App.getSp().getInt("user_id", 0) + "")
                .replace("{productId}", product.getId() );
        // Builds the final share image from the same selected URLs, the product and that URL; its
        // success is posted to the UI thread before touching the dialog or sharing.
        new Synthesizer(getApplicationContext(), new Synthesizer.CallBack() {
            @Override
            public void success(final Bitmap bitmap, final Bitmap thumb) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        canClick = true;
                        // Picks the share media from the button id saved in share(); an id not
                        // listed here shares nothing.
                        switch (id) {
                            case R.id.share_qq_friend:
                                shareManager.Share(bitmap, thumb, SHARE_MEDIA.QQ, umShareListener);
                                break;
                            case R.id.share_qq_zone:
                                shareManager.Share(bitmap, thumb, SHARE_MEDIA.QZONE, umShareListener);
                                break;
                            case R.id.share_sina:
                                shareManager.Share(bitmap, thumb, SHARE_MEDIA.SINA, umShareListener);
                                break;
                            case R.id.share_weixin_friend:
                                shareManager.Share(bitmap, thumb, SHARE_MEDIA.WEIXIN, umShareListener);
                                break;
                            case R.id.share_weixin_circle:
                                shareManager.Share(bitmap, thumb, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                                break;
                        }
                    }
                });
            }

            // Ends the progress and releases canClick so the user can try again.
            @Override
            public void error(String msg) {
                dismiss();
                canClick = true;
                L.e(msg);
            }

        })
                .images(images).product(product).shareUrl(url).load();
    }

    /**
     * Upload failure ends the pipeline silently, releasing the button for another try.
     */
    @Override
    public void uploadFileError(String msg) {
        dismiss();
        canClick = true;
    }

    @Override
    public void success(RuleResponse ruleResponse) {
        if (ruleResponse.getText() != null) {
            // Removes only the exact "<p>" and "</p>" tags; for example "<p>Tip</p>" becomes
            // "Tip", while other markup stays.
            tvTip.setText(ruleResponse.getText().replace("<p>", "").replace("</p>", ""));
        }
    }

    /**
     * Appended below a separator after whatever tvDesc already holds.
     */
    @Override
    public void tklSuccess(String tkl) {
        tvDesc.append("\n");
        tvDesc.append("----------------------------------------");
        tvDesc.append("\n");
        tvDesc.append("复制这条信息，" + tkl + "，打开【手机淘宝】即可查看");
    }

    @Override
    public void tklError(String msg) {

    }

    /**
     * Handles results from the share library for every share started above.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // Reports a completed share for this product with a code per media: 5 for WEIXIN, 4
            // for WEIXIN_CIRCLE, 3 for SINA, 2 for QQ, 1 for QZONE; the reply reaches presenter's
            // ShareView.success.
            switch (platform) {
                case WEIXIN:
                    presenter.share(product.getId(), product.getStoreType(),5);
                    break;
                case WEIXIN_CIRCLE:
                    presenter.share(product.getId(), product.getStoreType(),4);
                    break;
                case SINA:
                    presenter.share(product.getId(), product.getStoreType(),3);
                    break;
                case QQ:
                    presenter.share(product.getId(), product.getStoreType(),2);
                    break;
                case QZONE:
                    presenter.share(product.getId(), product.getStoreType(),1);
                    break;
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.makeText(context, R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.makeText(context, R.string.share_cancel);
        }
    };

    /**
     * The share library needs the activity result forwarded here to deliver its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registers the five ShareViews and requests each count; presenter's view also handles the
     * report sent after a successful share.
     */
    private void getTodayCount() {
        presenter.setShareView(new ShareView() {
            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String msg) {

            }

            @Override
            public void success(BaseResponse baseResponse) {
                // Registers the views again and requests fresh counts after each share report.
                getTodayCount();
                try {
                    // Expects a tag such as "10,30,100", shown as 10 points credited and 30/100
                    // for today; a first value of "0" shows nothing, and a null or shorter tag
                    // throws and is swallowed by the catch.
                    String[] strings = baseResponse.getTag().split(",");
                    if (!strings[0].equals("0")) {
                        String text = strings[0] + "积分入账\n今日积分" + strings[1] + "/" + strings[2];
                        showToast(text, R.mipmap.ic_toast);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String msg) {

            }
        });


        // These four views have empty callbacks, so their count requests change nothing on screen.
        presenter1.setShareView(new ShareView() {
            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String msg) {

            }

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String msg) {

            }
        });

        presenter2.setShareView(new ShareView() {
            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String msg) {

            }

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String msg) {

            }
        });

        presenter3.setShareView(new ShareView() {
            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String msg) {

            }

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String msg) {

            }
        });

        presenter4.setShareView(new ShareView() {
            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String msg) {

            }

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String msg) {

            }
        });

        // Each presenter asks for a count with a different argument.
        presenter.getShareCount(2);
        presenter1.getShareCount(1);
        presenter2.getShareCount(3);
        presenter3.getShareCount(4);
        presenter4.getShareCount(5);
    }

    /**
     * Unsubscribes all seven presenters so no callback reaches this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        presenter1.unSubscribe();
        presenter2.unSubscribe();
        presenter3.unSubscribe();
        presenter4.unSubscribe();
        rulePresenter.unSubscribe();
        settingPresenter.unSubscribe();
    }

    /**
     * One grid cell: an image URL and whether it is checked. Being an inner class, each instance
     * holds a reference to the activity.
     */
    public class ImageItem {

        private String url;
        private boolean check;

        public ImageItem(){}

        public ImageItem(String url, boolean check) {
            this.url = url;
            this.check = check;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
