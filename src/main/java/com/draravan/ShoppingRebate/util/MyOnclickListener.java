/*
 * Passes a click on to onIClick only when at least one second has passed since the last accepted
 * click on this listener instance.
 */
package com.draravan.ShoppingRebate.util;

import android.view.View;

/**
 * @desc 防止重复点击
 */
public abstract class MyOnclickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY = 1000;
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // lastClickTime starts at zero, so the first click always passes; an ignored click does
        // not reset the timer.
        if (now - lastClickTime >= MIN_CLICK_DELAY) {
            lastClickTime = now;
            onIClick(v);
        }
    }

    protected abstract void onIClick(View v);
}
