/*
 * Background service that, each time it is started, asks presenters for the general config and for
 * four ad lists and mirrors each reply into greenDAO tables, replacing the rows stored before. It
 * also waits on the EventBus for a DownloadApkEvent, hands the APK download to the system
 * DownloadManager and remembers the request id with its destination path. When the completion
 * broadcast arrives, DownloadFinishReceiver installs the file only if its package name and signer
 * set match the running app. onCreate must build the presenters, DAOs, map and receiver before
 * onStartCommand or any callback uses them, and onDestroy undoes each of those registrations.
 */
package com.draravan.ShoppingRebate.net.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.LongSparseArray;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.Constant;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.greendao.GeneralConfigDao;
import com.draravan.ShoppingRebate.greendao.ProductStoreDao;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.ProductStorePresenter;
import com.draravan.ShoppingRebate.mvp.view.AdView;
import com.draravan.ShoppingRebate.mvp.view.ProductStoreView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.response.GeneralConfigResponse;
import com.draravan.ShoppingRebate.util.IOUtils;
import com.draravan.ShoppingRebate.util.InstallUtil;
import com.draravan.ShoppingRebate.util.L;
import com.draravan.ShoppingRebate.util.event.DownloadApkEvent;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于下载和app相关的设置
 */
public class CommonService extends Service implements ProductStoreView {

    /**
     * Built with this service as its view, so its results come back here through storeSuccess,
     * storeError, configSuccess and configError.
     */
    private ProductStorePresenter productStorePresenter;
    private ProductStoreDao productStoreDao;
    private GeneralConfigDao generalConfigDao;
    private AdvertisementDao advertisementDao;
    /**
     * Each presenter is bound to its own AdView listener, so each reply is written under its own
     * ad type and cannot overwrite another type's rows.
     */
    private AdPresenter adPresenter1; //文章列表页
    private AdPresenter adPresenter2; // 淘宝
    private AdPresenter adPresenter3; // 京东
    private AdPresenter adPresenter4; // 拼多多
    //下载相关
    private String apkName = "购物赚.apk";
    /**
     * Maps a DownloadManager request id to the absolute path of the file it writes; filled in
     * event and read in DownloadFinishReceiver, where an unknown id gives null.
     */
    private LongSparseArray<String> mApkPaths;
    private DownloadManager mDownloadManager;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it only hears completions while the
     * service is alive.
     */
    private DownloadFinishReceiver mReceiver;

