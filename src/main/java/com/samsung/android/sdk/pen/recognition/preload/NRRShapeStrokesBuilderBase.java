package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.PointF;
import com.samsung.recognitionengine.PointFVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.VectorPointFVectors;

/**
 * Builds the layout object (strokes in a container) that draws a recognized shape in the pen style
 * of the stroke it was recognized from.
 */
abstract class NRRShapeStrokesBuilderBase {

    /** Generated strokes carry full pressure. */
    private static final float PRESSURE = 1.0f;

    private final NRRPenSettings mSettings;
    protected final ShapeInfo mShapeInfo;
    private int mTimestamp;

    NRRShapeStrokesBuilderBase(NRRPenSettings settings, ShapeInfo shapeInfo) {
        mSettings = settings;
        mShapeInfo = shapeInfo;
    }

    /**
     * Returns null when the shape gives no strokes.
     */
    public abstract SpenObjectBase buildLayoutObject();

    protected void addPointToStroke(SpenObjectStroke stroke, PointF point) {
        stroke.addPoint(new android.graphics.PointF(point.getX(), point.getY()), PRESSURE, mTimestamp++);
    }

    protected void setStrokeStyle(SpenObjectStroke stroke) {
        stroke.setPenName(mSettings.mPenName);
        stroke.setPenSize(mSettings.mPenSize);
        stroke.setColor(mSettings.mColor);
    }

    /**
     * One stroke through each point list of at least minPoints points, all in one container; null
     * when no list has enough points.
     */
    protected SpenObjectBase buildStrokes(VectorPointFVectors pointLists, int minPoints, boolean curveEnabled) {
        SpenObjectContainer container = new SpenObjectContainer();
        for (int i = 0; i < (int) pointLists.size(); ++i) {
            PointFVector points = pointLists.get(i);
            if (points.size() < minPoints) {
                continue;
            }
            SpenObjectStroke stroke = new SpenObjectStroke();
            for (int j = 0; j < (int) points.size(); ++j) {
                addPointToStroke(stroke, points.get(j));
            }
            setStrokeStyle(stroke);
            stroke.setCurveEnabled(curveEnabled);
            container.appendObject(stroke);
        }
        return container.getObjectList().isEmpty() ? null : container;
    }
}
