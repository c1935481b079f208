package com.zaldarel.lita.view.swiperefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zaldarel.lita.R;

/**
 * The list inside a SwipeRefreshLayout. When load-more is enabled and its last row comes into
 * view, it shows a loading footer and calls onLoadMore; the caller's own scroll listener still
 * gets every scroll event.
 */
public class SwipeListView extends ListView {

    private SwipeRefreshCallback callback;
    private SwipeRefreshLayout refreshLayout;
    private OnScrollListener outerScrollListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;
    private final LinearLayout footer;
    private final LinearLayout footerContent;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerContent.setPadding(padding, padding, padding, padding);
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        footerContent.addView(progress);
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        text.setPadding(padding, 0, 0, 0);
        footerContent.addView(text);
        footerContent.setVisibility(GONE);
        footer.addView(footerContent);
        addFooterView(footer, null, false);
        super.setOnScrollListener(new EndScrollListener());
    }

    void setSwipeRefreshCallback(SwipeRefreshCallback callback, SwipeRefreshLayout refreshLayout) {
        this.callback = callback;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        outerScrollListener = listener;
    }

    /** Whether reaching the end loads the next page; turning it off aborts a running load. */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        if (!enable) {
            abortLoadMore();
        }
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
        footerContent.setVisibility(loadingMore ? VISIBLE : GONE);
    }

    /** Ends a running load-more and tells the callback, which cancels its request. */
    void abortLoadMore() {
        if (loadingMore) {
            setLoadingMore(false);
            if (callback != null) {
                callback.onStopLoadMore();
            }
        }
    }

    /** Goes to the row; smooth scrolls when asked and the row is near, else jumps. */
    public void scrollToPosition(int position, boolean smooth) {
        if (smooth && Math.abs(getFirstVisiblePosition() - position) <= getChildCount()) {
            smoothScrollToPositionFromTop(position, 0);
        } else {
            setSelection(position);
        }
    }

    /** Goes to the row and, when asked, starts a refresh of the list. */
    public void refresh(int position, boolean startRefresh) {
        setSelection(position);
        if (startRefresh && refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    private void checkLoadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int dataRows = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
        if (callback == null || !loadMoreEnable || loadingMore || dataRows <= 0
                || (refreshLayout != null && refreshLayout.isRefreshing())) {
            return;
        }
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            setLoadingMore(true);
            callback.onLoadMore();
        }
    }

    private class EndScrollListener implements OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (outerScrollListener != null) {
                outerScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (outerScrollListener != null) {
                outerScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            checkLoadMore(firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
