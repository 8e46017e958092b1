// Stand-in for the rd PageIndicatorView library: the page dots' view; nothing gives it pages, so it draws none.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
