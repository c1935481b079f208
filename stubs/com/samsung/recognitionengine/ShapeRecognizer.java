// Stand-in for the Samsung recognition engine (NRR), which can't be had here: tells a straight gesture (Line) from a closed round one (Circle, Ellipse); anything else is Unknown.
package com.samsung.recognitionengine;

import java.util.EnumSet;
import java.util.Set;

public class ShapeRecognizer {
    /** Largest distance off the chord, as a part of the chord, that still makes a line. */
    private static final double LINE_DEVIATION = 0.06;
    /** Largest gap between the ends, as a part of the path length, that still closes a shape. */
    private static final double CLOSED_GAP = 0.2;
    /** Largest departure of a point from the fitted ellipse, as a part of its radius. */
    private static final double ROUND_DEVIATION = 0.2;
    /** Largest ratio of the radii that still makes a circle. */
    private static final double CIRCLE_RATIO = 1.2;
    private static final int SECTORS = 12;

    private final Set<ShapeType> mAllowed = EnumSet.noneOf(ShapeType.class);

    public ShapeRecognizer(ShapeTypeVector allowedShapes) {
        for (int i = 0; i < allowedShapes.size(); i++) {
            mAllowed.add(allowedShapes.get(i));
        }
    }

    /** One group per gesture, holding the one shape it was taken for. */
    public VectorShapeInfoVectors recognize(VectorPointFVectors gestures) {
        VectorShapeInfoVectors result = new VectorShapeInfoVectors();
        for (int i = 0; i < gestures.size(); i++) {
            ShapeInfo info = recognize(gestures.get(i));
            info.mGestures = new long[]{i};
            ShapeInfoVector group = new ShapeInfoVector();
            group.add(info);
            result.add(group);
        }
        return result;
    }

    public SizeTVector getIndexesOfGesturesForShapeInfo(ShapeInfo shapeInfo) {
        return new SizeTVector(shapeInfo.mGestures.clone());
    }

    private ShapeInfo recognize(PointFVector gesture) {
        int n = (int) gesture.size();
        if (n < 3) {
            return new ShapeInfo(gesture);
        }
        PointF first = gesture.get(0);
        PointF last = gesture.get(n - 1);
        double length = 0;
        for (int i = 1; i < n; i++) {
            length += distance(gesture.get(i - 1), gesture.get(i));
        }
        double chord = distance(first, last);
        if (length == 0) {
            return new ShapeInfo(gesture);
        }
        if (mAllowed.contains(ShapeType.ShapeType_Line) && chord > 0) {
            double deviation = 0;
            for (int i = 0; i < n; i++) {
                PointF p = gesture.get(i);
                double cross = (last.getX() - first.getX()) * (p.getY() - first.getY())
                        - (last.getY() - first.getY()) * (p.getX() - first.getX());
                deviation = Math.max(deviation, Math.abs(cross) / chord);
            }
            if (deviation <= LINE_DEVIATION * chord) {
                return new ShapeInfo(first, last);
            }
        }
        if (chord <= CLOSED_GAP * length) {
            ShapeInfo round = fitRound(gesture);
            if (round != null && mAllowed.contains(round.getShapeType())) {
                return round;
            }
        }
        return new ShapeInfo(gesture);
    }

    /** Fits an ellipse on the gesture's principal axes; null when the points stray from it. */
    private static ShapeInfo fitRound(PointFVector gesture) {
        int n = (int) gesture.size();
        double mx = 0, my = 0;
        for (int i = 0; i < n; i++) {
            mx += gesture.get(i).getX();
            my += gesture.get(i).getY();
        }
        mx /= n;
        my /= n;
        double sxx = 0, syy = 0, sxy = 0;
        for (int i = 0; i < n; i++) {
            double dx = gesture.get(i).getX() - mx;
            double dy = gesture.get(i).getY() - my;
            sxx += dx * dx;
            syy += dy * dy;
            sxy += dx * dy;
        }
        double angle = 0.5 * Math.atan2(2 * sxy, sxx - syy);
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        double minU = Double.MAX_VALUE, maxU = -Double.MAX_VALUE, minV = Double.MAX_VALUE, maxV = -Double.MAX_VALUE;
        double[] us = new double[n];
        double[] vs = new double[n];
        for (int i = 0; i < n; i++) {
            double dx = gesture.get(i).getX() - mx;
            double dy = gesture.get(i).getY() - my;
            us[i] = dx * cos + dy * sin;
            vs[i] = -dx * sin + dy * cos;
            minU = Math.min(minU, us[i]);
            maxU = Math.max(maxU, us[i]);
            minV = Math.min(minV, vs[i]);
            maxV = Math.max(maxV, vs[i]);
        }
        double a = (maxU - minU) / 2;
        double b = (maxV - minV) / 2;
        if (a <= 0 || b <= 0) {
            return null;
        }
        double cu = (maxU + minU) / 2;
        double cv = (maxV + minV) / 2;
        boolean[] sectors = new boolean[SECTORS];
        for (int i = 0; i < n; i++) {
            double u = (us[i] - cu) / a;
            double v = (vs[i] - cv) / b;
            if (Math.abs(Math.hypot(u, v) - 1) > ROUND_DEVIATION) {
                return null;
            }
            double t = Math.atan2(v, u) + Math.PI;
            sectors[Math.min(SECTORS - 1, (int) (t / (2 * Math.PI) * SECTORS))] = true;
        }
        for (boolean covered : sectors) {
            if (!covered) {
                return null;
            }
        }
        PointF center = new PointF((float) (mx + cu * cos - cv * sin), (float) (my + cu * sin + cv * cos));
        ShapeType type = Math.max(a, b) / Math.min(a, b) <= CIRCLE_RATIO
                ? ShapeType.ShapeType_Circle : ShapeType.ShapeType_Ellipse;
        return new ShapeInfo(type, center, (float) a, (float) b, (float) angle);
    }

    private static double distance(PointF p, PointF q) {
        return Math.hypot(q.getX() - p.getX(), q.getY() - p.getY());
    }
}
