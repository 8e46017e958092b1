// Stands in for Fragmentation's SupportActivity (me.yokeyword.fragmentation): root fragments in one
// container, tagged by class name, shown and hidden through the support FragmentManager.
package me.yokeyword.fragmentation;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadMultipleRootFragment(int containerId, int showPosition, SupportFragment... toFragments) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            transaction.add(containerId, toFragments[i], toFragments[i].getClass().getName());
            if (i != showPosition) transaction.hide(toFragments[i]);
        }
        transaction.commitAllowingStateLoss();
    }

    public void showHideFragment(SupportFragment showFragment, SupportFragment hideFragment) {
        if (showFragment == hideFragment) return;
        getSupportFragmentManager().beginTransaction()
                .show(showFragment)
                .hide(hideFragment)
                .commitAllowingStateLoss();
    }

    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return fragmentClass.cast(getSupportFragmentManager().findFragmentByTag(fragmentClass.getName()));
    }

    @Override
    public void onBackPressed() {
        // Back goes straight to the activity here, while Fragmentation first offers it to the
        // active fragment's onBackPressedSupport.
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
