package com.zaldarel.lita.view.swiperefresh;

/**
 * Callbacks of a SwipeRefreshLayout and its SwipeListView: a pull (or setRefreshing(true)) starts
 * onRefresh, reaching the list's end starts onLoadMore, and an aborted load-more calls
 * onStopLoadMore.
 */
public interface SwipeRefreshCallback extends SwipeRefreshLayout.OnRefreshListener {
    void onRefresh();

    void onLoadMore();

    void onStopLoadMore();
}
