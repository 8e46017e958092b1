/*
 * GridView that measures to the full height of all its rows, so an outer scroll container does the
 * scrolling.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * @desc 放在可滚动容器中时展开全部行的 GridView
 */
public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because a MeasureSpec keeps its mode in the top two
        // bits; AT_MOST with a huge size makes GridView add up all its rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
