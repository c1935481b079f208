/*
 * Exercises the pen plug-ins and the shape recognition plug-in under Robolectric and prints what
 * they produce instead of asserting on it. Each of the four pens is loaded, set up, given a
 * four-event zigzag stroke on a fresh bitmap and unloaded, and its count of inked pixels is
 * printed. The recognizer then gets a nearly straight stroke and a nearly round one. Its result
 * arrives through a listener on the main looper, which the test keeps driving until the listener
 * has run.
 */
package com.samsung.android.sdk.pen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.pen.preload.FountainPen;
import com.samsung.android.sdk.pen.pen.preload.MontblancCalligraphyPen;
import com.samsung.android.sdk.pen.pen.preload.MontblancFountainPen;
import com.samsung.android.sdk.pen.pen.preload.ObliquePen;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenPenInterface;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenRecognitionInterface;
import com.samsung.android.sdk.pen.recognition.preload.NRRShapeRecognitionPlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Does the pen SDK's part as host: loads the native pen library, draws a stroke with each pen and
 * has the shape recognition plug-in recognize a straight stroke and a round one.
 * Run: mvn -q -B test -Dtest=PenExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PenExample {

    @Test
    public void run() throws Exception {
        // Loaded before any pen is created or drawn with.
        System.loadLibrary("SPenPreloadPens");
        for (SpenPenInterface pen : Arrays.asList(new FountainPen(), new ObliquePen(),
                new MontblancFountainPen(), new MontblancCalligraphyPen())) {
            pen.unlock(null);
            pen.onLoad(RuntimeEnvironment.getApplication());
            // A new ARGB_8888 bitmap starts fully transparent, so any pixel whose alpha is above 0
            // afterwards was inked by the pen.
            Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
            pen.setBitmap(bitmap);
            pen.setColor(Color.BLUE);
            pen.setSize(9);
            pen.setCurveEnabled(true);
            RectF dirty = new RectF();
            long t = SystemClock.uptimeMillis();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < actions.length; i++) {
                // The events land at (10,30), (43,45), (76,30) and (109,45), 10 ms apart, forming
                // a zigzag across the 120 by 60 bitmap.
                MotionEvent event = MotionEvent.obtain(t, t + 10 * i, actions[i], 10 + 33 * i, 30 + (i % 2) * 15, 0);
                pen.draw(event, dirty);
                event.recycle();
            }
            int inked = 0;
            for (int y = 0; y < bitmap.getHeight(); y++) {
                for (int x = 0; x < bitmap.getWidth(); x++) {
                    inked += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
                }
            }
            System.out.println(pen.getClass().getSimpleName() + ": size " + pen.getSize() + ", colour #"
                    + Integer.toHexString(pen.getColor()) + ", " + inked + " pixels inked in " + dirty.toShortString());
            pen.onUnload();
        }

        NRRShapeRecognitionPlugin recognition = new NRRShapeRecognitionPlugin();
        recognition.unlock("");
        recognition.onLoad(RuntimeEnvironment.getApplication());
        // Filled by the listener, with one entry for each result it receives.
        final List<List<SpenObjectBase>> results = new ArrayList<>();
        recognition.setResultListener(new SpenRecognitionInterface.ResultListener() {
            @Override
            public void onResult(List<SpenObjectBase> result) {
                results.add(result);
            }
        });
        SpenObjectStroke line = new SpenObjectStroke();
        SpenObjectStroke round = new SpenObjectStroke();
        // Each stroke gets 41 points. The line runs from (10,20) to (210,32). The ellipse, centred
        // at (150,150) with radii 60 and 58, closes on itself because i = 0 and i = 40 both give
        // (210,150). Each point has pressure 1 and timestamp i.
        for (int i = 0; i <= 40; i++) {
            line.addPoint(new PointF(10 + 5 * i, 20 + i * 0.3f), 1, i);
            double a = 2 * Math.PI * i / 40;
            round.addPoint(new PointF((float) (150 + 60 * Math.cos(a)), (float) (150 + 58 * Math.sin(a))), 1, i);
        }
        recognition.request(Arrays.<SpenObjectBase>asList(line, round));
        // The result is delivered through the main looper, so the loop keeps idling it until the
        // listener has added a list.
        while (results.isEmpty()) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first result is read. Each shape in it is taken as a container whose first
        // object is a stroke, which is printed with the shape's ShapeType extra data and its end
        // points.
        for (SpenObjectBase shape : results.get(0)) {
            SpenObjectStroke stroke = (SpenObjectStroke) ((SpenObjectContainer) shape).getObjectList().get(0);
            PointF[] points = stroke.getPoints();
            System.out.println("shape " + shape.getExtraDataString("ShapeType") + ": " + points.length
                    + " points from " + points[0] + " to " + points[points.length - 1]);
        }
        recognition.onUnload();
    }
}
