// Stand-in for the badgeview library's QBadgeView: draws the badge number in the target's parent overlay, over the target.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class QBadgeView extends View implements Badge {
    private final Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float padding;
    private int offsetX;
    private int offsetY;

    public QBadgeView(Context context) {
        super(context);
        circle.setColor(Color.RED);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(px(11, true));
        padding = px(4, true);
    }

    @Override
    public Badge bindTarget(final View targetView) {
        ((ViewGroup) targetView.getParent()).getOverlay().add(this);
        layout(targetView.getLeft(), targetView.getTop(), targetView.getRight(), targetView.getBottom());
        targetView.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                layout(l, t, r, b);
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNum) {
        number = badgeNum;
        invalidate();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        text.setTextSize(px(size, isDpValue));
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = px(padding, isDpValue);
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = (int) px(offsetX, isDpValue);
        this.offsetY = (int) px(offsetY, isDpValue);
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Negative numbers draw nothing in this stub, while QBadgeView draws a plain dot for them;
        // numbers above 99 are also drawn in full here instead of as 99+.
        if (number <= 0) {
            return;
        }
        String label = String.valueOf(number);
        int d = (int) (Math.max(text.measureText(label), text.getTextSize()) + 2 * padding);
        Rect out = new Rect();
        Gravity.apply(gravity, d, d, new Rect(0, 0, getWidth(), getHeight()), offsetX, offsetY, out, getLayoutDirection());
        canvas.drawCircle(out.exactCenterX(), out.exactCenterY(), d / 2f, circle);
        canvas.drawText(label, out.exactCenterX(), out.exactCenterY() - (text.ascent() + text.descent()) / 2, text);
    }

    private float px(float value, boolean isDpValue) {
        return isDpValue ? value * getResources().getDisplayMetrics().density : value;
    }
}
