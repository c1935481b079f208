/*
 * Base for two-finger detectors. updateEvents records the vector from pointer 0 to pointer 1 in
 * both the baseline and the current event, and subclasses turn these vectors into angles or focus
 * changes. isEdgeTouch reports whether either finger lies within the system edge slop of the
 * display borders, using screen coordinates. Both events handed to updateEvents must hold at least
 * two pointers, because indices 0 and 1 are read directly.
 */
package com.zaldarel.lita.module.clip.gesture;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class MultiTouchDetector extends TouchDetector {

    /**
     * Converts a pointer's view x to screen x by adding the primary pointer's raw-minus-view
     * offset; for example, raw 300, view 100 and pointer 1 at 150 give 350. Returns 0 for an index
     * past the pointer count.
     */
    protected static float getPointerX(MotionEvent event, int index) {
        float d = event.getRawX() - event.getX();

        if (index < event.getPointerCount()) {
            return event.getX(index) + d;
        }

        return 0.0f;
    }

    protected static float getPointerY(MotionEvent event, int index) {
        float d = event.getRawY() - event.getY();

        if (index < event.getPointerCount()) {
            return event.getY(index) + d;
        }

        return 0.0f;
    }

    /**
     * Edge margin in pixels, scaled for the screen density by ViewConfiguration.
     */
    private final float edgeSlop;
    private float maxX;
    private float maxY;
    protected float previousDeltaX;
    protected float previousDeltaY;
    protected float currentDeltaX;
    protected float currentDeltaY;

    private float lastFocusX;
    private float lastFocusY;

    public MultiTouchDetector(Context context) {
        super(context);

        final ViewConfiguration vc = ViewConfiguration.get(context);
        edgeSlop = vc.getScaledEdgeSlop();
    }

    @Override
    protected void updateEvents(final MotionEvent event) {
        super.updateEvents(event);
        final MotionEvent previous = previousEvent;

        lastFocusX = -1;
        lastFocusY = -1;

        // The baseline vector from finger 0 to finger 1; for example, fingers at (100,200) and
        // (300,200) give (200,0).
        final float px0 = previous.getX(0);
        final float py0 = previous.getY(0);
        final float px1 = previous.getX(1);
        final float py1 = previous.getY(1);
        final float pvx = px1 - px0;
        final float pvy = py1 - py0;
        previousDeltaX = pvx;
        previousDeltaY = pvy;

        final float cx0 = event.getX(0);
        final float cy0 = event.getY(0);
        final float cx1 = event.getX(1);
        final float cy1 = event.getY(1);
        final float cvx = cx1 - cx0;
        final float cvy = cy1 - cy0;
        currentDeltaX = cvx;
        currentDeltaY = cvy;
    }

    /**
     * The limits are recomputed from the current display metrics on every call, so a change in
     * screen size is seen at once.
     */
    protected boolean isEdgeTouch(final MotionEvent e) {
        final Resources res = context.getResources();
        final DisplayMetrics metrics = res.getDisplayMetrics();

        maxX = metrics.widthPixels - edgeSlop;
        maxY = metrics.heightPixels - edgeSlop;

        final float edgeSlop = this.edgeSlop;
        final float maxX = this.maxX;
        final float maxY = this.maxY;

        final float x0 = e.getRawX();
        final float y0 = e.getRawY();
        // With only one pointer, these return 0. With a positive slop, 0 is below edgeSlop, so a
        // single-finger event always counts as an edge touch.
        final float x1 = getPointerX(e, 1);
        final float y1 = getPointerY(e, 1);

        // Example: width 1080 and slop 24 give maxX 1056, so a finger at x 10 or x 1060 is near
        // the edge.
        final boolean p0sensitive = x0 < edgeSlop || y0 < edgeSlop || x0 > maxX || y0 > maxY;
        final boolean p1sensitive = x1 < edgeSlop || y1 < edgeSlop || x1 > maxX || y1 > maxY;

        // The result is true exactly when at least one finger is near an edge.
        boolean result = true;
        if (p0sensitive == true || p1sensitive == true) {
            result = true;
            if (p0sensitive == true || p1sensitive == true) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }
}
