/*
 * A TextView that shows a message and hides itself again after DURATION (2000 ms). It does this
 * with one posted Runnable. show cancels any pending hide before posting a new one, so repeated
 * calls restart the countdown rather than hiding early. Detaching from the window drops the
 * pending hide.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * @desc 刷新结果提示条：显示一段文字，稍后自动隐藏
 */
public class TipView extends TextView {
    private static final long DURATION = 2000;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#D4E8F6"));
        setTextColor(Color.parseColor("#3B8CD3"));
        // Converts 8 dp to pixels, so at density 2.0 each side gets 16 px of padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setVisibility(GONE);
    }

    public void show(String text) {
        removeCallbacks(hide);
        setText(text);
        setVisibility(VISIBLE);
        postDelayed(hide, DURATION);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(hide);
        super.onDetachedFromWindow();
    }
}
