// Stands in for youth Banner (com.youth.banner): a ViewPager of images filled by the loader, turning
// every 2 s while shown after start() until stopAutoPlay(), reporting clicks with the page position.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private static final int DELAY = 2000;
    private final ViewPager pager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private boolean autoPlay;
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            // From the last page this jumps back to the first page across all the others, while
            // the real banner keeps looping forward.
            if (count > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % count);
            main.postDelayed(this, DELAY);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        images = new ArrayList<>(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        final List<?> shown = images;
        // No page indicator or titles are shown here, unlike the real banner.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView view = imageLoader.createImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), shown.get(position), view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.OnBannerClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        autoPlay = true;
        main.removeCallbacks(turn);
        if (isAttachedToWindow()) main.postDelayed(turn, DELAY);
        return this;
    }

    public void stopAutoPlay() {
        autoPlay = false;
        main.removeCallbacks(turn);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        main.removeCallbacks(turn);
        if (autoPlay) main.postDelayed(turn, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        main.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
