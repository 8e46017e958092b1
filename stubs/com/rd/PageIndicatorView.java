// Stand-in for the rd PageIndicatorView library: a row of dots, one per page, the selected one filled.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public int getCount() {
        return count;
    }

    public void setSelection(int position) {
        selection = position;
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 3 * getResources().getDisplayMetrics().density;
        float start = (getWidth() - (count * 4 - 2) * r) / 2 + r;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? Color.WHITE : Color.LTGRAY);
            canvas.drawCircle(start + i * 4 * r, getHeight() / 2f, r, paint);
        }
    }
}
