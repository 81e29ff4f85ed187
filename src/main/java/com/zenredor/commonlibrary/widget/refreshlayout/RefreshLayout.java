/*
 * Turns vertical drags on a FrameLayout into pull-to-refresh and pull-to-load-more, using its own
 * header and footer spinners as the first two children. onInterceptTouchEvent takes over a move
 * once canPull allows it, onTouchEvent then slides the content by half the finger distance, and
 * release either starts the action or settles the content back. While refreshing or loadingMore is
 * set, no new pull, startRefresh or nested-scroll load begins until the matching finish call
 * clears the flag. Each step reports to one listener, which by default is an adapter that does
 * nothing.
 */
package com.zenredor.commonlibrary.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.zenredor.commonlibrary.util.DisplayUtils;
import com.zenredor.commonlibrary.widget.refreshlayout.Footer.LoadingView;

/**
 * Wraps the page content. Pulled down while the target view is at its top, it refreshes; pulled up
 * while the target is at its end, it loads more. The content stays moved aside, with a spinner in
 * the gap, until finishRefreshing() / finishLoadMore(). The target is the first content child
 * unless setTargetView names another.
 */
public class RefreshLayout extends FrameLayout {
    private final LoadingView header;
    private final LoadingView footer;
    private final int size;
    private final int touchSlop;
    private View targetView;
    /**
     * An empty adapter, so the callbacks can run before setOnRefreshListener is called.
     */
    private RefreshListenerAdapter listener = new RefreshListenerAdapter() {
    };
    private boolean enableRefresh = true;
    private boolean autoLoadMore;
    private boolean refreshing;
    private boolean loadingMore;
    /** The pull under way: 1 down, -1 up, 0 none. */
    private int pull;
    /**
     * Y position of the gesture's ACTION_DOWN; each later dy is measured from it.
     */
    private float downY;
    /**
     * Current translation of the content: positive when moved down, negative when moved up, 0 at
     * rest.
     */
    private float offset;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        size = DisplayUtils.dpToPx(getContext(), 56);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The spinners are added before any other child, so header is index 0, footer is index 1,
        // and content starts at index 2.
        header = addSpinner(Gravity.TOP);
        footer = addSpinner(Gravity.BOTTOM);
    }

    private LoadingView addSpinner(int gravity) {
        LoadingView spinner = new LoadingView(getContext());
        int pad = size / 5;
        spinner.setPadding(pad, pad, pad, pad);
        addView(spinner, new LayoutParams(size, size, gravity | Gravity.CENTER_HORIZONTAL));
        return spinner;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setTargetView(View targetView) {
        this.targetView = targetView;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    /** When set, scrolling the target past its end loads more without a pull. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void startRefresh() {
        if (!refreshing && !loadingMore) {
            listener.onRefreshStart();
            beginRefresh();
        }
    }

    public void finishRefreshing() {
        if (refreshing) {
            refreshing = false;
            settle(header);
            listener.onFinishRefresh();
            listener.onRefreshEnd();
        }
    }

    public void finishLoadMore() {
        if (loadingMore) {
            loadingMore = false;
            settle(footer);
            listener.onFinishLoadMore();
            listener.onLoadMoreEnd();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        // Intercepts only a move that may start a pull; from then on the gesture goes to
        // onTouchEvent instead of to the child.
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - downY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move past the slop fixes the direction; later moves in the same
                // gesture keep it even if the finger turns back.
                if (pull == 0 && canPull(dy)) {
                    pull = dy > 0 ? 1 : -1;
                    if (pull > 0) {
                        listener.onRefreshStart();
                        header.startLoading();
                    } else {
                        listener.onLoadMoreStart();
                        footer.startLoading();
                    }
                }
                if (pull != 0) {
                    // The content follows at half the finger distance and is clamped to its own
                    // side: with a pull down, dy 300 moves it 150, and dy -40 leaves it at 0.
                    moveContent(pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        // Always returns true, so after a DOWN this layout keeps receiving the rest of the
        // gesture.
        return true;
    }

    private boolean canPull(float dy) {
        View target = targetView != null ? targetView : getChildAt(2);
        // canScrollVertically(-1) returning false means the target is at its top, and (1)
        // returning false means it is at its end. A pull down also needs enableRefresh, and either
        // direction must move past touchSlop.
        return !refreshing && !loadingMore && (dy > touchSlop && enableRefresh && !target.canScrollVertically(-1)
                || dy < -touchSlop && !target.canScrollVertically(1));
    }

    private void release() {
        // The content must have moved at least size: with a size of 112 px, a pull down needs a dy
        // of 224 or more to refresh.
        if (pull > 0 && offset >= size) {
            beginRefresh();
        } else if (pull < 0 && -offset >= size) {
            beginLoadMore();
        } else if (pull > 0) {
            settle(header);
            listener.onRefreshCanceled();
            listener.onRefreshEnd();
        } else if (pull < 0) {
            settle(footer);
            listener.onLoadMoreCanceled();
            listener.onLoadMoreEnd();
        }
        // Reset in every case so that the next gesture can choose a direction again.
        pull = 0;
    }

    private void beginRefresh() {
        refreshing = true;
        header.startLoading();
        moveContent(size);
        listener.onRefresh(this);
    }

    private void beginLoadMore() {
        loadingMore = true;
        footer.startLoading();
        moveContent(-size);
        listener.onLoadMore(this);
    }

    /** Moves every content child (all but the two spinners) by y. */
    private void moveContent(float y) {
        offset = y;
        // Starts at 2 to skip the header and footer, so only content children are moved.
        for (int i = 2; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(y);
        }
    }

    private void settle(LoadingView spinner) {
        spinner.stopLoading();
        moveContent(0);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Only vertical nested scrolls are accepted, and only while autoLoadMore is on; otherwise
        // onNestedScroll is not called.
        return autoLoadMore && (axes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // A positive dyUnconsumed is scrolling toward the end that the child could not take.
        // onLoadMoreStart is called first, just as it is after a pull.
        if (dyUnconsumed > 0 && !refreshing && !loadingMore) {
            listener.onLoadMoreStart();
            beginLoadMore();
        }
    }
}
