/*
 * Tracks a one-or-more-finger drag by comparing the average position of all pointers in the
 * current event with that of a stored baseline event, and reports the difference to a
 * MoveListener. ACTION_DOWN resets state and copies the event as the baseline. The next
 * ACTION_MOVE asks the listener whether to begin. Later moves recompute the translation through
 * updateEvents and replace the baseline only when the listener accepts. UP or CANCEL ends the
 * gesture and resets, so the translation is always measured from the last accepted event.
 */
package com.zaldarel.lita.module.clip.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveDetector extends TouchDetector {

    /**
     * Returned as the translation whenever the pointer count differs between the baseline and the
     * current event.
     */
    private static final PointF ZERO = new PointF();
    private final MoveListener listener;
    private PointF currentCenter;
    private PointF previousCenter;
    private PointF totalTranslation = new PointF();
    private PointF translation = new PointF();


    public MoveDetector(Context context, MoveListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Averages the view coordinates of every pointer in the event; for example, pointers at (0,0)
     * and (100,50) give a center of (50,25).
     */
    private PointF computeCenter(final MotionEvent e) {
        final int pointerCount = e.getPointerCount();
        float sumX = 0;
        float sumY = 0;

        for (int i = 0; i < pointerCount; i++) {
            final float x = e.getX(i);
            final float y = e.getY(i);
            sumX += x;
            sumY += y;
        }

        return new PointF(sumX / pointerCount, sumY / pointerCount);
    }

    @Override
    protected void handleStart(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                reset();
                previousEvent = MotionEvent.obtain(event);
                eventTimeDelta = 0;
                updateEvents(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // The first move only asks the listener to begin, and updateEvents is not called
                // here, so the first reported translation comes from the following move.
                inProgress = listener.onMoveBegin(this);
                break;
        }
    }

    public PointF getTranslation() {
        return translation;
    }

    @Override
    protected void handleProgress(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_MOVE:
                updateEvents(event);

                // A move whose pressure falls to 67% or less of the baseline pressure is not
                // reported, and the baseline stays in place.
                final float pressureRatio = currentPressure / previousPressure;

                // Only an accepted move advances the baseline; after a rejected move, the next
                // translation is still measured from the older event and so includes the rejected
                // step.
                if (pressureRatio > 0.67F && listener.onMove(this)) {
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onMoveEnd(this);
                reset();
                break;
        }
    }

    @Override
    protected void updateEvents(final MotionEvent event) {
        super.updateEvents(event);

        final MotionEvent previous = previousEvent;

        currentCenter = computeCenter(event);
        previousCenter = computeCenter(previous);

        // With different pointer counts, the two averages come from different finger sets, so the
        // step is forced to zero instead of jumping.
        final boolean mSkipNextMoveEvent = previous.getPointerCount() != event.getPointerCount();
        translation = mSkipNextMoveEvent ? ZERO : new PointF(currentCenter.x - previousCenter.x, currentCenter.y
                - previousCenter.y);

        // Adds each computed step, accepted or not, to the running total.
        totalTranslation.x += translation.x;
        totalTranslation.y += translation.y;
    }
}
