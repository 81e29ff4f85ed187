package com.zenredor.commonlibrary.widget.refreshlayout;

/**
 * RefreshLayout's callbacks. A refresh: onRefreshStart (the pull begins, or startRefresh),
 * onRefresh (released far enough), onFinishRefresh (finishRefreshing), onRefreshEnd (the content is
 * back in place); released too early: onRefreshCanceled, onRefreshEnd. Loading more goes the same
 * way with the LoadMore callbacks.
 */
public abstract class RefreshListenerAdapter {

    /**
     * Content stays moved until finishRefreshing is called.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * Content stays moved until finishLoadMore is called.
     */
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    public void onRefreshStart() {
    }

    public void onRefreshEnd() {
    }

    public void onLoadMoreStart() {
    }

    public void onLoadMoreEnd() {
    }

    public void onFinishRefresh() {
    }

    public void onFinishLoadMore() {
    }

    public void onRefreshCanceled() {
    }

    public void onLoadMoreCanceled() {
    }
}
