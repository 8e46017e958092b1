/*
 * Shows the article section as one ViewPager page per category, with matching tabs, once the
 * CategoryPresenter request started in initView returns its list to Success. Success replaces the
 * categories list and rebuilds the pages and pager adapter from it, so tabs, pages and titles
 * share the same order and indexes. Clicks open search, open a category picker, or open an
 * external link read from the first stored GeneralConfig row. The picker's chosen name comes back
 * through onActivityResult and selects the matching tab. One shared instance is kept in a static
 * field and released in onDestroy.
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

/**
 * 文章主页面
 */
public class ArticleFragment extends BaseFragment implements CategoryView{
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Created in initCategorys and used in onDestroy, so onDestroy relies on initView having run
     * first.
     */
    private CategoryPresenter presenter;
    /**
     * Holds the latest non-empty category list; index i here matches page i and tab i.
     */
    private List<Category> categories = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private static ArticleFragment instance;
    /**
     * Returns the cached instance, creating a new one on the first call or after onDestroy has
     * cleared the field.
     */
    public static ArticleFragment getInstance(){
        if (instance == null){
            instance = new ArticleFragment();
        }
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initView(View view) {
        initCategorys();

    }

    private void setTab(){
        // Rebuilt from scratch on each call so the pages stay in step with categories; each page
        // is a NewFragment keyed by its category code.
        fragments.clear();
        for (int i = 0; i < categories.size(); i++) {
            fragments.add(NewFragment.getInstance(categories.get(i).getCode()));
        }

        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
                    // Gives an empty title to any position past the end of the category list.
                    if (position >= categories.size()) {
                        return "";
                    }
                    return categories.get(position).getName();

                }

                // Left empty so pages are not detached when they leave the pager's window, which
                // keeps their fragments and views alive.
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                }
            });

        for (int i = 0; i < categories.size(); i++) {
            tab.addTab(tab.newTab().setText(categories.get(i).getName()));
        }
        tab.setupWithViewPager(pager);
    }

    private void initCategorys(){
        presenter = new CategoryPresenter(this);
        presenter.getArticleCategory();
    }

    @OnClick({R.id.rl_search,R.id.category_menu,R.id.tv_Novel})
    public void click(View view){
        switch (view.getId()){
            case R.id.rl_search:
                Intent intent=new Intent(activity,SearchActicleActivity.class);
                intent.putExtra("searchType",1);
                startActivity(intent);
                break;
            case R.id.category_menu:
                Intent intent1=new Intent(activity,TagActivity.class);
                // Sends the current list so the picker can show it; request code 1001 is matched
                // again in onActivityResult.
                intent1.putExtra("categorys", (Serializable) categories);
                intent1.putExtra("category_type",1);
                startActivityForResult(intent1,1001);
                break;
            case R.id.tv_Novel:
                toNovel();
                break;
        }
    }

    /**
     * 跳到小说阅读
     */
    private void toNovel(){
        try {
            // Only the first stored row is read. An empty table or a blank URL does nothing, and
            // any exception, such as no app being able to open the link, is printed and dropped.
            List<GeneralConfig> configs=App.daoSession.getGeneralConfigDao().queryBuilder().list();
            if(configs!=null&&configs.size()>0){
                if (!TextUtils.isEmpty(configs.get(0).getNovelUrl())){
                    Uri uri = Uri.parse(configs.get(0).getNovelUrl());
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
        // The picker returns a category name under "tag", and the first category with exactly that
        // name is selected. For example, a name at index 3 selects tab 3 and page 3, while an
        // unknown name changes nothing.
        if(requestCode==1001&&data!=null){
            String categoryName=data.getStringExtra("tag");
            if(categoryName!=null){
                for (int i=0;i<categories.size();i++){
                    if(categoryName.equals(categories.get(i).getName())){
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
        // A null or empty list keeps the previous tabs and only shows a toast.
        if (response.getData() != null && response.getData().size() > 0) {
            categories.clear();
            categories.addAll(response.getData());
            setTab();
        } else {
            toast("暂无分类");
        }
    }

    @Override
    public void error(String msg) {
        toast("获取分类出错");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unSubscribe();
        // Clears the static field only if it still points to this object, so a newer instance is
        // not dropped.
        if (instance == this) {
            instance = null;
        }
    }
}
