// Stand-in for the Samsung recognition engine (NRR), which can't be had here: a recognized shape and the points that draw it.
package com.samsung.recognitionengine;

public class ShapeInfo {
    private static final String PREFIX = "ShapeType_";

    private final ShapeType mType;
    /** Line: its two ends. Round shapes: centre, radii along their own axes and that axes' angle. */
    private PointF mStart;
    private PointF mEnd;
    private PointF mCenter;
    private float mRadiusX;
    private float mRadiusY;
    private float mAngle;
    /** Unknown: the gesture as drawn. */
    private PointFVector mPoints;
    /** The gestures (indexes into the recognized list) that make the shape. */
    long[] mGestures = new long[0];

    public ShapeInfo(ShapeType type, PointF center, float radiusX, float radiusY, float angle) {
        mType = type;
        mCenter = center;
        mRadiusX = radiusX;
        mRadiusY = radiusY;
        mAngle = angle;
    }

    ShapeInfo(PointF start, PointF end) {
        mType = ShapeType.ShapeType_Line;
        mStart = start;
        mEnd = end;
    }

    ShapeInfo(PointFVector points) {
        mType = ShapeType.ShapeType_Unknown;
        mPoints = points;
    }

    public ShapeType getShapeType() {
        return mType;
    }

    public String shapeTypeToString() {
        return mType.name().substring(PREFIX.length());
    }

    public PointF getCenter() {
        return mCenter;
    }

    public float getRadiusX() {
        return mRadiusX;
    }

    public float getRadiusY() {
        return mRadiusY;
    }

    /** One point list per stroke of the shape; a curve is sampled at pointCount points. */
    public VectorPointFVectors generatePoints(int pointCount) {
        VectorPointFVectors result = new VectorPointFVectors();
        PointFVector points = new PointFVector();
        switch (mType) {
            case ShapeType_Line:
                int n = Math.max(pointCount, 2);
                for (int i = 0; i < n; i++) {
                    float t = i / (float) (n - 1);
                    points.add(new PointF(mStart.getX() + t * (mEnd.getX() - mStart.getX()),
                            mStart.getY() + t * (mEnd.getY() - mStart.getY())));
                }
                break;
            case ShapeType_Circle:
            case ShapeType_Ellipse:
                int m = Math.max(pointCount, 4);
                double cos = Math.cos(mAngle);
                double sin = Math.sin(mAngle);
                // the last point repeats the first, closing the outline
                for (int i = 0; i < m; i++) {
                    double t = 2 * Math.PI * i / (m - 1);
                    double u = mRadiusX * Math.cos(t);
                    double v = mRadiusY * Math.sin(t);
                    points.add(new PointF((float) (mCenter.getX() + u * cos - v * sin),
                            (float) (mCenter.getY() + u * sin + v * cos)));
                }
                break;
            case ShapeType_Unknown:
                points = mPoints;
                break;
            default:
                break;
        }
        if (points.size() > 0) {
            result.add(points);
        }
        return result;
    }

    /** Turns the shape onto the nearest axis when it lies within maxAngle (radians) of it. */
    public void adjustToAxis(float maxAngle) {
        if (mType == ShapeType.ShapeType_Line) {
            double angle = Math.atan2(mEnd.getY() - mStart.getY(), mEnd.getX() - mStart.getX());
            double turn = nearestAxis(angle) - angle;
            if (Math.abs(turn) <= maxAngle) {
                float cx = (mStart.getX() + mEnd.getX()) / 2;
                float cy = (mStart.getY() + mEnd.getY()) / 2;
                mStart = rotate(mStart, cx, cy, turn);
                mEnd = rotate(mEnd, cx, cy, turn);
            }
        } else if (mType == ShapeType.ShapeType_Circle || mType == ShapeType.ShapeType_Ellipse) {
            double turn = nearestAxis(mAngle) - mAngle;
            if (Math.abs(turn) <= maxAngle) {
                mAngle += (float) turn;
            }
        }
    }

    private static double nearestAxis(double angle) {
        double quarter = Math.PI / 2;
        return Math.round(angle / quarter) * quarter;
    }

    private static PointF rotate(PointF p, float cx, float cy, double turn) {
        double dx = p.getX() - cx;
        double dy = p.getY() - cy;
        return new PointF((float) (cx + dx * Math.cos(turn) - dy * Math.sin(turn)),
                (float) (cy + dx * Math.sin(turn) + dy * Math.cos(turn)));
    }
}
