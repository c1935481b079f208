/*
 * Turns the point lists that a recognized shape generates into one container of pen strokes. Each
 * non-empty list becomes one stroke, styled through the base class and given the caller's curve
 * setting. When nothing is produced, the result is null.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.PointF;
import com.samsung.recognitionengine.PointFVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.VectorPointFVectors;

class NRRDefaultShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    public NRRDefaultShapeStrokesBuilder(NRRPenSettings settings, ShapeInfo shapeInfo) {
        super(settings, shapeInfo);
    }

    /**
     * Uses 100 as the point count passed to generatePoints, with curves enabled.
     */
    public SpenObjectBase buildLayoutObject() {
        return buildLayoutObject(100, true);
    }

    public SpenObjectBase buildLayoutObject(int pointCount) {
        return buildLayoutObject(pointCount, true);
    }

    /**
     * Returns either null or a container holding at least one stroke, never an empty container.
     * For example, RecognitionTask builds a line with pointCount 3 and curveEnabled false, while
     * other shapes reach here with 100 and true.
     */
    public SpenObjectBase buildLayoutObject(int pointCount, boolean curveEnabled) {
        VectorPointFVectors pointsForStrokes = mShapeInfo.generatePoints(pointCount);
        int vectorsCount = (int) pointsForStrokes.size();
        SpenObjectContainer container = null;
        if (vectorsCount != 0) {
            container = new SpenObjectContainer();
            for (int i = 0; i < vectorsCount; ++i) {
                PointFVector points = pointsForStrokes.get(i);
                int pointsCount = (int) points.size();
                // An empty point list is skipped rather than turned into a stroke with no points.
                if (pointsCount != 0) {
                    SpenObjectStroke stroke = new SpenObjectStroke();
                    for (int j = 0; j < pointsCount; ++j) {
                        PointF point = points.get(j);
                        addPointToStroke(stroke, point);
                    }
                    setStrokeStyle(stroke);
                    stroke.setCurveEnabled(curveEnabled);
                    container.appendObject(stroke);
                }
            }
            // Reached when every generated list was empty, so no stroke was appended.
            if (container.getObjectList().isEmpty()) {
                container = null;
            }
        }
        return container;
    }
}
