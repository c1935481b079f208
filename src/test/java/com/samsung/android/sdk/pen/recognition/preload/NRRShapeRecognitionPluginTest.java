/*
 * Exercises the shape-recognition plugin under Robolectric. A request before onLoad is expected to
 * throw IllegalStateException, a null list NullPointerException and an empty list
 * IllegalArgumentException. A loaded plugin given one nearly straight stroke and one near-round
 * stroke is expected to report a Line and a Circle through its result listener. The test waits for
 * that listener by polling while idling the main looper. Every test that calls onLoad also calls
 * onUnload.
 */
package com.samsung.android.sdk.pen.recognition.preload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Looper;

import com.samsung.android.sdk.pen.document.SpenObjectBase;
import com.samsung.android.sdk.pen.document.SpenObjectContainer;
import com.samsung.android.sdk.pen.document.SpenObjectStroke;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenRecognitionInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NRRShapeRecognitionPluginTest {

    /**
     * JUnit builds a new test instance for each test method, so each test starts with an unloaded
     * plugin.
     */
    private final NRRShapeRecognitionPlugin plugin = new NRRShapeRecognitionPlugin();

    @Test(expected = IllegalStateException.class)
    public void aRequestBeforeOnLoadIsRefused() {
        // onLoad has not been called, so the load-state check is expected to refuse this request.
        plugin.request(Collections.<SpenObjectBase>singletonList(new SpenObjectStroke()));
    }

    @Test
    public void nullAndEmptyListsAreRefused() {
        // The plugin is loaded first so that the refusals below come from the argument checks and
        // not from the load-state check.
        plugin.onLoad(RuntimeEnvironment.getApplication());
        try {
            plugin.request(null);
            // This is reached only if the null list was accepted; an AssertionError is not caught
            // by the NullPointerException handler, so the test fails.
            throw new AssertionError("null taken");
        } catch (NullPointerException expected) {
        }
        try {
            plugin.request(new ArrayList<SpenObjectBase>());
            throw new AssertionError("empty list taken");
        } catch (IllegalArgumentException expected) {
        }
        plugin.onUnload();
    }

    @Test
    public void aStraightStrokeIsALineAndARoundOneACircle() throws Exception {
        plugin.onLoad(RuntimeEnvironment.getApplication());
        final List<List<SpenObjectBase>> results = new ArrayList<>();
        plugin.setResultListener(new SpenRecognitionInterface.ResultListener() {
            @Override
            public void onResult(List<SpenObjectBase> result) {
                results.add(result);
            }
        });
        SpenObjectStroke line = stroke();
        SpenObjectStroke round = stroke();
        // Each stroke gets 31 points, i from 0 to 30. The line runs x 10 to 190 and y 40 to 52, a
        // rise of 12 over 180, about 3.8 degrees off the horizontal axis. The round stroke makes a
        // full turn with radii 50 and 47, so its last point lands on its first.
        for (int i = 0; i <= 30; i++) {
            line.addPoint(new PointF(10 + 6 * i, 40 + i * 0.4f), 1, i);
            double a = 2 * Math.PI * i / 30;
            round.addPoint(new PointF((float) (100 + 50 * Math.cos(a)), (float) (100 + 47 * Math.sin(a))), 1, i);
        }
        // Both strokes go in one request, and the results are expected in the same order: the line
        // first, then the circle.
        plugin.request(Arrays.<SpenObjectBase>asList(line, round));
        // This waits at most 500 rounds of 10 ms, about 5 seconds. Idling the main looper lets a
        // posted result callback run; if none arrives, results.get(0) below throws.
        for (int wait = 0; results.isEmpty() && wait < 500; wait++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        plugin.onUnload();

        List<SpenObjectBase> shapes = results.get(0);
        assertEquals(2, shapes.size());
        assertEquals("Line", shapes.get(0).getExtraDataString("ShapeType"));
        assertEquals("Circle", shapes.get(1).getExtraDataString("ShapeType"));
        // Each recognized shape is expected to be a container whose first object is the built
        // stroke, with 3 points and the source stroke's color and pen name.
        SpenObjectStroke built = (SpenObjectStroke) ((SpenObjectContainer) shapes.get(0)).getObjectList().get(0);
        assertEquals(3, built.getPoints().length);
        assertEquals(Color.GREEN, built.getColor());
        assertEquals("pen", built.getPenName());
        // within 15 degrees of the axis, the line is laid on it
        assertEquals(built.getPoints()[0].y, built.getPoints()[2].y, 0.01f);
    }

    /**
     * The pen name "pen" and Color.GREEN set here are the values that the built stroke is checked
     * against.
     */
    private static SpenObjectStroke stroke() {
        SpenObjectStroke stroke = new SpenObjectStroke();
        stroke.setPenName("pen");
        stroke.setPenSize(4);
        stroke.setColor(Color.GREEN);
        return stroke;
    }
}
