/*
 * Base for the gesture detectors. onTouchEvent masks the action and routes it to handleStart until
 * a subclass sets inProgress, then to handleProgress. The class owns copied baseline and current
 * events, recycling them in reset and in updateEvents, and derives the elapsed time and the
 * pressures from that pair.
 */
package com.zaldarel.lita.module.clip.gesture;

import android.content.Context;
import android.view.MotionEvent;

public abstract class TouchDetector {

    protected final Context context;
    /**
     * The baseline event that subclasses compare against; it must be set before updateEvents is
     * called because updateEvents dereferences it.
     */
    protected MotionEvent previousEvent;
    protected MotionEvent currentEvent;
    protected boolean inProgress;
    protected long eventTimeDelta;
    protected float previousPressure;
    protected float currentPressure;

    public TouchDetector(Context context) {
        this.context = context;
    }

    protected void reset() {
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }

        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        inProgress = false;
    }

    protected abstract void handleStart(final int action, final MotionEvent event);

    public boolean onTouchEvent(final MotionEvent event) {
        // Masking removes the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match for any finger.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        if (!inProgress) {
            handleStart(action, event);
        } else {
            handleProgress(action, event);
        }

        // The event is always reported as consumed, whatever the phase did with it.
        return true;
    }

    protected abstract void handleProgress(final int action, final MotionEvent event);

    /**
     * Replaces the current copy, recycling the old one first, then derives the time gap and
     * pressures against the baseline.
     */
    protected void updateEvents(final MotionEvent event) {
        final MotionEvent previous = previousEvent;

        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }

        currentEvent = MotionEvent.obtain(event);

        eventTimeDelta = event.getEventTime() - previous.getEventTime();

        // For ACTION_MOVE the action index is 0, so these are the first pointer's pressures.
        currentPressure = event.getPressure(event.getActionIndex());
        previousPressure = previous.getPressure(previous.getActionIndex());
    }
}
