/*
 * Frame layout that wraps its first XML child and switches between it and three overlays it builds
 * itself: a centered spinner, an empty message, and an error message with a retry button.
 * onFinishInflate creates the overlays, so the show methods work only after inflation. Each show
 * call makes one of the four views visible and hides the rest.
 */
package com.draravan.ShoppingRebate.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * @desc 包住布局中的内容，显示内容、加载中、空数据或出错（带重试按钮）之一
 */
public class LoadingLayout extends FrameLayout {
    private static final String EMPTY = "暂无数据";
    private static final String ERROR = "加载失败";

    private View contentView;
    private View loadingView;
    private LinearLayout emptyView;
    private LinearLayout errorView;
    private TextView tvEmpty;
    private TextView tvError;
    private OnClickListener retryListener;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // The first child from XML is the content; with no child, contentView stays null and
            // showContent hides every overlay.
            contentView = getChildAt(0);
        }
        ProgressBar progressBar = new ProgressBar(getContext());
        // The spinner sits in a full-size frame, so it is centered in the whole layout.
        FrameLayout loading = new FrameLayout(getContext());
        loading.addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingView = loading;

        emptyView = column();
        tvEmpty = text(EMPTY);
        emptyView.addView(tvEmpty);

        errorView = column();
        tvError = text(ERROR);
        errorView.addView(tvError);
        Button retry = new Button(getContext());
        retry.setText("重试");
        // retryListener is read at click time, so setRetryListener works whether it is called
        // before or after inflation.
        retry.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });
        errorView.addView(retry, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The overlays are added after the content, so they draw above it and fill the same area.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts out showing the content.
        showContent();
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Clickable, so the panel consumes taps on its own area.
        layout.setClickable(true);
        return layout;
    }

    private TextView text(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    private void show(View view) {
        if (contentView != null) {
            // Views are compared by identity; passing null hides all four views.
            contentView.setVisibility(view == contentView ? VISIBLE : GONE);
        }
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    public void showContent() {
        show(contentView);
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        showEmpty(EMPTY);
    }

    public void showEmpty(String text) {
        // The text stays until it is replaced, and showEmpty() resets it to the default.
        tvEmpty.setText(text);
        show(emptyView);
    }

    public void showError() {
        showError(ERROR);
    }

    public void showError(String text) {
        // The error text stays until it is replaced, and showError() resets it to the default.
        tvError.setText(text);
        show(errorView);
    }

    public void setRetryListener(OnClickListener listener) {
        this.retryListener = listener;
    }
}
