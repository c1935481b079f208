/*
 * Loads the picture named by the image-path extra, reduced to the screen width, and shows it
 * through matrix, which every gesture edits in view coordinates. The first fit waits for layout
 * because the frame's size comes from ClipView; after that the move and scale listeners post
 * translations and scales onto the same matrix. On confirm, saveClip replays matrix onto an
 * offscreen bitmap, shifted and scaled so the frame fills it, writes a JPEG to the cache directory
 * and returns its path to the caller.
 */
package com.zaldarel.lita.module.clip;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.module.clip.gesture.MoveDetector;
import com.zaldarel.lita.module.clip.gesture.MoveListenerAdapter;
import com.zaldarel.lita.module.clip.gesture.ScaleDetector;
import com.zaldarel.lita.module.clip.gesture.ScaleListenerAdapter;
import com.zaldarel.lita.util.BitmapUtils;
import com.zaldarel.lita.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops a picture: the picture is moved (one or more fingers) and scaled (two level fingers
 * moved up or down) under a frame of aspectX:aspectY; "sure" writes the framed part, at most
 * outputX by outputY, to a new file whose path goes back as image-path, and the picture as data.
 */
public class ClipPictureActivity extends Activity implements OnClickListener, OnTouchListener {

    ImageView pictureView;
    ClipView clipView;
    Bitmap picture;
    /**
     * Maps picture pixels to view pixels; fitToFrame, both gesture listeners and saveClip all read
     * or change this one instance.
     */
    final Matrix matrix = new Matrix();
    int outputX;
    int outputY;
    MoveDetector moveDetector;
    ScaleDetector scaleDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clip_layout);
        Intent intent = getIntent();
        String path = intent.getStringExtra("image-path");
        // Defaults when the caller gives none: a 320 by 320 output and, below, a 1:1 frame.
        outputX = intent.getIntExtra("outputX", 320);
        outputY = intent.getIntExtra("outputY", 320);
        pictureView = (ImageView) findViewById(R.id.src_pic);
        clipView = (ClipView) findViewById(R.id.clipview);
        clipView.setAspect(intent.getIntExtra("aspectX", 1), intent.getIntExtra("aspectY", 1));
        findViewById(R.id.edit_pic_cancel_text).setOnClickListener(this);
        findViewById(R.id.edit_pic_sure_text).setOnClickListener(this);

        // GIFs are refused before any decode, and the activity ends without setting a result.
        if (path != null && path.toLowerCase().endsWith(".gif")) {
            Toast.makeText(this, R.string.gif_cannot_crop, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Decoded at a requested screenWidth by screenWidth; a missing path or a failed decode
        // ends the activity just below.
        picture = path == null ? null : BitmapUtils.decodeScaledBitmap(path, screenWidth, screenWidth);
        if (picture == null) {
            Toast.makeText(this, R.string.picture_load_fail_to_clip, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        pictureView.setScaleType(ImageView.ScaleType.MATRIX);
        pictureView.setImageBitmap(picture);
        moveDetector = new MoveDetector(this, new PictureMoveListener());
        scaleDetector = new ScaleDetector(this, new PictureScaleListener());
        clipView.setOnTouchListener(this);
        // getFrame reads clipView's size, which is zero before layout, so the first fit waits for
        // a global layout; the listener removes itself so later layouts do not undo the user's
        // moves.
        clipView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                clipView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fitToFrame();
            }
        });
    }

    /** Scales the picture to cover the frame and centres it there. */
    void fitToFrame() {
        RectF frame = clipView.getFrame();
        // The larger ratio makes the picture cover the whole frame. Example: a 900 by 900 frame
        // and a 1080 by 720 picture give max(0.83, 1.25) = 1.25, so 1350 by 900, then shifted so
        // its centre lands on the frame's centre.
        float scale = Math.max(frame.width() / picture.getWidth(), frame.height() / picture.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - picture.getWidth() * scale / 2,
                frame.centerY() - picture.getHeight() * scale / 2);
        pictureView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event; returning true keeps the rest of the gesture coming to
        // this listener.
        scaleDetector.onTouchEvent(event);
        moveDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.edit_pic_sure_text) {
            String path = saveClip();
            if (path == null) {
                Toast.makeText(this, R.string.picture_load_fail_to_clip, Toast.LENGTH_SHORT).show();
                setResult(RESULT_CANCELED);
            } else {
                // The result carries both the saved path and the saved file decoded again as a
                // bitmap under data.
                setResult(RESULT_OK, new Intent().putExtra("image-path", path).putExtra("data", BitmapFactory.decodeFile(path)));
            }
        } else {
            // Cancel ends with RESULT_CANCELED.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The framed part, fitted into outputX by outputY, written as JPEG; null when it fails. */
    String saveClip() {
        RectF frame = clipView.getFrame();
        // The smaller ratio fits the frame inside outputX by outputY while keeping its aspect.
        // Example: a 972 by 546.75 frame (16:9) with 320 by 320 gives min(0.329, 0.585), so the
        // clip is 320 by 180; Math.max keeps each side at least 1 pixel.
        float factor = Math.min(outputX / frame.width(), outputY / frame.height());
        int width = Math.max(1, Math.round(frame.width() * factor));
        int height = Math.max(1, Math.round(frame.height() * factor));
        Bitmap clip = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Copying matrix leaves the on-screen transform untouched; moving the frame's top-left to
        // the origin and then scaling by factor maps exactly the framed part onto the clip bitmap.
        Matrix toClip = new Matrix(matrix);
        toClip.postTranslate(-frame.left, -frame.top);
        toClip.postScale(factor, factor);
        new Canvas(clip).drawBitmap(picture, toClip, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Falls back to the internal cache when there is no external cache; the millisecond
        // timestamp gives each save its own file name.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        File file = new File(dir, "clip-" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            clip.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            Logger.logError("ClipPictureActivity", "save " + file + ": " + e);
            return null;
        } finally {
            // clip is recycled whatever the outcome, and an error on close is ignored without
            // changing the returned value.
            BitmapUtils.recycle(clip);
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The view lets go of the bitmap before it is recycled.
        pictureView.setImageBitmap(null);
        BitmapUtils.recycle(picture);
        super.onDestroy();
    }

    /** Each step moves the picture by the fingers' translation. */
    class PictureMoveListener extends MoveListenerAdapter {
        @Override
        public boolean onMove(MoveDetector detector) {
            PointF translation = detector.getTranslation();
            // postTranslate adds this step's shift on top of whatever scale and shift matrix
            // already holds.
            matrix.postTranslate(translation.x, translation.y);
            pictureView.setImageMatrix(matrix);
            return true;
        }
    }

    /** Fingers moving up enlarge the picture about the frame's centre, moving down shrink it. */
    class PictureScaleListener extends ScaleListenerAdapter {
        @Override
        public boolean onScale(ScaleDetector detector) {
            RectF frame = clipView.getFrame();
            // Example: with a frame 900 high, fingers moving 90 px up (delta -90) give 1.1, and 90
            // px down give 0.9. A drop of 0.9 frame heights or more in one step gives 0.1 or less
            // and leaves the matrix unchanged.
            float factor = 1 - detector.getFocusYDelta() / frame.height();
            if (factor <= 0.1f) {
                return false;
            }
            // Scaling about the frame's centre keeps the point under the middle of the frame in
            // place.
            matrix.postScale(factor, factor, frame.centerX(), frame.centerY());
            pictureView.setImageMatrix(matrix);
            return true;
        }
    }
}
