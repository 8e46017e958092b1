/*
 * The same divider as LineDecoration, painted white.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.Context;
import android.graphics.Color;

/**
 * @desc 白色分割线；左右缩进（dp）
 */
public class LineWhiteDecoration extends LineDecoration {

    public LineWhiteDecoration(Context context, int leftDp, int rightDp) {
        super(context, leftDp, rightDp, Color.WHITE);
    }
}
