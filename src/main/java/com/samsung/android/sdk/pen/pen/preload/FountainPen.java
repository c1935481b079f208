/*
 * Wraps a native pen engine behind SpenPenInterface. The constructor gets an int handle from
 * native_init, and most methods pass that handle to a matching static native call. Native setters
 * that return false raise an unchecked exception built from SpenError.getError() and this object's
 * toString(). Java keeps only the target bitmap: setBitmap stores it before handing it to native
 * code, draw and redrawPen act only while a live bitmap is held, and onUnload clears it. construct
 * is a separate call on the same handle, and finalize releases the handle when the object is
 * collected.
 */
package com.samsung.android.sdk.pen.pen.preload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.samsung.android.sdk.pen.plugin.interfaces.SpenPenInterface;
import com.samsung.android.sdk.pen.plugin.interfaces.SpenPenInterface.ChangeListener;
import com.samsung.android.sdk.pen.util.SpenError;

import java.util.ArrayList;

public class FountainPen implements SpenPenInterface {
    private Bitmap mBitmap;
    /**
     * Handle from native_init, fixed for the object's lifetime so every native call addresses the
     * same engine instance; getNativeHandle hands it out unchanged.
     */
    public final int nativeFountainPen;

    private static native ArrayList<Object> native_command(int i, int i2, ArrayList<Object> arrayList);

    private static native boolean native_construct(int i);

    private static native boolean native_draw(int i, MotionEvent motionEvent, RectF rectF, int i2);

    private static native boolean native_end(int i, MotionEvent motionEvent, RectF rectF, int i2);

    private static native void native_finalize(int i);

    private static native String native_getAdvancedSetting(int i);

    private static native int native_getColor(int i);

    private static native float native_getMaxSettingValue(int i);

    private static native float native_getMinSettingValue(int i);

    private static native boolean native_getPenAttribute(int i, int i2);

    private static native boolean native_getProperty(int i, Bundle bundle);

    private static native float native_getSize(int i);

    private static native RectF native_getStrokeRect(int i, PointF[] pointFArr, float[] fArr, int[] iArr, float f, boolean z, String str);

    private static native int native_init();

    private static native boolean native_isCurveEnabled(int i);

    private static native boolean native_move(int i, MotionEvent motionEvent, RectF rectF, int i2);

    private static native void native_onLoad(int i);

    private static native void native_onUnload(int i);

    private static native boolean native_redraw(int i, MotionEvent motionEvent, RectF rectF, int i2);

    private static native boolean native_setAdvancedSetting(int i, String str);

    private static native boolean native_setBitmap(int i, Bitmap bitmap);

    private static native boolean native_setColor(int i, int i2);

    private static native boolean native_setCurveEnabled(int i, boolean z);

    private static native boolean native_setProperty(int i, Bundle bundle);

    private static native boolean native_setReferenceBitmap(int i, Bitmap bitmap);

    private static native boolean native_setSize(int i, float f);

    private static native boolean native_start(int i, MotionEvent motionEvent, RectF rectF, int i2);

    public FountainPen() {
        // The returned handle is stored without any check, so a failed init only shows up in later
        // native calls.
        this.nativeFountainPen = native_init();
    }

