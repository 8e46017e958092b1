// Stands in for SmartRefreshLayout (com.scwang.smartrefresh): a frame around its content list that
// refreshes on autoRefresh or a pull down, and loads more when the list is scrolled or pulled past its end.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer is drawn and the content does not move while it is pulled, unlike the real
 * layout, which drags its content along with the finger.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private View content;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading || refreshListener == null) return false;
        refreshing = true;
        noMoreData = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    private void loadMore() {
        if (!enableLoadMore || loading || refreshing || noMoreData || loadMoreListener == null) return;
        loading = true;
        main.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMore(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                loading = false;
                SmartRefreshLayout.this.noMoreData = noMoreData;
            }
        }, delayed);
        return this;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null) content = findList(child);
    }

    // Hooks the first RecyclerView or AbsListView inside the content so reaching its end loads more.
    private View findList(View view) {
        if (view instanceof RecyclerView) {
            ((RecyclerView) view).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore();
                }
            });
            return view;
        }
        if (view instanceof AbsListView) {
            ((AbsListView) view).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView list, int state) {
                }

                @Override
                public void onScroll(AbsListView list, int first, int visible, int total) {
                    if (total > 0 && first + visible >= total && list.canScrollVertically(-1)) loadMore();
                }
            });
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean canScroll(int direction) {
        View target = content != null ? content : getChildAt(0);
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE) return false;
        float dy = ev.getY() - downY;
        return (dy > touchSlop && enableRefresh && !canScroll(-1))
                || (dy < -touchSlop && enableLoadMore && !canScroll(1));
    }

    // A pull of more than a tenth of the height refreshes (down) or loads more (up) when released.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            float trigger = Math.max(touchSlop, getHeight() / 10f);
            if (dy > trigger) autoRefresh();
            else if (dy < -trigger) loadMore();
        }
        return true;
    }
}
