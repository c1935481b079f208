/*
 * Turns a downward drag on a child that sits at its top into a refresh. onInterceptTouchEvent
 * takes the gesture once the finger has moved down past the touch slop, and onTouchEvent then
 * tracks pullDistance. On release it calls setRefreshing(true) if the pull reached
 * triggerDistance. dispatchDraw paints the bar from pullDistance, or at full width while
 * refreshing. The SwipeListView reads the refresh flag and holds back load-more while it is set.
 */
package com.zaldarel.lita.view.swiperefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * Pull-to-refresh container around one list (swipe_list). Pulling the list down from its top
 * past a distance, or setRefreshing(true), starts the refresh: the callback's onRefresh is
 * called and a coloured bar shows until setRefreshing(false). The wrapped SwipeListView gets the
 * same callback for load-more.
 */
public class SwipeRefreshLayout extends ViewGroup {

    /** The single refresh callback of the support library's widget. */
    public interface OnRefreshListener {
        void onRefresh();
    }

    /**
     * Sizes in dp, turned into pixels in the constructor; at density 2 the trigger is 128 px and
     * the bar is 8 px tall.
     */
    private static final float TRIGGER_DP = 64f;
    private static final float BAR_DP = 4f;

    private OnRefreshListener listener;
    private boolean refreshing;
    /**
     * Default colours of the four bar segments; setColorScheme replaces them one by one.
     */
    private final int[] colors = {0xFF3A9CE8, 0xFF7CC7F6, 0xFF3A9CE8, 0xFF7CC7F6};
    private final Paint paint = new Paint();
    private final int touchSlop;
    private final float triggerDistance;
    private final float barHeight;
    private float downY;
    private float pullDistance;
    /**
     * Set once the finger has moved down past the touch slop; while it is true, the gesture
     * belongs to this layout.
     */
    private boolean dragging;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = TRIGGER_DP * density;
        barHeight = BAR_DP * density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
        // The list gets the callback only when it is already a child and the listener also
        // implements SwipeRefreshCallback; onViewAdded covers a list added later.
        SwipeListView list = getSwipeListView();
        if (list != null && listener instanceof SwipeRefreshCallback) {
            list.setSwipeRefreshCallback((SwipeRefreshCallback) listener, this);
        }
    }

    /** Colour resource ids of the four bar segments. */
    public void setColorScheme(int first, int second, int third, int fourth) {
        int[] ids = {first, second, third, fourth};
        for (int i = 0; i < ids.length; i++) {
            // A zero id keeps that segment's colour, so setColorScheme(a, 0, b, 0) changes only
            // the first and third segments.
            if (ids[i] != 0) {
                colors[i] = getResources().getColor(ids[i]);
            }
        }
        invalidate();
    }

    /** true starts a refresh (calls onRefresh) unless one runs; false ends it. */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so onRefresh runs once for each refresh
        // started.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Clears any leftover pull, so the bar draws at full width while refreshing and not at all
        // once the refresh ends.
        pullDistance = 0;
        invalidate();
        if (refreshing) {
            SwipeListView list = getSwipeListView();
            if (list != null) {
                // A running load-more is aborted, which calls onStopLoadMore, before onRefresh
                // starts.
                list.abortLoadMore();
            }
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** false ends a running load-more. */
    public void setLoadingMore(boolean loadingMore) {
        // Unlike abortLoadMore, this only sets the flag and the footer: true does not call
        // onLoadMore and false does not call onStopLoadMore.
        SwipeListView list = getSwipeListView();
        if (list != null) {
            list.setLoadingMore(loadingMore);
        }
    }

    SwipeListView getSwipeListView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof SwipeListView) {
                return (SwipeListView) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (listener != null) {
            // Hands a listener that was set before inflation finished to the list that has just
            // been inflated.
            setOnRefreshListener(listener);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SwipeListView && listener instanceof SwipeRefreshCallback) {
            ((SwipeListView) child).setSwipeRefreshCallback((SwipeRefreshCallback) listener, this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            // Each child gets the full inner area exactly and is laid out at the padding's
            // top-left, so children overlap.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    private boolean canChildScrollUp() {
        if (getChildCount() == 0) {
            return false;
        }
        View child = getChildAt(0);
        if (child instanceof AbsListView) {
            AbsListView list = (AbsListView) child;
            // An empty list counts as being at its top. Otherwise the list can scroll up when its
            // first visible row is past position 0 or its top lies above the top padding. Only the
            // first child is checked.
            return list.getChildCount() > 0 && (list.getFirstVisiblePosition() > 0
                    || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            // downY is refreshed on each event while a pull is not possible. Once the child
            // reaches its top, the pull counts from the last point seen, not from the original
            // touch.
            downY = ev.getY();
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only downward movement counts; an upward drag never takes the gesture from the
                // child.
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; returning true keeps the rest of the
                // gesture here.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from downY and clamped at 0, so moving above the starting point shows
                // no bar.
                pullDistance = Math.max(0, ev.getY() - downY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // With a 128 px trigger, releasing at 150 px starts the refresh, while releasing
                // at 100 px only makes the bar vanish.
                boolean start = pullDistance >= triggerDistance;
                pullDistance = 0;
                dragging = false;
                invalidate();
                if (start) {
                    setRefreshing(true);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                pullDistance = 0;
                dragging = false;
                invalidate();
                return true;
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // For example, a 64 px pull with a 128 px trigger gives a fraction of 0.5.
        float fraction = refreshing ? 1f : Math.min(1f, pullDistance / triggerDistance);
        if (fraction <= 0) {
            return;
        }
        // Four coloured segments growing from the centre with the pull; full while refreshing.
        float width = getWidth() * fraction;
        // At 1080 px wide and a fraction of 0.5, the bar is 540 px wide and starts at 270, giving
        // segments of 135 px.
        float left = (getWidth() - width) / 2f;
        float segment = width / colors.length;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(left + i * segment, getPaddingTop(), left + (i + 1) * segment,
                    getPaddingTop() + barHeight, paint);
        }
    }
}