    public void construct() {
        // The boolean result of native_construct is dropped, so unlike the setters a failure here
        // raises nothing.
        native_construct(this.nativeFountainPen);
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block makes super.finalize run even if native_finalize throws.
        try {
            native_finalize(this.nativeFountainPen);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void onLoad(Context context) {
        native_onLoad(this.nativeFountainPen);
    }

    @Override
    public void onUnload() {
        // Clearing the bitmap first means getBitmap returns null and draw and redrawPen become
        // no-ops until setBitmap is called again.
        this.mBitmap = null;
        native_onUnload(this.nativeFountainPen);
    }

    @Override
    public boolean unlock(String key) {
        return true;
    }

    @Override
    public void setColor(int color) {
        // A false result from native code becomes an unchecked exception carrying the last
        // SpenError code; the same pattern guards setSize, setAdvancedSetting, setCurveEnabled and
        // setBitmap.
        if (!native_setColor(this.nativeFountainPen, color)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public int getColor() {
        return native_getColor(this.nativeFountainPen);
    }

    @Override
    public float getSize() {
        return native_getSize(this.nativeFountainPen);
    }

    @Override
    public void setSize(float width) {
        if (!native_setSize(this.nativeFountainPen, width)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public float getMaxSettingValue() {
        return native_getMaxSettingValue(this.nativeFountainPen);
    }

    @Override
    public float getMinSettingValue() {
        return native_getMinSettingValue(this.nativeFountainPen);
    }

    @Override
    public void setAdvancedSetting(String str) {
        if (!native_setAdvancedSetting(this.nativeFountainPen, str)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public String getAdvancedSetting() {
        return native_getAdvancedSetting(this.nativeFountainPen);
    }

    @Override
    public void showAdvancedSetting(Context context, SpenPenInterface.ChangeListener changeListener, ViewGroup viewGroup) {
    }

    @Override
    public void hideAdvancedSetting() {
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    @Override
    public void setCurveEnabled(boolean enabled) {
        if (!native_setCurveEnabled(this.nativeFountainPen, enabled)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public boolean isCurveEnabled() {
        return native_isCurveEnabled(this.nativeFountainPen);
    }

    @Override
    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // A null bitmap is stored but never passed to native code, so the Java field alone decides
        // whether drawing proceeds.
        this.mBitmap = bitmap;
        if (this.mBitmap != null && !native_setBitmap(this.nativeFountainPen, bitmap)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public void draw(MotionEvent event, RectF dirty) {
        // With no bitmap the stroke event is ignored silently. A recycled bitmap is dropped here,
        // so this call and later ones skip native drawing until a new bitmap is set.
        if (this.mBitmap != null) {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
            } else {
                // setPixel throws IllegalStateException on an immutable bitmap, so the failure
                // surfaces here before native code draws. The pixel keeps its value.
                this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
                // Only the tool type of pointer index 0 is passed, so every pointer in the event
                // is treated as that tool.
                if (!native_draw(this.nativeFountainPen, event, dirty, event.getToolType(0))) {
                    SpenError.ThrowUncheckedException(SpenError.getError(), toString());
                }
            }
        }
    }

    @Override
    public void redrawPen(MotionEvent event, RectF dirty) {
        if (this.mBitmap != null) {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
            } else {
                // Same write-back probe as in draw: an immutable bitmap throws here instead of
                // reaching native_redraw.
                this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
                if (!native_redraw(this.nativeFountainPen, event, dirty, event.getToolType(0))) {
                    SpenError.ThrowUncheckedException(SpenError.getError(), toString());
                }
            }
        }
    }

    @Override
    public RectF getStrokeRect(PointF[] pos, float[] pressure, int[] timeStamp, float scale, boolean end, String advancedSettingInfo) {
        // All arrays and the settings string go to native code unchecked; the Java side does not
        // compare array lengths.
        return native_getStrokeRect(this.nativeFountainPen, pos, pressure, timeStamp, scale, end, advancedSettingInfo);
    }

    @Override
    public boolean getPenAttribute(int attribute) {
        return native_getPenAttribute(this.nativeFountainPen, attribute);
    }

    @Override
    public void setReferenceBitmap(Bitmap rb) {
    }

    @Override
    public void setProperty(Bundle param) {
        // The native result is ignored, so a rejected property raises no exception here, and
        // getProperty behaves the same way.
        native_setProperty(this.nativeFountainPen, param);
    }

    @Override
    public void getProperty(Bundle outParam) {
        native_getProperty(this.nativeFountainPen, outParam);
    }

    @Override
    public int getNativeHandle() {
        return this.nativeFountainPen;
    }
}
