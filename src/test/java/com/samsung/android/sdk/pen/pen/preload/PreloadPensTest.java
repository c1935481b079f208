/*
 * Checks that each of the four pens keeps the colour, size, curve flag and advanced setting it is
 * given. It also checks that a straight red stroke drawn through three touch events inks the
 * bitmap along its path, leaves pixels well above the path untouched, and yields a dirty rectangle
 * that covers the path.
 */
package com.samsung.android.sdk.pen.pen.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.samsung.android.sdk.pen.plugin.interfaces.SpenPenInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloadPensTest {

    @Before
    public void loadNativePens() {
        // Runs before each test, so the library is loaded before any pen is built.
        System.loadLibrary("SPenPreloadPens");
    }

    /**
     * Returns fresh instances on every call.
     */
    private static List<SpenPenInterface> pens() {
        return Arrays.asList(new FountainPen(), new ObliquePen(), new MontblancFountainPen(), new MontblancCalligraphyPen());
    }

    @Test
    public void eachPenTakesItsSettingsAndDrawsAStrokeOntoItsBitmap() {
        for (SpenPenInterface pen : pens()) {
            pen.onLoad(RuntimeEnvironment.getApplication());
            Bitmap bitmap = Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888);
            pen.setBitmap(bitmap);
            pen.setColor(Color.RED);
            pen.setSize(8);
            pen.setCurveEnabled(true);
            pen.setAdvancedSetting("a;b");
            assertEquals(Color.RED, pen.getColor());
            assertEquals(8f, pen.getSize(), 0f);
            assertTrue(pen.isCurveEnabled());
            assertEquals("a;b", pen.getAdvancedSetting());

            RectF dirty = new RectF();
            int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
            for (int i = 0; i < actions.length; i++) {
                // The points are (10,30), (50,30) and (90,30), at times 0, 1 and 2 ms.
                MotionEvent event = MotionEvent.obtain(0, i, actions[i], 10 + 40 * i, 30, 0);
                pen.draw(event, dirty);
                event.recycle();
            }
            String name = pen.getClass().getSimpleName();
            // (50,30) lies on the path and must be exactly red; (50,5) is 25 px above a size 8
            // stroke and must stay transparent, that is 0.
            assertEquals(name, Color.RED, bitmap.getPixel(50, 30));
            assertEquals(name, 0, bitmap.getPixel(50, 5));
            assertTrue(name + " " + dirty, dirty.contains(50, 30) && dirty.contains(90, 30) && !dirty.contains(50, 5)); // the last segment's
            pen.onUnload();
        }
    }
}