    //广告的回调
    private AdView listListener = new AdView() {
        // Stores ads under local type 4, the number getAds passes to adPresenter1, while setType
        // keeps the ad type sent by the server.
        @Override
        public void success(List<AdResponse.AdListBean> infos) {

            // Old type-4 rows are deleted first so the table mirrors the latest reply; a null or
            // empty list leaves no type-4 rows at all.
            deleteByType(4);
            if (infos != null && infos.size() > 0) {
                for (AdResponse.AdListBean info : infos) {
                    Advertisement ad = new Advertisement();
                    ad.setAdType(4);
                    ad.setAdUrl(info.getAdUrl());
                    ad.setAdvertiseId(info.getId());
                    ad.setImgUrl(info.getImgUrl());
                    ad.setTitle(info.getTitle());
                    ad.setHasUrl(info.getHasUrl());
                    ad.setType(info.getAdType());
                    advertisementDao.insert(ad);
                }
            }
        }

        // Nothing is deleted on error, so the rows from the last successful reply stay in place.
        @Override
        public void error(String msg) {

        }
    };
    /**
     * Same flow as listListener, but for local type 1, the number passed to adPresenter2.
     */
    private AdView taobaoListener = new AdView() {
        @Override
        public void success(List<AdResponse.AdListBean> infos) {

            deleteByType(1);
            if (infos != null && infos.size() > 0) {
                for (AdResponse.AdListBean info : infos) {
                    Advertisement ad = new Advertisement();
                    ad.setAdType(1);
                    ad.setAdUrl(info.getAdUrl());
                    ad.setAdvertiseId(info.getId());
                    ad.setImgUrl(info.getImgUrl());
                    ad.setTitle(info.getTitle());
                    ad.setHasUrl(info.getHasUrl());
                    ad.setType(info.getAdType());
                    advertisementDao.insert(ad);
                }
            }
        }

        @Override
        public void error(String msg) {

        }
    };
    /**
     * Same flow for local type 2, matching adPresenter3.getAdd(2).
     */
    private AdView jingdongListener = new AdView() {
        @Override
        public void success(List<AdResponse.AdListBean> infos) {

            deleteByType(2);
            if (infos != null && infos.size() > 0) {
                for (AdResponse.AdListBean info : infos) {
                    Advertisement ad = new Advertisement();
                    ad.setAdType(2);
                    ad.setAdUrl(info.getAdUrl());
                    ad.setAdvertiseId(info.getId());
                    ad.setImgUrl(info.getImgUrl());
                    ad.setTitle(info.getTitle());
                    ad.setHasUrl(info.getHasUrl());
                    ad.setType(info.getAdType());
                    advertisementDao.insert(ad);
                }
            }
        }

        @Override
        public void error(String msg) {

        }
    };
    /**
     * Same flow for local type 3, matching adPresenter4.getAdd(3).
     */
    private AdView pddListener = new AdView() {
        @Override
        public void success(List<AdResponse.AdListBean> infos) {

            deleteByType(3);
            if (infos != null && infos.size() > 0) {
                for (AdResponse.AdListBean info : infos) {
                    Advertisement ad = new Advertisement();
                    ad.setAdType(3);
                    ad.setAdUrl(info.getAdUrl());
                    ad.setAdvertiseId(info.getId());
                    ad.setImgUrl(info.getImgUrl());
                    ad.setTitle(info.getTitle());
                    ad.setHasUrl(info.getHasUrl());
                    ad.setType(info.getAdType());
                    advertisementDao.insert(ad);
                }
            }
        }

        @Override
        public void error(String msg) {

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        L.e("in onCreate");
        productStorePresenter = new ProductStorePresenter(this);
        // The DAOs come from the shared App.daoSession and must be set before the presenters
        // start, since every success callback writes through them.
        productStoreDao = App.daoSession.getProductStoreDao();
        generalConfigDao = App.daoSession.getGeneralConfigDao();
        advertisementDao = App.daoSession.getAdvertisementDao();
        adPresenter1 = new AdPresenter(listListener);
        adPresenter2 = new AdPresenter(taobaoListener);
        adPresenter3 = new AdPresenter(jingdongListener);
        adPresenter4 = new AdPresenter(pddListener);

        //注册eventBus
        EventBus.getDefault().register(this);
        //下载相关
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Created before the receiver is registered, so onReceive can always look up a path.
        mApkPaths = new LongSparseArray<>();
        mReceiver = new DownloadFinishReceiver();
        // ACTION_DOWNLOAD_COMPLETE fires for every finished download, not just this service's; ids
        // missing from mApkPaths end in the null-path branch and nothing is installed.
        registerReceiver(mReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Runs on every start, so each startService call fetches the config and all four ad lists
     * again.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //获取公共配置
        loadCommonSettings();
        //加载广告
        getAds();
        // START_STICKY lets the system recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent, which is harmless because the intent
        // is never read.
        return Service.START_STICKY;
    }

    /**
     * 获取公共配置
     */
    private void loadCommonSettings() {
        // The reply arrives asynchronously in configSuccess or configError.
        productStorePresenter.getConfig();
    }

    /**
     * The type numbers here must match the adType each listener writes: 4 for the article list, 1
     * for Taobao, 2 for JD, 3 for Pinduoduo.
     */
    private void getAds() {
        adPresenter1.getAdd(4);
        adPresenter2.getAdd(1);
        adPresenter3.getAdd(2);
        adPresenter4.getAdd(3);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service works only when started.
        return null;
    }

    @Override
    public void storeSuccess(List<Integer> stores) {
        // A null list leaves the table untouched, while a non-null empty list clears it.
        if (stores != null) {
            productStoreDao.deleteAll();
            for (Integer store : stores) {
                ProductStore productStore = new ProductStore();
                productStore.setStore(store);
                // Codes 1 to 3 get a display name from the matching string resource; any other
                // code is stored with no name set.
                switch (store) {
                    case 1:
                        productStore.setName(this.getString(R.string.taobao));
                        break;
                    case 2:
                        productStore.setName(this.getString(R.string.jingdong));
                        break;
                    case 3:
                        productStore.setName(this.getString(R.string.pinduoduo));
                        break;
                }
                productStoreDao.insert(productStore);
            }
        }
    }

    @Override
    public void storeError(String msg) {
        L.e(msg);
    }

    @Override
    public void configError(String msg) {
        L.e(msg);
    }

    @Override
    public void configSuccess(GeneralConfigResponse config) {
        // The config table is used as a single row: the first stored row is updated in place, or a
        // new row is created when the table is empty.
        List<GeneralConfig> configs = generalConfigDao.queryBuilder().list();
        GeneralConfig db = null;
        if (configs != null && configs.size() > 0)
            db = configs.get(0);
        else
            db = new GeneralConfig();

        //开始赋值
        db.setAdArticleInterval1(config.getAdArticleInterval1());
        db.setAdArticleInterval2(config.getAdArticleInterval2());
        db.setAddPointTip(config.getAddPointTip());
        db.setAdRecommendCount(config.getAdRecommendCount());
        db.setAppLaunchDuration(config.getAppLaunchDuration());
        db.setBrokerageHigh(config.getBrokerageHigh());
        db.setBrokerageNormal(config.getBrokerageNormal());
        db.setBrokerageHighLevel1(config.getBrokerageHighLevel1());
        db.setBrokerageNormalLevel1(config.getBrokerageNormalLevel1());
        db.setCommentMinCharCount(config.getCommentMinCharCount());
        db.setCommentPoint(config.getCommentPoint());
        db.setCommentTip(config.getCommentTip());
        db.setDailyCommentPointLimit(config.getDailyCommentPointLimit());
        db.setDailyReadPointLimit(config.getDailyReadPointLimit());
        db.setDailyReadTaskCount(config.getDailyReadTaskCount());
        db.setAddPointTip(config.getAddPointTip());
        db.setDailyTaskTip(config.getDailyTaskTip());
        db.setEventTip(config.getEventTip());
        db.setEventUrl(config.getEventUrl());
        db.setIsPointActive(config.getIsPointActive());
        db.setReadDuration(config.getReadDuration());
        db.setReadPoint(config.getReadPoint());
        db.setShareTip(config.getShareTip());
        db.setShowAdClickCount(config.getShowAdClickCount());
        db.setTipCloseDuration(config.getTipCloseDuration());
        db.setTuiguangTip1(config.getTuiguangTip1());
        db.setTuiguangTip2(config.getTuiguangTip2());
        db.setLinkActivity(config.getLinkActivity());
        db.setLinkLeveldown(config.getLinkLeveldown());
        db.setLinkLevelup(config.getLinkLevelup());
        db.setLinkNewUser(config.getLinkNewUser());
        db.setLinkOver(config.getLinkOver());
        db.setLinkUnOver(config.getLinkUnOver());
        db.setDailyShareLimitFriend(config.getDailyShareLimitFriend());
        db.setDailyShareLimitQQCircle(config.getDailyShareLimitQQCircle());
        db.setDailyShareLimitQQFriend(config.getDailyShareLimitQQFriend());
        db.setDailyShareLimitWeibo(config.getDailyShareLimitWeibo());
        db.setDailyShareLimitWxCircle(config.getDailyShareLimitWxCircle());
        db.setDailyShareLimitWxFriend(config.getDailyShareLimitWxFriend());
        db.setUseFriendOver(config.getUseFriendOver());
        db.setDailySharePointLimit(config.getDailySharePointLimit());
        db.setUseWithdrawWx(config.getUseWithdrawWx());
        db.setUseWithdrawZfb(config.getUseWithdrawZfb());
        db.setZfbhbCode(config.getZfbhbCode());
        db.setBrokerageHighJd(config.getBrokerageHighJd());
        db.setBrokerageHighPdd(config.getBrokerageHighPdd());
        db.setBrokerageHighTaobao(config.getBrokerageHighTaobao());
        db.setBrokerageHighLevel1Jd(config.getBrokerageHighLevel1Jd());
        db.setBrokerageHighLevel1Pdd(config.getBrokerageHighLevel1Pdd());
        db.setBrokerageHighLevel1Taobao(config.getBrokerageHighLevel1Taobao());
        db.setBrokerageNormalJd(config.getBrokerageNormalJd());
        db.setBrokerageNormalPdd(config.getBrokerageNormalPdd());
        db.setBrokerageNormalTaobao(config.getBrokerageNormalTaobao());
        db.setBrokerageNormalLevel1Jd(config.getBrokerageNormalLevel1Jd());
        db.setBrokerageNormalLevel1Pdd(config.getBrokerageNormalLevel1Pdd());
        db.setBrokerageNormalLevel1Taobao(config.getBrokerageNormalLevel1Taobao());
        db.setMovieUrl(config.getMovieUrl());
        db.setNovelUrl(config.getNovelUrl());
        db.setShowFriendParent(config.getShowFriendParent());
        db.setShowProfileArticleVideo(config.getShowProfileArticleVideo());
        db.setShowShopTitle(config.getShowShopTitle());
        db.setHotproductCover(config.getHotproductCover());
        // greenDAO save inserts the entity when it has no key yet and updates it otherwise, so the
        // table keeps a single row.
        generalConfigDao.save(db);


    }

    //删除指定的广告
    private void deleteByType(int type) {
        // Selects only rows of the given AdType, so refreshing one category never touches the
        // others.
        List<Advertisement> list = advertisementDao.queryBuilder().where(AdvertisementDao.Properties.AdType.eq(type)).list();
        if (list != null && list.size() > 0) {
            // Deletes in one transaction, and only when rows exist.
            advertisementDao.deleteInTx(list);
        }
    }

    //接收下载事件
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void event(DownloadApkEvent event) {
        // With ThreadMode.BACKGROUND this runs off the main thread; IOUtils.clearApk is called for
        // an earlier copy before the new download targets the same file name.
        IOUtils.clearApk(this, apkName);
        //使用系统下载器下载
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse("http://downloads.example/ShoppingRebate.apk"));
        //设置下载文件的目录
        File destFile = new File(Constant.USER_IMAGE_FOLDER, apkName);
        // The file goes into Constant.USER_IMAGE_FOLDER as apkName, and this absolute path is what
        // the receiver later installs.
        request.setDestinationUri(Uri.fromFile(destFile));

        // enqueue returns the id that the completion broadcast later carries in EXTRA_DOWNLOAD_ID.
        long requestId = mDownloadManager.enqueue(request);
        L.d("DownloadBinder:" + destFile.getAbsolutePath());
        // Recording id to path here is what lets onReceive tell this download apart from others.
        mApkPaths.put(requestId, destFile.getAbsolutePath());

    }


    //下载完成的接收器
    private class DownloadFinishReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is the default when the extra is absent; it is not a key in mApkPaths, so the
            // lookup yields null.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String apkPath = mApkPaths.get(downloadId);
            L.d("DownloadFinishReceiver:" + apkPath);
            if (apkPath != null && !apkPath.isEmpty()) {
                // A matching signer set is required before installing; otherwise nothing is
                // installed.
                if (hasSameSigner(context, apkPath))
                    InstallUtil.install(context, apkPath);
                else
                    L.e("apk signature does not match");
            } else
                L.e("apkPath is null");
        }

