/*
 * Handles one recognition request. The constructor copies the points of each stroke object into
 * engine gesture vectors and keeps the strokes in a parallel list. run recognizes the gestures
 * under the plugin's lock and converts the result. For each recognized group, the first candidate
 * passes through NRRShapeBeautifier and adjustToAxis, then a builder chosen by shape type turns it
 * into a pen object. That object is styled with the pen name, size and color of one source stroke.
 * The list, or null when nothing was built, is posted to the main thread for the plugin's
 * listener.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.recognitionengine.PointFVector;
import com.samsung.recognitionengine.ShapeInfo;
import com.samsung.recognitionengine.ShapeInfoVector;
import com.samsung.recognitionengine.ShapeType;
import com.samsung.recognitionengine.SizeTVector;
import com.samsung.recognitionengine.VectorPointFVectors;
import com.samsung.recognitionengine.VectorShapeInfoVectors;

import java.util.ArrayList;
import java.util.List;

class RecognitionTask implements Runnable {

    /**
     * Holds one point vector per stroke object in input order, so gesture i and mStrokes entry i
     * come from the same object.
     */
    private final VectorPointFVectors mGestures;
    private final List<SpenObjectStroke> mStrokes = new ArrayList<>();
    final NRRShapeRecognitionPlugin plugin;
    final List<SpenObjectBase> mInput;

    RecognitionTask(NRRShapeRecognitionPlugin plugin,
             List<SpenObjectBase> in) {
        this.plugin = plugin;
        mInput = in;
        mGestures = new VectorPointFVectors();
        // Objects of other types are skipped, so gesture indexes count strokes only. With input
        // [stroke A, non-stroke object, stroke B], B is gesture 1.
        for (SpenObjectBase object : in) {
            // type 1: stroke objects
            if (object.getType() == 1) {
                SpenObjectStroke objectStroke = (SpenObjectStroke) object;
                PointFVector pfv = new PointFVector();
                for (PointF p : objectStroke.getPoints()) {
                    // Copies x and y from the Android PointF into the engine's own PointF type.
                    pfv.add(new com.samsung.recognitionengine.PointF(p.x, p.y));
                }
                this.mGestures.add(pfv);
                mStrokes.add(objectStroke);
            }
        }
    }

    /**
     * Unknown and hexagram shapes have their own builders. A line uses the default builder with 3
     * points and curves off. The listed polygon-like types use the simple builder. Every other
     * type, such as circle, ellipse, heart, moon or arc, uses the default builder with 100 points
     * and curves on. Any builder may return null.
     */
    private SpenObjectBase convertLayoutObject(NRRPenSettings penSettings, ShapeInfo shapeInfo) {
        Log.d(NRRShapeRecognitionPlugin.LOG_TAG, "convertLayoutObject: " + shapeInfo.shapeTypeToString());
        SpenObjectBase objectBase;
        ShapeType shapeType = shapeInfo.getShapeType();
        switch (shapeType) {
            case ShapeType_Unknown:
                objectBase = new NRRUnknownShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();
                break;
            case ShapeType_Hexagram:
                objectBase = new NRRHexagramShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();
                break;
            case ShapeType_Line:
                objectBase = new NRRDefaultShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject(3, false);
                break;

            case ShapeType_Pentagon:
            case ShapeType_Rect:
            case ShapeType_Star5:
            case ShapeType_Star6:
            case ShapeType_Cross:
            case ShapeType_Chevron:
            case ShapeType_Angle:
            case ShapeType_Square:
            case ShapeType_Triangle:
            case ShapeType_Diamond:
            case ShapeType_LShape:
            case ShapeType_Hexagon:
            case ShapeType_Heptagon:
            case ShapeType_LeftArrow:
            case ShapeType_Pentagram:
            case ShapeType_Parallelogram:
            case ShapeType_LeftRightArrow:
            case ShapeType_ConcaveArrow:
            case ShapeType_ConcaveFlag:
            case ShapeType_SandGlass:
            case ShapeType_Trapezium:
            case ShapeType_Triangle_RightAngled:
            case ShapeType_Triangle_Isosceles:
            case ShapeType_Triangle_Equilateral:
            case ShapeType_Triangle_RightAngled_Isosceles:
            case ShapeType_Isosceles_Trapezium:
            case ShapeType_RightAngled_Trapezium:
            case ShapeType_Star4:
            case ShapeType_Pentagon_Equilateral:
            case ShapeType_Elongated_Hexagon:
            case ShapeType_RightSquareBracket:
            case ShapeType_LeftSquareBracket:
                objectBase = new NRRSimpleShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();
                break;
            default:
                objectBase = new NRRDefaultShapeStrokesBuilder(penSettings, shapeInfo).buildLayoutObject();
        }
        return objectBase;
    }

    private List<SpenObjectBase> convertLayoutObjects(VectorShapeInfoVectors
                                                         shapeInfoVectors) {
        // Capacity is the number of groups, since each group adds at most one object.
        List<SpenObjectBase> result = new ArrayList<>((int) shapeInfoVectors.size());

        int size = (int) shapeInfoVectors.size();
        for (int i = 0; i < size; ++i) {
            ShapeInfoVector shapeInfoVector = shapeInfoVectors.get(i);
            int shapeInfoVectorSize = (int) shapeInfoVector.size();
            // only the first candidate of each group is used
            for (int j = 0; j < shapeInfoVectorSize && j < 1; ++j) {
                // The first gesture index of the candidate picks the source stroke, whose pen
                // name, size and color style the new shape.
                SizeTVector indexesVector =
                        plugin.mRecognizer.getIndexesOfGesturesForShapeInfo(shapeInfoVector.get(j));

                // The index refers to a position in mGestures and is read as a position in mStrokes.
                // The two lists are filled together, so they always agree.
                SpenObjectStroke objectStroke = mStrokes.get((int)indexesVector.get(0));
                NRRPenSettings penSettings = new NRRPenSettings(objectStroke.getPenName(),
                        objectStroke.getPenSize(), objectStroke.getColor());
                ShapeInfo shapeInfo = NRRShapeBeautifier.beautifyShape(shapeInfoVector.get(j));
                // The 15-degree argument is passed in radians, about 0.262.
                shapeInfo.adjustToAxis((float) Math.toRadians(15.0));
                SpenObjectBase geometry = convertLayoutObject(penSettings, shapeInfo);
                // A builder that produced nothing is skipped, so that group adds no object.
                if (null != geometry){
                    // Tags the object with its shape type name under the key "ShapeType".
                    geometry.setExtraDataString("ShapeType", shapeInfo.shapeTypeToString());
                    result.add(geometry);
                }
            }
        }

        // Returns null instead of an empty list, so the listener gets null when no group produced
        // an object.
        return result.isEmpty() ? null : result;
    }

    @Override
    public void run() {
        List<SpenObjectBase> result = null;
        // The lock is held through conversion as well as recognition, because convertLayoutObjects
        // also calls mRecognizer. It also makes onUnload's clearing of the recognizer wait for
        // this run.
        synchronized (plugin.mMutex) {
            long millis = SystemClock.uptimeMillis();
            VectorShapeInfoVectors recognize = plugin.mRecognizer.recognize(mGestures);
            millis = SystemClock.uptimeMillis() - millis;
            Log.d(NRRShapeRecognitionPlugin.LOG_TAG, "Recognition: elapsed time " + millis + " ms");
            result = convertLayoutObjects(recognize);
            // A final copy is needed so the anonymous Runnable can capture the result.
            final List<SpenObjectBase> finalResult = result;
            plugin.mUiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listener is read on the main thread at delivery time, so one replaced
                    // after the task was queued still receives the result.
                    if (null != plugin.mListener) {
                        plugin.mListener.onResult(finalResult);
                    }
                }
            });
        }
    }
}
