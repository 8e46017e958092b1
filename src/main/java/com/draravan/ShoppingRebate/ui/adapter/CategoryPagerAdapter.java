/*
 * Serves a fixed list of already-built grid views as the pages of a ViewPager. Each page object is
 * the view itself, so isViewFromObject is just an identity test.
 */
package com.draravan.ShoppingRebate.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.draravan.ShoppingRebate.widget.GridViewForScrollView;

import java.util.List;

public class CategoryPagerAdapter extends PagerAdapter {
    private List<GridViewForScrollView> views;

    public CategoryPagerAdapter(List<GridViewForScrollView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View curView = views.get(position);
        // The view must not already have a parent when it is added, so destroyItem has to remove
        // it before the same page is instantiated again.
        container.addView(curView);
        return curView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is detached but stays in the list, so it is reused the next time the page is
        // shown.
        container.removeView(views.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
