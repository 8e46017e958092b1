/*
 * Shows account details as a four-page ViewPager with income, withdraw, red-pack and VIP pages,
 * linked to a TabLayout. The page shown first comes from the index intent extra.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.ui.fragment.IncomeFragment;
import com.draravan.ShoppingRebate.ui.fragment.RedHistoryFragment;
import com.draravan.ShoppingRebate.ui.fragment.VipIncomeFragment;
import com.draravan.ShoppingRebate.ui.fragment.WithdrawFragment;

import java.util.ArrayList;
import java.util.List;

public class AccountDetailActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tab;
    @BindView(R.id.pager)
    ViewPager pager;
    private List<Fragment> fragments = new ArrayList<>();
    int index;

    @Override
    protected void initViews() {
        // Defaults to page 0; ViewPager.setCurrentItem clamps an out-of-range index, so 9 opens
        // the last page.
        index = getIntent().getIntExtra("index", 0);
        title(R.string.account_detail);
        setTab();
    }

    private void setTab() {
        final String[] title = {getString(R.string.in_come), getString(R.string.withdraw), getString(R.string.red_pack), "VIP"};
        // setupWithViewPager below removes all tabs and rebuilds them from the adapter's page
        // titles, so these two tabs are replaced by four.
        tab.addTab(tab.newTab().setText(title[0]));
        tab.addTab(tab.newTab().setText(title[1]));

        // The fragment order must match the title array, because getPageTitle reads
        // title[position] for the same position.
        fragments.add(IncomeFragment.getInstance());
        fragments.add(WithdrawFragment.getInstance());
        fragments.add(RedHistoryFragment.getInstance());
        fragments.add(VipIncomeFragment.getInstance());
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
                return title[position];
            }

        });
        tab.setupWithViewPager(pager);
        // Called after the adapter and tabs are set up, so the matching tab is selected too.
        pager.setCurrentItem(index);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_account_detail;
    }
}
