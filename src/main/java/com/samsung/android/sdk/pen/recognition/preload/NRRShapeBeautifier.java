package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeType;

/**
 * Evens out a recognized shape before it is drawn: a circle gets one radius (the mean of the two
 * that were fitted), and an ellipse whose radii differ by less than ROUND_RATIO becomes a circle.
 * Other shapes are returned as they are.
 */
class NRRShapeBeautifier {

    private static final float ROUND_RATIO = 1.1f;

    static ShapeInfo beautifyShape(ShapeInfo shapeInfo) {
        ShapeType type = shapeInfo.getShapeType();
        if (type != ShapeType.ShapeType_Circle && type != ShapeType.ShapeType_Ellipse) {
            return shapeInfo;
        }
        float rx = shapeInfo.getRadiusX();
        float ry = shapeInfo.getRadiusY();
        if (type == ShapeType.ShapeType_Ellipse && Math.max(rx, ry) > ROUND_RATIO * Math.min(rx, ry)) {
            return shapeInfo;
        }
        float radius = (rx + ry) / 2;
        return new ShapeInfo(ShapeType.ShapeType_Circle, shapeInfo.getCenter(), radius, radius, 0);
    }
}
