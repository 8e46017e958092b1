/*
 * Shows the user's orders as four swipeable pages, each an OrderFragment, under a tab strip, with
 * a store picker above them. initViews reads the starting page from the intent and loads the
 * stores from the local database into the picker. Only then does it build the pages, so each page
 * is created with the first store's type. Picking another store later updates the static storeType
 * and posts an OrderEvent carrying it, rather than rebuilding the pages.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravan.ShoppingRebate.App;
import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.model.db.ProductStore;
import com.draravan.ShoppingRebate.ui.fragment.OrderFragment;
import com.draravan.ShoppingRebate.util.ShowTypeUtil;
import com.draravan.ShoppingRebate.util.event.OrderEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的订单
 */

public class OrderActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.frame_search_type)
    View typeLayout;
    /**
     * Store names shown in the picker, kept index-aligned with productStores so a picked position
     * maps straight back to its store.
     */
    private List<String> types = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    Resources resources;
    /**
     * Static, so it outlives this activity and is readable through getStoreType. If the database
     * has no stores, it keeps whatever value an earlier instance left, or 0.
     */
    private static int storeType;
    /**
     * Index of the page opened first, from the order_type extra; it must be 0 to 3 because it is
     * used directly as a tab and page index.
     */
    private int orderType = 0;
    private List<ProductStore> productStores = new ArrayList<>();
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_order;
    }

    @Override
    protected void initViews() {
        orderType = getIntent().getIntExtra("order_type", 0);
        title(R.string.my_order);
        resources = getResources();
        // Must run before setTab, which reads storeType when creating the pages.
        setSpinner();
        setTab();
    }

    private void setSpinner() {
        List<ProductStore> list = App.daoSession.getProductStoreDao().queryBuilder().list();
        if(list!=null){
            productStores.addAll(list);
        }
        for(ProductStore productStore:productStores){
            types.add(productStore.getName());
        }
        // With no stored stores the label keeps its layout text and storeType is left untouched.
        if(productStores.size()>0){
            tvType.setText(productStores.get(0).getName());
            storeType = productStores.get(0).getStore();
        }
    }


    private void setTab() {
        final String texts[] = {getString(R.string.order_all), getString(R.string.order_stay_back), getString(R.string.order_backed),getString(R.string.order_refound)};
        for (int i=0;i<texts.length;i++){
            // Each page gets its index minus one, so the first tab (all orders) receives -1 and
            // the last tab receives 2.
            fragments.add(OrderFragment.getInstance(i-1,storeType));
        }
        for (int i = 0; i <texts.length; i++) {
            tab.addTab(tab.newTab());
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

            // Overrides the default without calling super, so pages that scroll out of range are
            // not detached from the fragment manager.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return texts[position];
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) { tab.getTabAt(position).select();}
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selects the starting page before setupWithViewPager, which then takes the tab titles
        // from getPageTitle and follows the pager's current item.
        pager.setCurrentItem(orderType);
        tab.getTabAt(orderType).select();
        tab.setupWithViewPager(pager);
    }

    @OnClick({R.id.view_no_order_request,R.id.frame_search_type})
    public void click(View view){
        switch (view.getId()){
            case R.id.view_no_order_request:
                startActivity(new Intent(this,OrderRecoveryActivity.class));
                break;
            case R.id.frame_search_type:
                showPop();
                break;
        }
    }

    private void showPop() {
        // The callback receives a position into types, which is also valid in productStores
        // because both were filled in the same order.
        ShowTypeUtil.show(this, typeLayout, types, new ShowTypeUtil.OnItemClickListener() {
            @Override
            public void click(int position) {
                tvType.setText(types.get(position));
                storeType = productStores.get(position).getStore();
                // The open pages are not rebuilt; listeners for OrderEvent receive the newly
                // picked store type instead.
                EventBus.getDefault().post(new OrderEvent(storeType));

            }
        });
    }

    /**
     * Returns the last store chosen in any OrderActivity, or 0 if none was ever set.
     */
    public static int getStoreType(){
        return storeType;
    }

}
