package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.recognitionengine.ShapeInfo;

/**
 * Straight-edged shapes (polygons, arrows, stars, brackets): one stroke through each outline's
 * points, with curves off so that corners stay sharp.
 */
class NRRSimpleShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    /** Points per outline; an edge keeps straight however it is sampled. */
    private static final int POINT_COUNT = 100;

    public NRRSimpleShapeStrokesBuilder(NRRPenSettings settings, ShapeInfo shapeInfo) {
        super(settings, shapeInfo);
    }

    @Override
    public SpenObjectBase buildLayoutObject() {
        return buildStrokes(mShapeInfo.generatePoints(POINT_COUNT), 1, false);
    }
}
