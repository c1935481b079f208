package com.samsung.android.sdk.pen.recognition.preload;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.recognitionengine.PointF;
import com.samsung.recognitionengine.PointFVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.VectorPointFVectors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A hexagram is drawn as the two triangles it is made of: its six tips, the outline points farthest
 * from its centre, taken in turn around the centre, alternately make up each triangle.
 */
class NRRHexagramShapeStrokesBuilder extends NRRShapeStrokesBuilderBase {

    private static final int POINT_COUNT = 100;
    private static final int TIPS = 6;

    public NRRHexagramShapeStrokesBuilder(NRRPenSettings settings, ShapeInfo shapeInfo) {
        super(settings, shapeInfo);
    }

    @Override
    public SpenObjectBase buildLayoutObject() {
        VectorPointFVectors outlines = mShapeInfo.generatePoints(POINT_COUNT);
        List<PointF> outline = new ArrayList<>();
        for (int i = 0; i < (int) outlines.size(); ++i) {
            PointFVector points = outlines.get(i);
            for (int j = 0; j < (int) points.size(); ++j) {
                outline.add(points.get(j));
            }
        }
        List<PointF> tips = findTips(outline);
        if (tips.size() < TIPS) {
            return null;
        }
        VectorPointFVectors triangles = new VectorPointFVectors();
        for (int first = 0; first < 2; ++first) {
            PointFVector triangle = new PointFVector();
            for (int k = 0; k <= 3; ++k) {
                // back to the first tip to close the triangle
                triangle.add(tips.get((first + 2 * k) % TIPS));
            }
            triangles.add(triangle);
        }
        return buildStrokes(triangles, 1, false);
    }

    /** The six points of local greatest distance from the centre, sorted by angle. */
    private static List<PointF> findTips(List<PointF> outline) {
        List<PointF> tips = new ArrayList<>();
        if (outline.size() < TIPS) {
            return tips;
        }
        float cx = 0;
        float cy = 0;
        for (PointF p : outline) {
            cx += p.getX();
            cy += p.getY();
        }
        final float centerX = cx / outline.size();
        final float centerY = cy / outline.size();
        // Each tip is the farthest point in its sixth of the turn around the centre; the sixths
        // are centred on the farthest point of all, which is a tip.
        PointF outermost = outline.get(0);
        for (PointF p : outline) {
            if (Math.hypot(p.getX() - centerX, p.getY() - centerY)
                    > Math.hypot(outermost.getX() - centerX, outermost.getY() - centerY)) {
                outermost = p;
            }
        }
        PointF[] farthest = new PointF[TIPS];
        double[] distance = new double[TIPS];
        double start = angle(outermost, centerX, centerY) - Math.PI / TIPS;
        for (PointF p : outline) {
            double turn = angle(p, centerX, centerY) - start;
            turn = (turn % (2 * Math.PI) + 2 * Math.PI) % (2 * Math.PI);
            int sector = Math.min(TIPS - 1, (int) (turn / (2 * Math.PI / TIPS)));
            double d = Math.hypot(p.getX() - centerX, p.getY() - centerY);
            if (farthest[sector] == null || d > distance[sector]) {
                farthest[sector] = p;
                distance[sector] = d;
            }
        }
        for (PointF p : farthest) {
            if (p != null) {
                tips.add(p);
            }
        }
        Collections.sort(tips, new Comparator<PointF>() {
            @Override
            public int compare(PointF a, PointF b) {
                return Double.compare(angle(a, centerX, centerY), angle(b, centerX, centerY));
            }
        });
        return tips;
    }

    private static double angle(PointF p, float cx, float cy) {
        return Math.atan2(p.getY() - cy, p.getX() - cx);
    }
}
