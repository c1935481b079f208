// Stand-in for the Samsung S Pen SDK, which can't be had here: a pen stroke (its points and pen style).
package com.samsung.android.sdk.pen.document;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class SpenObjectStroke extends SpenObjectBase {
    private final List<PointF> mPoints = new ArrayList<>();
    private String mPenName;
    private float mPenSize;
    private int mColor;
    private boolean mCurveEnabled;

    public SpenObjectStroke() {
        super(TYPE_STROKE);
    }

    /** Pressure and time are not kept: nothing here reads them. */
    public void addPoint(PointF point, float pressure, int timestamp) {
        mPoints.add(new PointF(point.x, point.y));
    }

    public PointF[] getPoints() {
        return mPoints.toArray(new PointF[0]);
    }

    public String getPenName() {
        return mPenName;
    }

    public void setPenName(String penName) {
        mPenName = penName;
    }

    public float getPenSize() {
        return mPenSize;
    }

    public void setPenSize(float penSize) {
        mPenSize = penSize;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public void setCurveEnabled(boolean curveEnabled) {
        mCurveEnabled = curveEnabled;
    }
}
