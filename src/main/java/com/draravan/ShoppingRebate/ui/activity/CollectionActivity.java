/*
 * Lists the user's collected products with pull-to-refresh and load-more, and lets the user select
 * items to delete them or share them. The shared list is filled by CollectionPresenter callbacks
 * and handed to CollectionAdapter; the adapter's position-keyed check map is copied into
 * selectItems after every selection change, and delete and share then work from selectItems.
 * Sharing needs 1 to 9 selected items, storage permission and a choice in the bottom sheet; the
 * images are then built on an IO thread and sent either as an explicit-component intent or through
 * ShareManager. Six ProductPresenter instances record shares and fetch counts, one per numeric
 * share channel. Only channel 0 has a daily limit, checked against a limit from the local config
 * table.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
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
import com.draravan.ShoppingRebate.mvp.presenter.CollectionPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.SettingPresenter;
import com.draravan.ShoppingRebate.mvp.view.CollectionListView;
import com.draravan.ShoppingRebate.mvp.view.CollectionView;
import com.draravan.ShoppingRebate.mvp.view.ShareView;
import com.draravan.ShoppingRebate.mvp.view.UploadFileView;
import com.draravan.ShoppingRebate.net.response.BaseResponse;
import com.draravan.ShoppingRebate.net.response.ProductResponse;
import com.draravan.ShoppingRebate.net.response.UploadFileResponse;
import com.draravan.ShoppingRebate.platform.share.ShareManager;
import com.draravan.ShoppingRebate.ui.adapter.CollectionAdapter;
import com.draravan.ShoppingRebate.ui.adapter.OnItemClickListener;
import com.draravan.ShoppingRebate.util.ImageUtil;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.Synthesizer;
import com.draravan.ShoppingRebate.util.SynthesizerImage;
import com.draravan.ShoppingRebate.util.event.CollectUpdateEvent;
import com.draravan.ShoppingRebate.widget.LoadingLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CollectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener,
        CollectionListView, CompoundButton.OnCheckedChangeListener, CollectionAdapter.onItemCheckListener, View.OnClickListener, CollectionView, OnItemClickListener, UploadFileView {
    /**
     * Select-all box; it has a change listener that only logs, and a click listener that does the
     * real select-all work.
     */
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.listview_collection)
    ListView listView;

    @BindView(R.id.tv_select_size)
    TextView tvSelect;
    private CollectionAdapter adapter;
    /**
     * This same list instance is passed to the adapter in setRecycler, so the code mutates it in
     * place and then calls notifyDataSetChanged; it must never be reassigned.
     */
    private List<ProductResponse.ProductListBean> list = new ArrayList<>();
    /**
     * Holds the products behind the adapter's check map, rebuilt from the map's position keys on
     * every selection change; delete, share and the share-count calls all read it.
     */
    private List<ProductResponse.ProductListBean> selectItems = new ArrayList<>();
    private CollectionPresenter collectionPresenter;
    /**
     * Holds the image-building subscription from getMultiImages; it is cleared when the progress
     * dialog is cancelled and in onDestroy.
     */
    private CompositeDisposable disposable = new CompositeDisposable();
    private BottomSheetDialog bottomSheetDialog;

    /**
     * One presenter per share channel code used by getShareCount in getTodayCount (presenter 2,
     * presenter1 1, presenter2 3, presenter3 4, presenter4 5, presenter5 0); presenter also
     * records the share calls for channels 1 to 5.
     */
    private ProductPresenter presenter;
    private ProductPresenter presenter1;
    private ProductPresenter presenter2;
    private ProductPresenter presenter3;
    private ProductPresenter presenter4;
    private ProductPresenter presenter5;
    private SettingPresenter settingPresenter;
    @BindView(R.id.loading_layout)
    LoadingLayout loadingLayout;


    /**
     * Daily limit for channel 0, read from the first config row; it stays 0 when the table is
     * empty.
     */
    private int dailyFriendCount;
    /**
     * Channel 0 shares already made today, as parsed from presenter5's count response.
     */
    private int todayFriendCount;

    @Override
    protected void initViews() {
        // Presenters are created before setRecycler and load, because load calls
        // collectionPresenter.list right away and its callbacks touch the adapter built in
        // setRecycler.
        setTitleGone();
        collectionPresenter = new CollectionPresenter();
        collectionPresenter.setCollectionListView(this);
        collectionPresenter.setCollectionView(this);
        settingPresenter = new SettingPresenter();
        settingPresenter.setUploadFileView(this);

        presenter = new ProductPresenter();
        presenter1 = new ProductPresenter();
        presenter2 = new ProductPresenter();
        presenter3 = new ProductPresenter();
        presenter4 = new ProductPresenter();
        presenter5 = new ProductPresenter();
        // Select-all runs on click, not on check change, because onItemCheckedChanged calls
        // setChecked from code; that fires the change listener but not the click listener, so
        // selecting rows can't start a select-all loop.
        checkBox.setOnCheckedChangeListener(this);
        checkBox.setOnClickListener(this);
        // A tap on the count text goes to the same onClick and applies the box's current state to
        // every row again.
        tvSelect.setOnClickListener(this);
        initBottom();
        setRecycler();
        load();
        setTvSelect(0);
        // getConfig must run before any share tap so that the channel 0 limit check compares
        // against the stored limit instead of 0.
        getConfig();
        getTodayCount();
    }

    private void getConfig() {
        // Only the first GeneralConfig row is used; if there are no rows, dailyFriendCount keeps
        // its default of 0.
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            dailyFriendCount = list.get(0).getDailyShareLimitFriend();
        }
    }

    private void initBottom() {
        // One bottom sheet is built once and reused; every platform button and cancel share
        // onClickListener, which dismisses the sheet first.
        bottomSheetDialog = new BottomSheetDialog(this);
        View view = View.inflate(this, R.layout.layout_share3, null);
        view.findViewById(R.id.share_weixin_circle).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_weixin_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_sina).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_qq_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_qq_zone).setOnClickListener(onClickListener);
        view.findViewById(R.id.share_system_friend).setOnClickListener(onClickListener);
        view.findViewById(R.id.cancel).setOnClickListener(onClickListener);
        bottomSheetDialog.setContentView(view);
    }


    private void setRecycler() {
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        // The adapter keeps its own map of checked positions; the activity reads it through getMap
        // and resets it with clearMap.
        adapter = new CollectionAdapter(this, R.layout.item_collection, list);
        listView.setAdapter(adapter);
        adapter.setOnItemCheckListener(this);
        adapter.setOnItemClickListener(this);

        // The retry button on the error state reruns the full load, with the loading spinner shown
        // again.
        loadingLayout.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
    }

    /**
     * Shows the full-screen loading state before asking for the first page; pull-to-refresh skips
     * this because the refresh header already shows progress.
     */
    private void load() {
        loadingLayout.showLoading();
        collectionPresenter.list();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        collectionPresenter.list();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks the presenter for the next page; the answer comes back through moreSuccess,
        // moreError or moreEmpty.
        collectionPresenter.more();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_collection;
    }


    @Override
    public void success(List<ProductResponse.ProductListBean> products) {
        // A first-page result replaces the list contents in place, so the adapter's list reference
        // stays valid.
        refreshLayout.finishRefresh(true);
        loadingLayout.showContent();
        list.clear();
        list.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String error) {
        // Marks the refresh as failed so the header shows failure, then shows the error state,
        // whose retry calls load.
        refreshLayout.finishRefresh(false);
        loadingLayout.showError();
    }

    @Override
    public void empty() {
        loadingLayout.showEmpty();
        refreshLayout.finishRefresh(true);
    }

    @Override
    public void moreSuccess(List<ProductResponse.ProductListBean> products) {
        // Each load-more result stops the footer spinner; the new items are added after the
        // existing ones.
        refreshLayout.finishLoadMore();
        list.addAll(products);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void moreError(String error) {
        // A failed or empty next page only stops the footer spinner and leaves the list as it is.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void moreEmpty() {
        refreshLayout.finishLoadMore();
    }


    /**
     * Bound through ButterKnife to the back, delete and share views of the layout.
     */
    @OnClick({R.id.back_collection, R.id.delete_collection, R.id.view_share_collection})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.back_collection:
                onBackPressed();
                break;
            case R.id.delete_collection:
                delete();
                break;
            case R.id.view_share_collection:
                share();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        L.e("isCheck=" + isChecked);
    }

    @Override
    public void onItemCheckedChanged(Map<Integer, Boolean> map) {
        // The box shows checked only when the map has one key per list row; for example, 5 rows
        // with keys {0,1,2,3,4} check it, and 4 keys uncheck it.
        if (map.size() == list.size()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        setTvSelect(map.size());
        selectItems.clear();
        // Map keys are list positions and the Boolean values are ignored; keys {0,2} give
        // selectItems = [list[0], list[2]] in the map's iteration order.
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            selectItems.add(list.get(entry.getKey()));
        }

    }

    private void setTvSelect(int count) {
        // The count is formatted into the select_text resource, whose format must take one integer
        // argument.
        tvSelect.setText(String.format(getString(R.string.select_text), count));
    }


    /*
    点击全选和取消全选
     */
    @Override
    public void onClick(View v) {
        // updateCheck sets or clears every row in the adapter map, and the selection count and
        // selectItems are then rebuilt from that map.
        adapter.updateCheck(checkBox.isChecked());
        tvSelect.setText(String.format(getString(R.string.select_text), adapter.getMap().size()));
        Map<Integer, Boolean> map = adapter.getMap();
        selectItems.clear();
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            selectItems.add(list.get(entry.getKey()));
        }
    }

    private void delete() {
        // Deletion starts only when at least one row is checked; otherwise a toast asks the user
        // to pick products.
        Map<Integer, Boolean> map = adapter.getMap();
        if (map.size() == 0) {
            toast("请选择需要删除的商品");
            return;
        }
        showDeleteDialog(map);
    }

    /**
     * Builds a confirm dialog from the forward_set_dialog layout, retitled for deletion, and
     * stores it in the dialog field that both buttons dismiss.
     */
    private void showDeleteDialog(Map<Integer, Boolean> map) {
        View view = View.inflate(this, R.layout.forward_set_dialog, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title_forward_set_dialog);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content_forward_dialog);
        TextView tvSet = (TextView) view.findViewById(R.id.tv_set);
        tvTitle.setText(R.string.tips);
        tvContent.setText(R.string.delete_collection_tip);
        tvSet.setText(R.string.delete);
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 3 is sent for the wish-item ids of the selected products, and the answer
                // comes back in collectSuccess or collectError.
                dialog.dismiss();
                List<Integer> l = new ArrayList<>();
                for (ProductResponse.ProductListBean bean : selectItems) {
                    l.add(bean.getWishItemId());
                }
                collectionPresenter.changeStatus(3, l);
            }
        });

        // The dialog must be assigned before show, because both button listeners read this field
        // when they are tapped.
        dialog = new Dialog(this, R.style.ForwardDialog);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // The window width is two thirds of the value from getWidth; for example, 1080 gives 720.
        params.width = getWidth() * 2 / 3;
        dialog.getWindow().setAttributes(params);
    }

    /**
     * Handles every button in the share sheet; it dismisses the sheet before the switch, so early
     * returns still close it.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (bottomSheetDialog.isShowing()) {
                bottomSheetDialog.dismiss();
            }
            // WEIXIN is only a default value; each share case sets its own platform before using
            // it.
            SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
            switch (v.getId()) {
                case R.id.share_weixin_circle:
                    // WEIXIN_CIRCLE accepts one product only; with two or more selected, a toast
                    // is shown and nothing is shared.
                    if (selectItems.size() > 1) {
                        toast("微信朋友圈暂不支持分享多个商品");
                        return;
                    }
                    platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                    getMultiImages(platform);
                    break;
                case R.id.share_weixin_friend:
                    platform = SHARE_MEDIA.WEIXIN;
                    getMultiImages(platform);
                    break;
                case R.id.share_sina:
                    platform = SHARE_MEDIA.SINA;
                    getMultiImages(platform);
                    break;
                case R.id.share_qq_friend:
                    platform = SHARE_MEDIA.QQ;
                    getMultiImages(platform);
                    break;
                case R.id.share_qq_zone:
                    platform = SHARE_MEDIA.QZONE;
                    getMultiImages(platform);
                    break;
                case R.id.share_system_friend:
                    // Channel 0 is limited by the daily count; for example, limit 3 and 3 already
                    // today is refused with the share_limit message, and with no config row the
                    // limit of 0 refuses every try.
                    if (todayFriendCount >= dailyFriendCount) {
                        toast(getString(R.string.share_limit, "平台好友", dailyFriendCount));
                        return;
                    }
                    // Channel 0 sends no images; it records the share on the server, and the
                    // response arrives in presenter5's ShareView.
                    presenter5.share(selectItems, 0);
                    break;
                case R.id.cancel:
                    break;
            }
        }
    };

    /**
     * Allows 1 to 9 selected products; 0 or 10 or more end with a toast before any permission
     * request.
     */
    private void share() {
        Map<Integer, Boolean> map = adapter.getMap();
        if (map.size() == 0) {
            toast("请选择需要分享的商品");
            return;
        }
        if (map.size() > 9) {
            toast("最多分享9个商品");
            return;
        }

        requestPermission();
    }

    private void requestPermission() {
        // The sheet opens only after both storage permissions are granted, because the images are
        // written to files and read back for the share intents.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build()
                , new AcpListener() {
                    @Override
                    public void onGranted() {
                        bottomSheetDialog.show();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial the toast lists the denied permission names.
                        toast(permissions.toString() + "权限拒绝");
                    }
                });
    }


    /*
    分享单个商品到微信朋友圈
     */
    private void shareCircle() {
        // Uses only the first selected product's image, so at least one item must be selected
        // before this runs.
        List<String> list = new ArrayList<>();
        list.add(selectItems.get(0).getImgUrl());
        showProgress("加载中", null);
        // The chain is image file, then a Luban-compressed copy, then an upload through
        // settingPresenter; the upload reply goes to uploadFileSuccess, which builds and shares
        // the poster. Every failure step dismisses the progress dialog.
        new SynthesizerImage(getApplicationContext(), new SynthesizerImage.CallBack() {
            @Override
            public void success(File file) {
                if (file != null) {
                    String imageSavePath = Constant.USER_IMAGE_FOLDER + "/test";
                    L.i(file.getAbsolutePath());
                    // ignoreBy(100) lets Luban skip compressing files under 100 KB; the output is
                    // written to a subfolder of the user image folder.
                    Luban.with(CollectionActivity.this).load(file).ignoreBy(100).setTargetDir(imageSavePath).setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            if (file != null) {
                                //上传文件
                                settingPresenter.uploadFile(file.getAbsolutePath());
                            } else {
                                dismiss();
                                toast("加载失败，请重试");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            dismiss();
                            toast("加载失败，请重试");
                        }
                    }).launch();
                } else {
                    dismiss();
                    toast("加载失败，请重试");
                }
            }

            @Override
            public void error(String error) {
                dismiss();
            }
        }

        ).images(list).

                load();
    }


    /**
     * Builds one image file per selected product off the main thread, drops the failed ones, and
     * passes the rest to shareImages.
     */
    private void getMultiImages(final SHARE_MEDIA share_media) {
        showProgress("加载中", new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // clear disposes the running subscription but keeps the composite usable, so a
                // later share can add a new one.
                disposable.clear();
            }
        });

        disposable.add(Observable.create(new ObservableOnSubscribe<List<File>>() {

                    @Override
                    public void subscribe(final ObservableEmitter<List<File>> e) throws Exception {
                        // ImageUtil reports through a callback and not a return value, so the
                        // emitter sends the list and completes from inside that callback.
                        new ImageUtil(CollectionActivity.this, selectItems, new ImageUtil.MultiImageCallBack()

                        {
                            @Override
                            public void callback(List<File> files) {
                                e.onNext(files);
                                e.onComplete();
                            }
                        }

                        ).getFile();
                    }
                }

        ).

                subscribeOn(Schedulers.io()).

                observeOn(AndroidSchedulers.mainThread()).

                subscribe(new Consumer<List<File>>() {
                              @Override
                              public void accept(List<File> files) throws Exception {
                                  dismiss();
                                  // size counts all returned entries, including null ones, and is
                                  // used only in the log message.
                                  int size = files.size();
                                  List<File> newFiles = new ArrayList<>();
                                  for (File file : files) {
                                      // Null entries mean images that failed; sharing goes ahead
                                      // when at least one file is left, and a toast reports
                                      // failure if none are left.
                                      if (file != null) {
                                          newFiles.add(file);
                                      }
                                  }
                                  if (newFiles.size() > 0) {
                                      L.d(size + "个商品分享成功");
                                      shareImages(newFiles, share_media);
                                  } else {
                                      toast("分享失败");
                                  }
                              }
                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  dismiss();
                                  toast("分享失败");
                              }
                          }
                )
        );


    }


    /**
     * QQ, WEIXIN and WEIXIN_CIRCLE open the installed app directly and record the share right
     * after launching it; QZONE and SINA go through ShareManager and are recorded only when
     * umShareListener.onResult reports success.
     */
    private void shareImages(List<File> files, SHARE_MEDIA share_media) {
        switch (share_media) {
            case QQ:
                // checkInstall guards the explicit component intent; if the package is missing, a
                // toast asks the user to install the app.
                if (this.checkInstall("com.tencent.mobileqq")) {
                    this.originalShareImage("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity", this, files);
                    // Channel codes sent here: QQ 2, WEIXIN 5, WEIXIN_CIRCLE 4, the same numbers
                    // getTodayCount fetches.
                    presenter.share(selectItems, 2);
                } else
                    toast("请先安装QQ");
                break;
            case WEIXIN:
                if (this.checkInstall("com.tencent.mm")) {
                    this.originalShareImage("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI", this, files);
                    presenter.share(selectItems, 5);
                } else
                    toast("请先安装微信");
                break;
            case WEIXIN_CIRCLE:
                if (this.checkInstall("com.tencent.mm")) {
                    this.originalShareImage("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI", this, files);
                    presenter.share(selectItems, 4);
                } else
                    toast("请先安装微信");
                break;
            case QZONE:
                // QZONE and SINA share the same ShareManager call; only the platform passed in
                // differs.
                new ShareManager(this).shareImages(files, share_media, umShareListener);
                break;
            case SINA:
                new ShareManager(this).shareImages(files, share_media, umShareListener);
                break;
        }
    }


    /**
     * Receives results for shares sent through ShareManager, both from shareImages and from
     * uploadFileSuccess.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {


        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            toast(R.string.share_success);
            // Only QZONE (code 1) and SINA (code 3) are recorded here; the QQ, WEIXIN and
            // WEIXIN_CIRCLE cases only show the success toast.
            switch (share_media) {
                case QQ:
                    break;
                case QZONE:
                    presenter.share(selectItems, 1);
                    break;
                case WEIXIN:
                    break;
                case WEIXIN_CIRCLE:
                    break;
                case SINA:
                    presenter.share(selectItems, 3);
                    break;
            }

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            toast(R.string.share_fail);
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            toast(R.string.share_cancel);
        }
    };


    /**
     * Sends all files in one ACTION_SEND_MULTIPLE intent aimed at the given package and activity
     * class.
     */
    public void originalShareImage(String packageName, String ShareImgUIName, Context context, List<File> files) {
        Intent shareIntent = new Intent();
        ArrayList<Uri> uris = new ArrayList<>();
        //由文件得到uri
        Uri imageUri;
        //有多张
        if (Build.VERSION.SDK_INT >= 24) {
            for (File file : files) {
                imageUri = getImageContentUri(context, file);
                uris.add(imageUri);
            }
        } else {
            for (File file : files) {
                imageUri = Uri.fromFile(file);
                uris.add(imageUri);
            }
        }
        shareIntent.setComponent(new ComponentName(packageName, ShareImgUIName));
        // The MIME type is image/png whatever format the files really have.
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType("image/png");
        //添加读写权限，一次性
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        context.startActivity(shareIntent);
    }

    /**
     * Turns a file into a content URI, trying three routes in turn: the MediaStore row that
     * matches the file's absolute path, then the app FileProvider, then null.
     */
    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the image's _ID by exact match on the DATA column, which holds the absolute
        // file path.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                // A file not yet known to the media store gets a content URI from the app's FileProvider
                // (the media store refuses a _data path from Android 10 on).
                return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile);
            } else {
                return null;
            }
        }
    }

    /**
     * 检查手机上是否安装了指定的软件
     */
    public boolean checkInstall(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is the false result.
            PackageManager packageManager = getPackageManager();
            //相当于通过包管理器，查询指定的包的信息
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /*
    查询今日分享次数
     */
    private void getTodayCount() {
        // Registers one ShareView on each presenter; only the ones on presenter and presenter5
        // react, while the other four ignore every callback.
        presenter.setShareView(new ShareView() {
            @Override
            public void success(BaseResponse baseResponse) {
                // After a recorded share, this setup runs again, which re-registers all six views
                // and fetches all six counts again.
                getTodayCount();
                try {
                    // The tag is read as at least three comma-separated values; for example,
                    // "5,20,100" shows a toast with 5, then today's 20/100. A first value of "0"
                    // shows nothing, and fewer than three parts throw, which the empty catch
                    // swallows.
                    String[] s = baseResponse.getTag().split(",");
                    if (!s[0].equals("0")) {
                        String result = s[0] + "积分入账\n今日积分" + s[1] + "/" + s[2];
                        showToast(result, R.mipmap.ic_toast);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String error) {

            }
        });
        presenter1.setShareView(new ShareView() {

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String error) {

            }
        });
        presenter2.setShareView(new ShareView() {

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String error) {

            }
        });
        presenter3.setShareView(new ShareView() {

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String error) {

            }
        });
        presenter4.setShareView(new ShareView() {

            @Override
            public void success(BaseResponse baseResponse) {

            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {

            }

            @Override
            public void countError(String error) {

            }
        });
        presenter5.setShareView(new ShareView() {
            @Override
            public void success(BaseResponse baseResponse) {
                // Status 0 means the channel 0 share was recorded, status 100 means the login has
                // expired, and any other status is shown as a failure.
                if (baseResponse.getStatus() == 0) {
                    // todayFriendCount is not yet refreshed, so the message shows the limit and
                    // the count plus one; for example, limit 3 and count 1 show 3 and 2.
                    toast(getString(R.string.share_time, "平台好友", dailyFriendCount, todayFriendCount + 1));
                    try {
                        String[] s = baseResponse.getTag().split(",");
                        if (!s[0].equals("0")) {
                            String result = s[0] + "积分入账\n今日积分" + s[1] + "/" + s[2];
                            showToast(result, R.mipmap.ic_toast);
                        }
                    } catch (Exception e) {

                    }
                    // Fetches the channel 0 count again so that countSuccess updates
                    // todayFriendCount for the next limit check.
                    presenter5.getShareCount(0);
                } else if (baseResponse.getStatus() == 100) {
                    toast("登录过期，请先登录");
                    login();
                } else {
                    toast("分享失败");
                }
            }

            @Override
            public void error(String error) {

            }

            @Override
            public void countSuccess(BaseResponse baseResponse) {
                try {
                    // The tag holds the count as plain text; if it can't be parsed, the old value
                    // is kept.
                    todayFriendCount = Integer.parseInt(baseResponse.getTag());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void countError(String error) {

            }
        });
        // Asks for all six channel counts once at startup; presenter5's answer is the one that
        // sets todayFriendCount.
        presenter.getShareCount(2);
        presenter1.getShareCount(1);
        presenter2.getShareCount(3);
        presenter3.getShareCount(4);
        presenter4.getShareCount(5);
        presenter5.getShareCount(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every presenter's subscriptions are released, and the image subscription is cleared too,
        // so no callback reaches a destroyed activity.
        presenter.unSubscribe();
        presenter1.unSubscribe();
        presenter2.unSubscribe();
        presenter3.unSubscribe();
        presenter4.unSubscribe();
        presenter5.unSubscribe();
        settingPresenter.unSubscribe();
        collectionPresenter.unSubscribe();
        disposable.clear();
    }

    @Override
    public void collectSuccess(BaseResponse baseResponse) {
        // Status 0 means the delete worked; other statuses keep the list and only show the failure
        // toast.
        if (baseResponse.getStatus() == 0) {
            // Products are removed by equals on the beans in selectItems, then the check map, the
            // count and the select-all box are reset before a full reload from the server.
            for (ProductResponse.ProductListBean bean : selectItems) {
                list.remove(bean);
            }
            selectItems.clear();
            adapter.clearMap();
            adapter.notifyDataSetChanged();
            setTvSelect(0);
            toast(R.string.delete_collect_success);
            checkBox.setChecked(false);
            load();
        } else {
            toast(R.string.delete_collect_fail);
        }
    }

    @Override
    public void collectError(String error) {
        toast(R.string.delete_collect_fail);
    }

    @Override
    public void onItemClick(int position, View view) {
        // position indexes the shared list, so the detail screen gets the product that is shown in
        // that row.
        Intent intent = new Intent(this, ProductDetail1Activity.class);
        intent.putExtra("product", list.get(position));
        startActivity(intent);
    }


    /*
    收藏详情页收藏更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(CollectUpdateEvent event) {
        //是否收藏
        if (event.getWishItemId() == 0) {
            //wishItemID为0表示取消收藏
            for (ProductResponse.ProductListBean bean : list) {
                // Matches by product id; the break right after remove is needed, because moving
                // the for-each iterator on after a removal would throw
                // ConcurrentModificationException.
                if (bean.getId().equals(event.getProductId())) {
                    list.remove(bean);
                    // Removing a row shifts positions, so the whole selection is cleared rather
                    // than left pointing at the wrong rows.
                    selectItems.clear();
                    adapter.clearMap();
                    adapter.notifyDataSetChanged();
                    setTvSelect(0);
                    checkBox.setChecked(false);
                    break;
                }
            }
        }
    }


    /*
    生成graph后上传返回成功，再分享
     */
    @Override
    public void uploadFileSuccess(UploadFileResponse bean) {
        // Every step here reads selectItems.get(0), the same product whose image shareCircle
        // uploaded.
        List<String> list = new ArrayList<>();
        list.add(selectItems.get(0).getImgUrl());
        // Fills the promotion URL template with the uploaded file name, the store type, the stored
        // user id (0 when missing) and the product id.
        String shareUrl = "http://www.promo-host.example:12002/#/promotion/{imgdata}/{storetype}/{userId}/{productId}".replace("{imgdata}", bean.getFileName()).replace("{storetype}", "" + selectItems.get(0).getStoreType()).replace("{userId}", "" + App.getSp().getInt("user_id", 0)).replace("{productId}", selectItems.get(0).getId());
        new Synthesizer(getApplicationContext(), new Synthesizer.CallBack() {
            @Override
            public void success(Bitmap bitmap, Bitmap thumb) {
                // The Synthesizer callback is moved onto the UI thread before the dialog is
                // dismissed and ShareManager is called.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        // Shares the built poster bitmap and thumbnail to WEIXIN_CIRCLE;
                        // umShareListener records nothing for that platform.
                        new ShareManager(CollectionActivity.this).Share(bitmap, thumb, SHARE_MEDIA.WEIXIN_CIRCLE, umShareListener);
                    }
                });
            }

            @Override
            public void error(String error) {
                dismiss();
                L.e(error);
            }
        }

        ).images(list).

                product(selectItems.get(0)).

                shareUrl(shareUrl).

                load();
    }

    @Override
    public void uploadFileError(String error) {
        // A failed upload only dismisses the progress dialog that shareCircle opened.
        dismiss();
    }
}
