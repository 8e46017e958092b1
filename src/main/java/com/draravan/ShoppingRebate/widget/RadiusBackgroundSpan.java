/*
 * Span that draws its text in white on a rounded rectangle of a given color, padded on each side
 * by the radius.
 */
package com.draravan.ShoppingRebate.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * @desc 圆角背景的文字标签（白字）
 */
public class RadiusBackgroundSpan extends ReplacementSpan {
    private final int color;
    private final int radius;

    public RadiusBackgroundSpan(int color, int radius) {
        this.color = color;
        this.radius = radius;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // fm is left untouched, so the span does not change the line height; the width is the text
        // plus the radius on both sides, so 40px of text with radius 6 takes 52px.
        return (int) (paint.measureText(text, start, end) + radius * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        int oldColor = paint.getColor();
        float width = paint.measureText(text, start, end) + radius * 2;
        Paint.FontMetrics fm = paint.getFontMetrics();
        paint.setColor(color);
        // The box runs from the font's ascent to its descent around the baseline y, not from the
        // top to the bottom of the line.
        canvas.drawRoundRect(new RectF(x, y + fm.ascent, x + width, y + fm.descent), radius, radius, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(text, start, end, x + radius, y, paint);
        // The paint is shared with the rest of the text, so its color is restored.
        paint.setColor(oldColor);
    }
}