        //校验下载的apk与当前应用的包名和签名一致
        private boolean hasSameSigner(Context context, String apkPath) {
            PackageManager pm = context.getPackageManager();
            // Parses the downloaded file itself with its signatures; the result is null when the
            // file cannot be read as a package.
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            // Rejects an archive that cannot be parsed, has no signatures, or declares a package
            // name other than this app's.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !context.getPackageName().equals(archive.packageName))
                return false;
            try {
                // Reads the signatures of the copy of this app that is running now.
                PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (installed.signatures == null || installed.signatures.length == 0)
                    return false;
                // Compared as sets, so order and repeats don't matter but the signers must match
                // exactly; for example installed {A} against archive {A, B} gives false.
                return new HashSet<>(Arrays.asList(installed.signatures))
                        .equals(new HashSet<>(Arrays.asList(archive.signatures)));
            } catch (PackageManager.NameNotFoundException e) {
                // Returns false when this app's own package lookup fails.
                return false;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is unsubscribed, so no callback writes to the DAOs after the service is
        // gone.
        productStorePresenter.unSubscribe();
        adPresenter1.unSubscribe();
        adPresenter2.unSubscribe();
        adPresenter3.unSubscribe();
        adPresenter4.unSubscribe();
        // Pairs with registerReceiver and EventBus.register in onCreate; leaving either registered
        // would keep delivering to a destroyed service.
        unregisterReceiver(mReceiver);
        EventBus.getDefault().unregister(this);
    }
}
