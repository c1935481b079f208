/*
 * Reports two-finger rotation to a RotateListener. A second finger going down resets state, copies
 * the event as the baseline, and starts the gesture unless a finger is near a screen edge. In that
 * case, later moves repeat the edge check and can start the gesture then. While the gesture runs,
 * each move refreshes the current event and advances the baseline only when the listener accepts.
 * Pointer up or cancel ends the gesture.
 */
package com.zaldarel.lita.module.clip.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotateDetector extends MultiTouchDetector {

    private final RotateListener listener;
    /**
     * True while the start was refused because of an edge touch; in that state onRotateEnd is not
     * called at the end.
     */
    private boolean skipRotation;

    public RotateDetector(Context context, RotateListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void reset() {
        super.reset();
        skipRotation = false;
    }

    @Override
    protected void handleStart(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_DOWN:
                reset();
                previousEvent = MotionEvent.obtain(event);
                eventTimeDelta = 0;
                updateEvents(event);
                // If the listener's onRotateBegin returns false, inProgress stays false and the
                // detector remains in the start phase.
                skipRotation = isEdgeTouch(event);

                if (!skipRotation) {
                    inProgress = listener.onRotateBegin(this);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                if (!skipRotation) {
                    return;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Only the edge check runs here, using this event's raw positions; the finger
                // vectors are not refreshed until the gesture is in progress.
                if (skipRotation) {
                    skipRotation = isEdgeTouch(event);

                    if (!skipRotation) {
                        inProgress = listener.onRotateBegin(this);
                    }
                }
                break;
        }
    }

    /**
     * Gives the angle in degrees from the current vector to the baseline vector. For example, a
     * baseline of (100,0) at 0° and a current vector of (0,100) at 90° give -90. The result is not
     * wrapped, so crossing ±180° can yield values such as 340.
     */
    public float getRotationAngle() {
        return (float) ((Math.atan2(previousDeltaY, previousDeltaX) - Math.atan2(currentDeltaY, currentDeltaX))
                * 180 / Math.PI);
    }

    @Override
    protected void handleProgress(final int action, final MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_POINTER_UP:
                // The vectors are refreshed before onRotateEnd so the listener reads the final
                // finger positions.
                updateEvents(event);

                if (!skipRotation) {
                    listener.onRotateEnd(this);
                }
                reset();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (!skipRotation) {
                    listener.onRotateEnd(this);
                }
                reset();
                break;

            case MotionEvent.ACTION_MOVE:
                updateEvents(event);

                // A move whose pressure ratio is 0.67 or less is dropped without advancing the
                // baseline.
                final float pressureRatio = currentPressure / previousPressure;

                if (pressureRatio > 0.67F && listener.onRotate(this)) {
                    previousEvent.recycle();
                    previousEvent = MotionEvent.obtain(event);
                }
                break;
        }
    }
}
