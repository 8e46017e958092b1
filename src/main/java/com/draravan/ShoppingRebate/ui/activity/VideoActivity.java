/*
 * Shows a tabbed list of video categories: initViews asks a CategoryPresenter for the categories,
 * and the Success callback copies them into the categories list and builds one VideoListFragment
 * per category, paged by a ViewPager tied to the TabLayout. The categories list is shared by the
 * pager adapter, the tab titles, the TagActivity launch and onActivityResult, so after setTab
 * runs, index i in fragments matches index i in categories. Header clicks go back, open search,
 * open the TagActivity picker for a result, or open a configured movie URL in another app.
 * onDestroy unsubscribes the presenter.
 */
package com.draravan.ShoppingRebate.ui.activity;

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
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.Category;
import com.draravan.ShoppingRebate.model.db.GeneralConfig;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryPresenter;
import com.draravan.ShoppingRebate.mvp.presenter.CategoryResponse;
import com.draravan.ShoppingRebate.mvp.view.CategoryView;
import com.draravan.ShoppingRebate.ui.fragment.VideoListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity implements CategoryView{

    private CategoryPresenter presenter;
    /**
     * Filled only from a non-empty presenter response; it is passed to TagActivity as a
     * Serializable extra, which works because it is an ArrayList.
     */
    private List<Category> categories=new ArrayList<>();
    /**
     * Parallel to categories: position i holds the fragment built from
     * categories.get(i).getCode().
     */
    private List<Fragment> fragments=new ArrayList<>();
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initViews() {
        setTitleGone();
        // Tabs are not built here; they appear only when the presenter calls Success with a
        // non-empty list.
        initCategorys();
    }

    private void setTab() {
        // Cleared first so a repeated Success does not append a second set of pages.
        fragments.clear();
        for(int i=0;i<categories.size();i++){
            fragments.add(VideoListFragment.getInstance(categories.get(i).getCode()));
        }
        // The adapter reads fragments and categories at call time, so both lists must keep the
        // same length while the pager is shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are kept alive; nothing is destroyed here.
            }
        });
        for(int i=0;i<categories.size();i++){
            tab.addTab(tab.newTab().setText(categories.get(i).getName()));
        }
        // Links tab taps and page swipes; the TabLayout then takes its tab titles from the
        // adapter's getPageTitle.
        tab.setupWithViewPager(pager);
    }
    private void initCategorys() {
        presenter = new CategoryPresenter(this);
        presenter.getVideoCategory();
    }

    @OnClick({R.id.back1,R.id.category_menu,R.id.rl_search,R.id.tv_movie})
    public void click(View view){
        switch (view.getId()){
            case R.id.back1:
                onBackPressed();
                break;
                case R.id.rl_search:
                Intent toSearchArticle=new Intent(this, SearchActicleActivity.class);
                toSearchArticle.putExtra("searchType", 2);
                startActivity(toSearchArticle);
                break;
            case R.id.category_menu:
                Intent intent=new Intent(this, TagActivity.class);
                // The result comes back to onActivityResult under the same request code 1002.
                intent.putExtra("categorys", (Serializable) categories);
                intent.putExtra("category_type", 2);
                startActivityForResult(intent,1002);
                break;
            case R.id.tv_movie:
                toNovel();
                break;
        }
    }
    /**
     * Reads the first stored GeneralConfig row and, if its movie URL is non-empty, opens it with
     * ACTION_VIEW; no rows or an empty URL do nothing. Any exception, such as no app able to
     * handle the URI, is caught and only printed.
     */
    private void toNovel(){
        try {
            List<GeneralConfig> configs = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if(configs!=null&&configs.size()>0&&!TextUtils.isEmpty(configs.get(0).getMovieUrl())){
                Uri uri = Uri.parse(configs.get(0).getMovieUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned tag is matched against category names; the first equal name selects that
        // tab and page, and a null or unmatched tag leaves the selection as it was.
        if (requestCode == 1002 && data != null) {
            String tag = data.getStringExtra("tag");
            if (null != tag) {
                for (int i = 0; i < categories.size(); i++) {
                    if (tag.equals(categories.get(i).getName())) {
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
        // A null or empty data list keeps the current categories and tabs and only shows a short
        // toast.
        if(response.getData()!=null&&response.getData().size()>0){
            categories.clear();
            categories.addAll(response.getData());
            setTab();
        }else{
            toast("暂无分类");
        }
    }

    @Override
    public void error(String message) {
        toast("获取分类出错");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
