/*
 * Round-trips a picture through the crop screen. A two-colour PNG is written to the cache dir and
 * the crop activity gets it with a 3:2 aspect and a 320 x 320 output bound. A synthetic drag then
 * moves the picture, and the confirm tap must return RESULT_OK with the path of the cropped file.
 * The decoded crop is checked for its size and for the colour at its centre, which shows which
 * part of the picture ended up under the frame.
 */
package com.zaldarel.lita.module.clip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.zaldarel.lita.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipPictureActivityTest {

    @Test
    public void draggingThePictureRightCropsItsLeftHalf() throws Exception {
        // a picture red on the left half and blue on the right
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, Color.RED);
            }
        }
        Application app = org.robolectric.RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "source.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the extras ImageSelectActivity sends
        Intent intent = new Intent(app, ClipPictureActivity.class).putExtra("image-path", source.getPath())
                .putExtra("aspectX", 3).putExtra("aspectY", 2).putExtra("outputX", 320).putExtra("outputY", 320);
        // visible() attaches the window, so the views are laid out and the frame has a real height
        // whose middle the drag can use.
        Activity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        View frame = activity.findViewById(R.id.clipview);
        long t = SystemClock.uptimeMillis();
        float y = frame.getHeight() / 2f;
        // The drag starts at x = 10 and moves in 10-pixel steps to x = 130, 120 pixels to the
        // right in all. Each MOVE carries a slightly later event time.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int x = 20; x <= 130; x += 10) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 130, y, 0));
        activity.findViewById(R.id.edit_pic_sure_text).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        String path = shadow.getResultIntent().getStringExtra("image-path");
        Bitmap clip = BitmapFactory.decodeFile(path);
        // the 3:2 frame fitted into 320 x 320
        assertEquals(320, clip.getWidth());
        // A 3:2 frame fitted into 320 x 320 is limited by its width: it is 320 wide and 320 * 2 /
        // 3 = 213.3, kept as 213, high.
        assertEquals(213, clip.getHeight());
        int centre = clip.getPixel(160, 106);
        // Thresholds rather than an exact RED leave room for smoothing from scaling. A red centre
        // shows that the left half slid under the frame.
        assertTrue("centre " + Integer.toHexString(centre), Color.red(centre) > 200 && Color.blue(centre) < 60);
        assertTrue(activity.isFinishing());
    }
}
