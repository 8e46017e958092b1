/*
 * Draws a filled, anti-aliased triangle with its apex at the top centre of the bounds and its base
 * along the bottom edge. The one Path is rebuilt from the current bounds on every draw. The
 * intrinsic width and height are both the dp size scaled by the system display density.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * @desc 弹窗顶部朝上的小三角，填满所在控件；size 为无固定大小时的边长（dp）
 */
public class TriangleDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int size;

    public TriangleDrawable(int sizeDp, int color) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        size = (int) (sizeDp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // Clearing the path first keeps outlines from earlier draws or earlier bounds from piling
        // up in it.
        path.reset();
        path.moveTo(b.exactCenterX(), b.top);
        path.lineTo(b.right, b.bottom);
        path.lineTo(b.left, b.bottom);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because the triangle leaves the two top corners of its bounds unpainted.
        return PixelFormat.TRANSLUCENT;
    }
}
