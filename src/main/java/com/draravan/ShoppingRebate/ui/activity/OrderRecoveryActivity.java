/*
 * Offers two ways of recovering an order, automatic and manual, as two tabs above one container.
 * Selecting a tab swaps the matching fragment into the container. switchFragment keeps each
 * fragment alive once it is added and only hides and shows them, tracking the visible one in
 * currentFragment, so a fragment keeps its state between switches.
 */
package com.draravan.ShoppingRebate.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.draravan.ShoppingRebate.R;
import com.draravan.ShoppingRebate.base.BaseActivity;
import com.draravan.ShoppingRebate.ui.fragment.RecoveryAutoFragment;
import com.draravan.ShoppingRebate.ui.fragment.RecoveryManualFragment;

public class OrderRecoveryActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout tab;
    /**
     * Starts as an empty fragment that was never added, so the first hide in switchFragment has a
     * non-null target.
     */
    private Fragment currentFragment = new Fragment();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recovery;
    }

    @Override
    protected void initViews() {
        title(R.string.order_find);
        setTab();
    }

    private void setTab() {
        final int texts[] = {R.string.recovery_auto, R.string.recovery_manual};
        for (int text : texts) {
            tab.addTab(tab.newTab().setText(text));
        }
        // The listener is attached after the tabs, so the automatic selection of the first added
        // tab does not fire it; the auto fragment is added explicitly below instead.
        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab t) {
                switch (t.getPosition()) {
                    case 0:
                        switchFragment(RecoveryAutoFragment.getInstance()).commit();
                        break;
                    case 1:
                        switchFragment(RecoveryManualFragment.getInstance()).commit();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        switchFragment(RecoveryAutoFragment.getInstance()).commit();

    }

    /**
     * Builds the transaction but does not commit it; callers must commit. A fragment not yet added
     * is added with its class name as tag after the current one is hidden, while an already added
     * one is shown as the current one is hidden.
     */
    private FragmentTransaction switchFragment(Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!to.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.container_order_recovery, to, to.getClass().getName());
        } else {
            transaction.hide(currentFragment).show(to);
        }
        currentFragment = to;
        return transaction;
    }
}
