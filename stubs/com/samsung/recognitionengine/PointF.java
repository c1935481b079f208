// Stand-in for the Samsung recognition engine (NRR), which can't be had here: a point of a gesture or shape.
package com.samsung.recognitionengine;

public class PointF {
    private final float mX;
    private final float mY;

    public PointF(float x, float y) {
        mX = x;
        mY = y;
    }

    public float getX() {
        return mX;
    }

    public float getY() {
        return mY;
    }
}
