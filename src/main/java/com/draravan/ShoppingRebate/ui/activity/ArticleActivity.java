/*
 * Article browsing screen. It requests article categories through CategoryPresenter, and Success
 * builds one NewFragment per category code in a ViewPager whose tabs show the category names. The
 * menu button opens TagActivity with the category list; when a tag name comes back, the matching
 * tab is selected. The other buttons go back, open search with searchType 1, or open the novel URL
 * from the first GeneralConfig row with an ACTION_VIEW intent. The presenter is unsubscribed in
 * onDestroy.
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
import com.draravan.ShoppingRebate.ui.fragment.NewFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ArticleActivity extends BaseActivity implements CategoryView {
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    /**
     * Filled only by Success. The tab and fragment at position i both come from categories.get(i),
     * and onActivityResult relies on that order.
     */
    private List<Category> categories = new ArrayList<>();
    private CategoryPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        setTitleGone();
        initCategorys();
    }

    private void setTab() {
        // Rebuilds everything on each Success, so a second response replaces the pages instead of
        // adding to them.
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(NewFragment.getInstance(categories.get(i).getCode()));
        }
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
                // Returns an empty title for a position with no category, instead of indexing past
                // the list.
                if (position >= categories.size()) {
                    return "";
                }
                return categories.get(position).getName();
            }

            // Empty on purpose, overriding the default detach, so a page fragment that scrolls out
            // of range stays attached with its view.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        // setupWithViewPager removes these tabs and recreates them from getPageTitle, which gives
        // the same names.
        for (int i = 0; i < categories.size(); i++) {
            tab.addTab(tab.newTab().setText(categories.get(i).getName()));
        }
        tab.setupWithViewPager(pager);
    }

    private void initCategorys() {
        presenter = new CategoryPresenter(this);
        // Calls Success or error on this activity when the request finishes.
        presenter.getArticleCategory();
    }

    @OnClick({R.id.category_menu, R.id.rl_search, R.id.back1, R.id.tv_Novel})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.back1:
                onBackPressed();
                break;
            case R.id.tv_Novel://小说
                toNovel();
                break;
            case R.id.rl_search:
                Intent intent1 = new Intent(this, SearchActicleActivity.class);
                intent1.putExtra("searchType", 1);
                startActivity(intent1);
                break;
            case R.id.category_menu://分类
                Intent intent = new Intent(this, TagActivity.class);
                // The ArrayList is passed as Serializable. Request code 1001 is the one
                // onActivityResult checks.
                intent.putExtra("categorys", (Serializable) categories);
                intent.putExtra("category_type", 1);
                startActivityForResult(intent, 1001);
                break;
        }
    }

    private void toNovel() {
        // Any failure while reading config or starting the intent is only printed, so a tap on a
        // bad or missing URL does nothing.
        try {
            List<GeneralConfig> details = App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if (details != null && details.size() > 0) {
                // A blank novel URL is skipped without any message.
                if (!TextUtils.isEmpty(details.get(0).getNovelUrl())){
                    Uri uri = Uri.parse(details.get(0).getNovelUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
                    startActivity(intent);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any return from TagActivity that carries data is handled.
        if (requestCode == 1001 && data != null) {
            String name = data.getStringExtra("tag");
            if (name != null) {
                // The first category whose name equals the tag wins; an unknown name leaves the
                // current page as it is.
                for (int i = 0; i < categories.size(); i++) {
                    if (name.equals(categories.get(i).getName())) {
                        tab.getTabAt(i).select();
                        pager.setCurrentItem(i);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void Success(CategoryResponse response) {
        // A null or empty list keeps any existing tabs and only shows the toast.
        if (response.getData() != null && response.getData().size() > 0) {
            categories.clear();
            categories.addAll(response.getData());
            setTab();
        } else {
            toast("暂无分类");
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_article;
    }

    @Override
    public void error(String msg) {
        // The presenter's message is ignored and a fixed toast is shown.
        toast("获取分类出错");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
    }
}
