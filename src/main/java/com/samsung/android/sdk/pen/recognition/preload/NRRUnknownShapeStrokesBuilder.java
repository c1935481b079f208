package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.recognitionengine.ShapeInfo;

/**
 * A gesture that is no known shape comes back as drawn: one curved stroke through each of its
 * point lists, in the style of the stroke it came from.
 */
class NRRUnknownShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    public NRRUnknownShapeStrokesBuilder(NRRPenSettings settings, ShapeInfo shapeInfo) {
        super(settings, shapeInfo);
    }

    @Override
    public SpenObjectBase buildLayoutObject() {
        // An unknown shape holds the gesture's own points, whatever count is asked for.
        return buildStrokes(mShapeInfo.generatePoints(0), 2, true);
    }
}
