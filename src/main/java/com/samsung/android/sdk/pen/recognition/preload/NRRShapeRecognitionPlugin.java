/*
 * Shape recognition plugin for the pen SDK recognition interface. onLoad loads the native library,
 * builds a ShapeRecognizer from a fixed list of shape types and creates a single-thread executor.
 * request then queues each non-empty object list there as a RecognitionTask. The recognizer is
 * set, cleared and used under mMutex, which each task also holds while it works. Results are
 * posted to the main thread for the listener given to setResultListener. onLoad must run before
 * request, and onUnload stops the executor and drops the recognizer.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenRecognitionInterface;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenRecognitionInterface.ResultListener;
import com.samsung.recognitionengine.ShapeRecognizer;
import com.samsung.recognitionengine.ShapeType;
import com.samsung.recognitionengine.ShapeTypeVector;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shape recognition based on NRR
 */
public class NRRShapeRecognitionPlugin implements SpenRecognitionInterface {

    /**
     * Package-visible so RecognitionTask logs under the same tag.
     */
    static final String LOG_TAG = NRRShapeRecognitionPlugin.class.getSimpleName();

    /**
     * Created in onLoad; because it has one thread, queued requests run one at a time in
     * submission order.
     */
    private ExecutorService mExecutor;

    /**
     * Bound to the main looper, so the listener is called on the main thread whichever thread ran
     * the task.
     */
    final Handler mUiHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because it is written by whichever thread calls setResultListener and read on the
     * main thread when a result is delivered.
     */
    volatile SpenRecognitionInterface.ResultListener mListener;
    ShapeRecognizer mRecognizer;
    /**
     * Guards mRecognizer: its creation, its clearing in onUnload, and its use for a whole
     * recognition run in RecognitionTask.
     */
    final Object mMutex = new Object();

    @Override
    public int getNativeHandle() {
        return 0;
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    @Override
    public void getProperty(Bundle bundle) {

    }

    @Override
    public void onLoad(Context context) {
        Log.e(LOG_TAG, "onLoad");

        synchronized (mMutex) {
            // If neither library load succeeds, initialize throws IllegalStateException, so
            // neither the recognizer nor the executor is created and request keeps rejecting
            // calls.
            NRRNativeInit.initialize();
            mRecognizer = new ShapeRecognizer(getAllowedShapes());
        }
        mExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * Lists 38 shape types for the recognizer's constructor; the reserve of 50 leaves spare
     * capacity, so these adds need no reallocation.
     */
    private static ShapeTypeVector getAllowedShapes() {
        ShapeTypeVector result = new ShapeTypeVector();
        result.reserve(50);

        result.add(ShapeType.ShapeType_Square);
        result.add(ShapeType.ShapeType_Rect);
        result.add(ShapeType.ShapeType_Circle);
        result.add(ShapeType.ShapeType_Ellipse);
        result.add(ShapeType.ShapeType_Triangle);
        result.add(ShapeType.ShapeType_Triangle_Equilateral);
        result.add(ShapeType.ShapeType_Triangle_Isosceles);
        result.add(ShapeType.ShapeType_Triangle_RightAngled);
        result.add(ShapeType.ShapeType_Triangle_RightAngled_Isosceles);
        result.add(ShapeType.ShapeType_Parallelogram);

        result.add(ShapeType.ShapeType_Trapezium);
        result.add(ShapeType.ShapeType_Isosceles_Trapezium);
        result.add(ShapeType.ShapeType_RightAngled_Trapezium);
        result.add(ShapeType.ShapeType_Pentagon);
        result.add(ShapeType.ShapeType_Hexagon);
        result.add(ShapeType.ShapeType_Elongated_Hexagon);
        result.add(ShapeType.ShapeType_Cross);
        result.add(ShapeType.ShapeType_Heart);
        result.add(ShapeType.ShapeType_Diamond);
        result.add(ShapeType.ShapeType_LeftArrow);
        result.add(ShapeType.ShapeType_LeftRightArrow);
        result.add(ShapeType.ShapeType_Moon);
        result.add(ShapeType.ShapeType_Chevron);
        result.add(ShapeType.ShapeType_Pentagon_Equilateral);
        result.add(ShapeType.ShapeType_LShape);
        result.add(ShapeType.ShapeType_ConcaveArrow);
        result.add(ShapeType.ShapeType_Pie);
        result.add(ShapeType.ShapeType_SandGlass);
        result.add(ShapeType.ShapeType_ConcaveFlag);
        result.add(ShapeType.ShapeType_Star4);
        result.add(ShapeType.ShapeType_Star5);
        result.add(ShapeType.ShapeType_Star6);
        result.add(ShapeType.ShapeType_Hexagram);
        result.add(ShapeType.ShapeType_Pentagram);
        result.add(ShapeType.ShapeType_FlowchartTerminator);

        result.add(ShapeType.ShapeType_Angle);
        // lines
        result.add(ShapeType.ShapeType_Arc);
        result.add(ShapeType.ShapeType_Line);

        return result;
    }

    @Override
    public void onUnload() {
        Log.e(LOG_TAG, "onUnload");

        // shutdownNow drops tasks still queued and interrupts the running one. A running task
        // holds mMutex, so clearing the recognizer below waits until that task finishes.
        mExecutor.shutdownNow();
        synchronized (mMutex) {
            mRecognizer = null;
        }
    }

    @Override
    public void request(List<SpenObjectBase> list) {
        // Both fields are set only by onLoad, so this rejects calls made before loading.
        if (null == mRecognizer || null == mExecutor) {
          throw new IllegalStateException("Plugin should be loaded first");
        }

        if (null == list) {
            throw new NullPointerException();
        }

        if (list.isEmpty()) {
            throw new IllegalArgumentException();
        }

        // The task's constructor runs here on the calling thread and copies the stroke points
        // then; only recognition and delivery happen on the executor.
        mExecutor.execute(new RecognitionTask(this, list));
    }

    @Override
    public void setProperty(Bundle bundle) {

    }

    @Override
    public void setResultListener(SpenRecognitionInterface.ResultListener resultListener) {
        // May be null; results produced while it is null are dropped on delivery.
        mListener = resultListener;
    }

    @Override
    public boolean unlock(String s) {
        return true;
    }
}
