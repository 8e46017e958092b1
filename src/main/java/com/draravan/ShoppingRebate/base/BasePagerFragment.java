/*
 * Turns ViewPager visibility hints into two callbacks: onFragmentFirstVisible fires once per
 * created view, and onFragmentVisibleChange fires only when visibility actually changes. Hints
 * that arrive before the view exists are held until onViewCreated.
 */
package com.draravan.ShoppingRebate.base;

import android.os.Bundle;
import android.view.View;

/**
 * ViewPager中的懒加载Fragment：第一次可见时加载，可见状态变化时回调
 */
public abstract class BasePagerFragment extends BaseFragment {

    private boolean isFragmentVisible;
    private boolean isFirstVisible = true;
    private View rootView;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists the hint is only stored; onViewCreated reads it back with
        // getUserVisibleHint.
        if (rootView != null) {
            dispatch(isVisibleToUser);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (rootView == null) {
            rootView = view;
            if (getUserVisibleHint()) {
                dispatch(true);
            }
        }
    }

    private void dispatch(boolean visible) {
        // First-visible runs before the change callback; e.g. a true hint followed by view
        // creation yields onFragmentFirstVisible, then onFragmentVisibleChange(true), while a
        // repeated false hint yields nothing.
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        if (visible != isFragmentVisible) {
            isFragmentVisible = visible;
            onFragmentVisibleChange(visible);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Reset so a recreated view fires first-visible again.
        isFirstVisible = true;
        isFragmentVisible = false;
    }

    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    protected void onFragmentFirstVisible() {
    }

    protected boolean isFragmentVisible() {
        return isFragmentVisible;
    }
}
