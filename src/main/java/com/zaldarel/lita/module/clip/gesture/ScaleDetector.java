/*
 * Reports a vertical two-finger drag to a ScaleListener through the change in the midpoint's y
 * between the baseline and the current event. Start, edge-skip and end follow the same flow as
 * rotation. The edge check here also rejects finger pairs that are not roughly horizontal. A move
 * is reported only when the midpoint moved more than half a pixel and the pressure ratio exceeds
 * 0.67, and the baseline advances only when the listener accepts.
 */
package com.zaldarel.lita.module.clip.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class ScaleDetector extends MultiTouchDetector {

    private final ScaleListener listener;
    private boolean skipScale;
    /**
     * Average y of pointers 0 and 1 in view coordinates for the baseline and current events; both
     * are zeroed in reset.
     */
    private float previousFocusY;
    private float currentFocusY;

    public ScaleDetector(Context context, ScaleListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void reset() {
        super.reset();
        skipScale = false;
        previousFocusY = 0;
        currentFocusY = 0;
    }

    @Override
    protected void handleStart(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                previousEvent = MotionEvent.obtain(event);
                eventTimeDelta = 0;
                updateEvents(event);
                skipScale = isEdgeTouch(event);

                if (!skipScale) {
                    inProgress = listener.onScaleBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (!skipScale) {
                    return;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (skipScale) {
                    // updateEvents reads pointer index 1, so one-finger moves skip it, and the
                    // angle test then reuses the last recorded vector.
                    if (event.getPointerCount() > 1) {
                        updateEvents(event);
                    }
                    skipScale = isEdgeTouch(event);

                    if (!skipScale) {
                        inProgress = listener.onScaleBegin(this);
                    }
                }
                break;
        }
    }

    /**
     * Example: baseline fingers at y 400 and 500 give 450, current fingers at 420 and 520 give
     * 470, so the delta is 20.
     */
    public float getFocusYDelta() {
        return currentFocusY - previousFocusY;
    }

    @Override
    protected void handleProgress(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                updateEvents(event);

                if (!skipScale) {
                    listener.onScaleEnd(this);
                }
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!skipScale) {
                    listener.onScaleEnd(this);
                }
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                updateEvents(event);

                final float pressureRatio = currentPressure / previousPressure;
                // Because the baseline is kept after a skipped step, small steps add up until the
                // midpoint has moved more than 0.5 pixels from it.
                final boolean moveOkay = Math.abs(getFocusYDelta()) > 0.5F;

                if (pressureRatio > 0.67F && moveOkay && listener.onScale(this)) {
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
        }
    }

    @Override
    protected void updateEvents(final MotionEvent event) {
        super.updateEvents(event);

        final MotionEvent previous = previousEvent;

        final float py0 = previous.getY(0);
        final float py1 = previous.getY(1);
        previousFocusY = (py0 + py1) / 2;

        final float y0 = event.getY(0);
        final float y1 = event.getY(1);
        currentFocusY = (y0 + y1) / 2;
    }

    /**
     * Returns true, meaning skip, when a finger is near an edge or the finger pair is not close to
     * horizontal.
     */
    @Override
    protected boolean isEdgeTouch(MotionEvent event) {
        boolean skipThisMove = true;

        if (super.isEdgeTouch(event) == false) {
            // Only a roughly horizontal pair of fingers is accepted
            final double currentAngle = Math.abs(Math.atan2(currentDeltaY, currentDeltaX));
            // Accepts absolute angles strictly between 0 and 0.35 rad, or strictly between 2.79
            // rad and π. Fingers at exactly the same y give 0 or π and are therefore skipped.
            skipThisMove = !(0.0 < currentAngle && currentAngle < 0.35f || 2.79f < currentAngle && currentAngle < Math.PI);
        }

        return skipThisMove;
    }
}
