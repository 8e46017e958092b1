/*
 * Draws a thin horizontal line below every visible RecyclerView item, inset from the left and
 * right by dp amounts. getItemOffsets reserves the line's height under each item, and onDraw
 * paints the line into that gap.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 列表分割线；左右缩进（dp）
 */
public class LineDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int left;
    private final int right;
    private final int height;

    public LineDecoration(Context context, int leftDp, int rightDp) {
        this(context, leftDp, rightDp, Color.parseColor("#EEEEEE"));
    }

    /**
     * Package-private so a subclass can pass its own color.
     */
    LineDecoration(Context context, int leftDp, int rightDp, int color) {
        float density = context.getResources().getDisplayMetrics().density;
        // dp values are rounded to pixels: 16dp at density 3 is 48px.
        left = (int) (leftDp * density + 0.5f);
        right = (int) (rightDp * density + 0.5f);
        // Half a dp, but at least one pixel: density 3 gives 1, density 4 gives 2.
        height = Math.max(1, (int) (density / 2));
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int l = parent.getPaddingLeft() + left;
        // The insets are measured from the parent's padded edges.
        int r = parent.getWidth() - parent.getPaddingRight() - right;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawing starts just past the child's bottom margin, where getItemOffsets left the
            // gap.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(l, top, r, top + height, paint);
        }
    }
}
