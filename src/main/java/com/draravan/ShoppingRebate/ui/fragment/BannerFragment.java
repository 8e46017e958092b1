/*
 * Shows a banner of stored advertisements for the store type announced by a StoreTypeEvent, and
 * opens a target screen when one is tapped. The event handler queries the local Advertisement
 * table by type and fills ads. It then hands their image URLs to the banner in the same order, so
 * a click position indexes straight into ads. On click, each tap is reported through AdPresenter
 * and the ad's type picks the screen to open.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import butterknife.BindView;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.greendao.AdvertisementDao;
import com.draravan.ShoppingRebate.model.db.Advertisement;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.view.AdView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.ui.activity.AlipayRedActivity;
import com.draravan.ShoppingRebate.ui.activity.InviteFriend1Activity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.QuestionActivity;
import com.draravan.ShoppingRebate.util.GlideImageLoader;
import com.draravan.ShoppingRebate.util.event.StoreTypeEvent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerFragment extends BaseFragment implements OnBannerListener, AdView {
    /**
     * The DAO, preferences and presenter are set in initView, so events and clicks must arrive
     * after it has run.
     */
    private AdvertisementDao advertisementDao;
    private List<Advertisement> ads = new ArrayList<>();
    private AdPresenter adPresenter;
    private SharedPreferences sp;

    @BindView(R.id.banner)
    Banner banner;

    @Override
    protected int getLayout() {
        return R.layout.fragment_banner;
    }

    @Override
    protected void initView(View view) {
        advertisementDao = App.daoSession.getAdvertisementDao();
        sp = App.getSp();
        adPresenter = new AdPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(StoreTypeEvent event) {
        // ads is cleared before the query so click positions match the images. If no rows match,
        // the banner is hidden so no images from another type stay on screen.
        ads.clear();
        List<Advertisement> querie = advertisementDao.queryBuilder()
                .where(AdvertisementDao.Properties.AdType.eq(event.getType()))
                .list();
        if (querie != null) {
            ads.addAll(querie);

            List<String> stringsImg = new ArrayList<>();
            for (Advertisement ad : ads) {
                stringsImg.add(ad.getImgUrl());
            }
            if (stringsImg.size() != 0) {
                banner.setVisibility(View.VISIBLE);
                banner.setImages(stringsImg)
                        .setImageLoader(new GlideImageLoader())
                        .setOnBannerListener(BannerFragment.this);
                banner.start();
                // The banner is started so the images show, then auto-play is stopped; pages
                // change only when swiped.
                banner.stopAutoPlay();//默认不开始轮播
            } else {
                banner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Ignores positions past the current list, for example a click that arrives after a new
        // event has left ads shorter.
        if (ads.size() > position) {
            Advertisement ad = ads.get(position);

            //点击统计
            adPresenter.click(ad.getAdvertiseId());
            // Types 1 and 2 need the stored login flag; without it the user sees a toast and the
            // host activity's login flow. Type 3 opens directly, and every other type opens an H5
            // page.
            if (ad.getType() == 1) {
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(activity, QuestionActivity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
            } else if (ad.getType() == 2) {
                if (sp.getBoolean("isLogin", false)) {
                    startActivity(new Intent(activity, InviteFriend1Activity.class));
                } else {
                    toast(R.string.login_expired);
                    ((BaseActivity) activity).login();
                }
            } else if (ad.getType() == 3) {
                startActivity(new Intent(activity, AlipayRedActivity.class));
            } else {
                Intent intent = new Intent(activity, H5NoTitleActivity.class);
                // With hasUrl 0 the page address is built from the ad id, so id 42 replaces {id}
                // and gives a path ending in /ad/detail/42; otherwise the ad's own URL is used.
                if (ad.getHasUrl() == 0) {
                    intent.putExtra("h5_url", "http://www.rebate-shop.example:12002/#/ad/detail/{id}".replace("{id}", ad.getAdvertiseId() + ""));
                } else {
                    intent.putExtra("h5_url", ad.getAdUrl());
                }
                startActivity(intent);
            }
        }


    }

    @Override
    public void success(List<AdResponse.AdListBean> list) {

    }

    @Override
    public void error(String msg) {

    }
}
