/*
 * Shows video categories as tabs over a ViewPager, one VideoListFragment per category. initView
 * asks CategoryPresenter for the categories, and Success copies them into categorys and calls
 * setTab, which builds the pages, the adapter and the tabs from that one list. click opens search,
 * the category chooser or an external movie link. onActivityResult selects the tab whose name
 * matches the tag returned by the chooser.
 */
package com.draravan.ShoppingRebate.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseFragment;
import com.draravan.ShoppingRebate.model.Category;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryResponse;
import com.draravan.ShoppingRebate.mvp.view.CategoryView;
import com.draravan.ShoppingRebate.ui.activity.SearchActicleActivity;
import com.draravan.ShoppingRebate.ui.activity.TagActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoFragment extends BaseFragment implements CategoryView {

    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    private List<Category> categorys = new ArrayList<>();


    private List<Fragment> fragments = new ArrayList<>();

    /**
     * One shared instance is kept and reused, and onDestroy clears it.
     */
    private static VideoFragment instance;

    public static VideoFragment getInstance() {
        if (instance == null) {
            instance = new VideoFragment();
        }
        return instance;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_video;
    }


    @Override
    protected void initView(View view) {
        initCategorys();
    }


    private void setTab() {
        // Clearing first keeps a second Success from adding duplicate pages.
        fragments.clear();
        for (int i = 0; i < categorys.size(); i++) {
            // Each page is built from its category's code, and its index matches that category's
            // position in categorys.
            fragments.add(VideoListFragment.getInstance(categorys.get(i).getCode()));
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return categorys.get(position).getName();
            }

            // The empty override skips FragmentPagerAdapter's detaching of pages that scroll off,
            // so built pages stay attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        // setupWithViewPager rebuilds the tabs from getPageTitle, so the titles shown come from
        // categorys either way.
        for (int i = 0; i < categorys.size(); i++) {
            tab.addTab(tab.newTab().setText(categorys.get(i).getName()));
        }
        tab.setupWithViewPager(pager);
    }

    private CategoryPresenter presenter;

    private void initCategorys() {
        presenter = new CategoryPresenter(this);
        presenter.getVideoCategory();
    }


    @OnClick({
            R.id.rl_search,
            R.id.category_menu,
            R.id.tv_movie
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                Intent intent = new Intent(activity, SearchActicleActivity.class);
                // Search is opened with searchType 2.
                intent.putExtra("searchType", 2);
                startActivity(intent);
                break;
            case R.id.category_menu:
                Intent intent2 = new Intent(activity, TagActivity.class);
                // categorys is an ArrayList, which is Serializable, so the whole list can travel
                // as one extra.
                intent2.putExtra("categorys", (Serializable) categorys);
                intent2.putExtra("category_type", 2);
                // Request code 1002 is the one onActivityResult checks for.
                startActivityForResult(intent2, 1002);
                break;
            case R.id.tv_movie:
                toNovel();
                break;
        }
    }


    private void toNovel() {
        // Any exception, for example when no app can open the link, is printed and otherwise
        // ignored.
        try {
            List<GeneralConfig> list = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            // Only the first GeneralConfig row is read; without a non-empty movieUrl, nothing
            // happens.
            if (list != null && list.size() > 0 && !TextUtils.isEmpty(list.get(0).getMovieUrl())) {
                Uri uri = Uri.parse(list.get(0).getMovieUrl());
                Intent movieIntent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(movieIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned Intent with a tag extra is acted on.
        if (requestCode == 1002 && data != null) {
            String tag = data.getStringExtra("tag");
            if (tag != null) {
                for (int i = 0; i < categorys.size(); i++) {
                    // Names are compared exactly and the first match wins; if no name matches, the
                    // selection does not change.
                    if (tag.equals(categorys.get(i).getName())) {
                        tab.getTabAt(i).select();
                        pager.setCurrentItem(i);
                        break;
                    }
                }
            }

        }

    }

    @Override
    public void Success(CategoryResponse response) {
        // A null or empty category list keeps any existing tabs and only shows a toast.
        if (response.getData() != null && response.getData().size() > 0) {
            categorys.clear();
            categorys.addAll(response.getData());
            setTab();
        } else {
            toast("暂无分类");
        }
    }

    @Override
    public void error(String msg) {
        // On failure the tabs are left as they were and only a toast is shown.
        toast("获取分类出错");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        // Cleared only when it still points at this object, so a newer shared instance survives.
        if (instance == this) {
            instance = null;
        }
    }
}
