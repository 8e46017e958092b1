/*
 * Runs the splash screen. It requests an advertisement through AdPresenter, waits three seconds,
 * then either shows the ad image with a skip countdown or goes straight to HomeIndexActivity.
 * loadData also reads the countdown length from the first stored GeneralConfig row. The ad arrives
 * asynchronously in success, and whatever has arrived when the delay fires decides the path, so a
 * later response has no effect. All timers share one CompositeDisposable, which jump, the click
 * handler and onDestroy clear so no timer fires after leaving.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.AdPresenter;
import com.draravan.ShoppingRebate.mvp.view.AdView;
import com.draravan.ShoppingRebate.net.response.AdResponse;
import com.draravan.ShoppingRebate.net.service.CommonService;
import com.draravan.ShoppingRebate.ui.HomeIndexActivity;
import com.draravan.ShoppingRebate.ui.activity.h5.H5NoTitleActivity;
import com.draravan.ShoppingRebate.util.L;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class LaunchActivity extends AppCompatActivity implements AdView {
    @BindView(R.id.tv_time_launch)
    TextView textView;
    @BindView(R.id.iv_launch)
    ImageView imageView;
    /**
     * Countdown length in seconds; 5 unless a stored config row overrides it.
     */
    private int count=5;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private AdPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this new instance closes at once instead
        // of showing the splash again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_launch);
        ButterKnife.bind(this);
        presenter = new AdPresenter(this);
        // The image stays untappable until an ad image has actually loaded.
        imageView.setEnabled(false);
        loadData();
        startService(new Intent(this, CommonService.class));
        stop();
    }

    private void stop() {
        // Emits one value after three seconds and delivers it on the main thread, where the UI can
        // be changed.
        disposable.add(Observable.just("").delay(3, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // ad is still null here if the ad response has not arrived yet, and then the
                // splash goes straight home.
                if (ad!=null&&!TextUtils.isEmpty(ad.getImgUrl())){
                    Glide.with(LaunchActivity.this).load(ad.getImgUrl()).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imageView.setImageDrawable(resource);
                            imageView.setEnabled(true);
                            // The countdown starts only once the ad image is on screen.
                            countDown();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            // A failed image load skips the countdown and leaves immediately.
                            jump();
                        }
                    });
                }else {
                    startActivity(new Intent(LaunchActivity.this, HomeIndexActivity.class));
                    finish();
                }
            }
        }));
    }

    private void countDown() {
        textView.setVisibility(View.VISIBLE);
        // Example with count 5: ticks 0 to 4 show 5, 4, 3, 2, 1, and tick 5, about five seconds
        // in, calls jump.
        disposable.add(Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (aLong<count){
                    textView.setText(getString(R.string.click_to_jump,count-aLong));
                }else {
                    disposable.clear();
                    jump();
                }
            }
        }));
    }

    private void jump(){
        disposable.clear();
        startActivity(new Intent(this, HomeIndexActivity.class));
        finish();
    }

    @OnClick({R.id.iv_launch, R.id.tv_time_launch})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_launch:
                // jump finishes this activity and starts home; the ad page is started afterwards,
                // so it opens on top of home.
                jump();
                disposable.clear();
                if (ad!=null){
                    presenter.click(ad.getId());
                    Intent intent = new Intent(this, H5NoTitleActivity.class);
                    // hasUrl 0 builds the detail page address from the ad id, so id 42 fills the
                    // placeholder with 42; any other value opens the ad's own URL.
                    if (ad.getHasUrl()==0){
                        intent.putExtra("h5_url","http://www.rebate-shop.example:12002/#/ad/detail/{id}".replace("{id}",""+ad.getId()));
                    }else {
                        intent.putExtra("h5_url",ad.getAdUrl());
                    }
                    startActivity(intent);
                }
                break;
            case R.id.tv_time_launch:
                jump();
                disposable.clear();
                break;
        }
    }

    private void loadData() {
        // Asks for ads asynchronously; the result comes back through success or error.
        presenter.getAdd(7);
        List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
        if (list != null && list.size() > 0) {
            // The stored value replaces count; a stored 0 makes the first tick fail the aLong <
            // count test and jump at once.
            count=list.get(0).getAppLaunchDuration();
        }
    }

    @Override
    public void success(List<AdResponse.AdListBean> d) {
        if (d != null && d.size() > 0) {
            // Only the first ad is used; an empty or null list leaves ad null.
            ad=d.get(0);
        }
    }

    @Override
    public void error(String msg) {
        L.e(msg);
    }

    /**
     * Written by success and read by the delay callback and the click handler.
     */
    private AdResponse.AdListBean ad;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when onCreate returned early for a brought-to-front intent.
        if (presenter != null) {
            presenter.unSubscribe();
        }
        disposable.clear();
    }
}
