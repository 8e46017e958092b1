/*
 * Shows five time slots as pager pages, each a PushBuyFragment, above a tab strip whose custom
 * tabs show a slot time and a status label. Tabs and pages are kept in step both ways: selecting a
 * page selects the matching tab, and selecting a tab moves the pager and recolours the tab text.
 * The base activity supplies the layout through getContentViewLayoutID and calls initViews, which
 * builds everything once and finishes by selecting the middle slot.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.ui.fragment.PushBuyFragment;

import java.util.ArrayList;
import java.util.List;

public class PushBuActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;

    /**
     * Filled once in setTab with one fragment per time slot and not changed afterwards, so its
     * size is the page count.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initViews() {
        title(R.string.rob);
        setTab();
    }

    private void setTab() {
        // The two arrays are read by the same index and must have equal length. time.length drives
        // both the fragment count and the tab count.
        String[] time = {"00:00", "08:00", "10:00", "13:00", "15:00"};
        String[] text = {"已开抢", "已开抢", "正在疯抢", "即将开抢", "即将开抢"};
        for (int i = 0; i < time.length; i++) {
            // Every page gets a fresh fragment from the same factory call, with no per-slot
            // argument passed.
            PushBuyFragment instance = PushBuyFragment.getInstance();
            fragments.add(instance);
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

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swiping to a page selects the matching tab. That fires onTabSelected, whose
                // setCurrentItem targets the page already shown.
                tab.getTabAt(position).select();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are added in the same order as the fragments, so a tab's position equals its page
        // index.
        for (int i = 0; i < time.length; i++) {
            View view = View.inflate(this, R.layout.item_tab_push_buy, null);
            ((TextView) view.findViewById(R.id.time)).setText(time[i]);
            ((TextView) view.findViewById(R.id.text)).setText(text[i]);
            tab.addTab(tab.newTab().setCustomView(view));
        }
        // Registered before the final select call so the initial selection also moves the pager
        // and sets the tab colours.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                // The tab position doubles as the page index.
                pager.setCurrentItem(tab.getPosition());
                ((TextView) view.findViewById(R.id.time)).setTextColor(getResources().getColor(R.color.color_098AE8));
                ((TextView) view.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.color_098AE8));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                ((TextView) view.findViewById(R.id.time)).setTextColor(getResources().getColor(R.color.color_999999));
                ((TextView) view.findViewById(R.id.text)).setTextColor(getResources().getColor(R.color.color_999999));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Index 2 is the third slot, "10:00". Selecting it fires onTabUnselected for whichever tab
        // was selected before and onTabSelected for this one, which sets the starting colours and
        // page.
        tab.getTabAt(2).select();
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_push_buy;
    }
}
