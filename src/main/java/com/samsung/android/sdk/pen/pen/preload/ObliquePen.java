/*
 * Connects a pen drawing engine implemented in native code to the SpenPenInterface plugin contract
 * through one native handle per instance, taken from native_init at field initialisation. Each
 * public method passes that handle with its arguments to the matching static native method. The
 * Java side holds only the target bitmap, stored by setBitmap, guarded against null and recycling
 * in draw and redrawPen, and cleared by onUnload. Native false results from drawing and most
 * setters become unchecked exceptions via SpenError, while setAdvancedSetting filters out empty
 * input before native code sees it.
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
import com.samsung.android.sdk.pen.util.SpenError;

import java.util.ArrayList;

public class ObliquePen
implements SpenPenInterface {
    /**
     * Drawing target used by setBitmap, getBitmap, draw, redrawPen and onUnload; null until a
     * bitmap is set, and nulled again on unload or when found recycled.
     */
    private Bitmap mBitmap;
    /**
     * Handle to the native pen state, fixed for the life of the instance and supplied as the first
     * argument to every native call.
     */
    public final int nativeObliquePen = ObliquePen.native_init();

    private static native ArrayList<Object> native_command(int nativePen, int command, ArrayList<Object> arguments);

    private static native boolean native_construct(int nativePen);

    private static native boolean native_draw(int nativePen, MotionEvent event, RectF rect, int toolType);

    private static native boolean native_end(int nativePen, MotionEvent event, RectF rect, int toolType);

    private static native void native_finalize(int nativePen);

    private static native String native_getAdvancedSetting(int nativePen);

    private static native int native_getColor(int nativePen);

    private static native float native_getMaxSettingValue(int nativePen);

    private static native float native_getMinSettingValue(int nativePen);

    private static native boolean native_getPenAttribute(int nativePen, int attribute);

    private static native boolean native_getProperty(int nativePen, Bundle bundle);

    private static native float native_getSize(int nativePen);

    private static native RectF native_getStrokeRect(int nativePen, PointF[] points, float[] pressures, int[] timestamps, float size, boolean curveEnabled, String advancedSetting);

    private static native int native_init();

    private static native boolean native_isCurveEnabled(int nativePen);

    private static native boolean native_move(int nativePen, MotionEvent event, RectF rect, int toolType);

    private static native void native_onLoad(int nativePen);

    private static native void native_onUnload(int nativePen);

    private static native boolean native_redraw(int nativePen, MotionEvent event, RectF rect, int toolType);

    private static native boolean native_setAdvancedSetting(int nativePen, String advancedSetting);

    private static native boolean native_setBitmap(int nativePen, Bitmap bitmap);

    private static native boolean native_setColor(int nativePen, int color);

    private static native boolean native_setCurveEnabled(int nativePen, boolean curveEnabled);

    private static native boolean native_setProperty(int nativePen, Bundle bundle);

    private static native boolean native_setReferenceBitmap(int nativePen, Bitmap bitmap);

    private static native boolean native_setSize(int nativePen, float size);

    private static native boolean native_start(int nativePen, MotionEvent event, RectF rect, int toolType);

    /**
     * A false result from native construction is discarded here, so no SpenError exception is
     * raised.
     */
    public void construct() {
        ObliquePen.native_construct(this.nativeObliquePen);
    }

    /**
     * Releases the native pen state on collection; super.finalize still runs through the finally
     * block if the native release throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            ObliquePen.native_finalize(this.nativeObliquePen);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void draw(MotionEvent motionEvent, RectF rectF) {
        Bitmap bitmap = this.mBitmap;
        if (bitmap == null) {
            return;
        }
        // A recycled bitmap cannot take drawing, so the field is nulled and later calls return at
        // the null check.
        if (bitmap.isRecycled()) {
            this.mBitmap = null;
            return;
        }
        // writing a pixel marks the bitmap as modified before the native pen draws into it
        this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
        // Sends the tool type of pointer index 0 only; a false result is rethrown as an unchecked
        // exception with the current SpenError code and this pen's toString.
        if (!ObliquePen.native_draw(this.nativeObliquePen, motionEvent, rectF, motionEvent.getToolType(0))) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public String getAdvancedSetting() {
        return ObliquePen.native_getAdvancedSetting(this.nativeObliquePen);
    }

    @Override
    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    @Override
    public int getColor() {
        return ObliquePen.native_getColor(this.nativeObliquePen);
    }

    @Override
    public float getMaxSettingValue() {
        return ObliquePen.native_getMaxSettingValue(this.nativeObliquePen);
    }

    @Override
    public float getMinSettingValue() {
        return ObliquePen.native_getMinSettingValue(this.nativeObliquePen);
    }

    @Override
    public int getNativeHandle() {
        return this.nativeObliquePen;
    }

    @Override
    public boolean getPenAttribute(int attribute) {
        return ObliquePen.native_getPenAttribute(this.nativeObliquePen, attribute);
    }

    @Override
    public String getPrivateKeyHint() {
        return null;
    }

    /**
     * The caller's Bundle is filled by native code and the boolean result is dropped, so failure
     * is silent.
     */
    @Override
    public void getProperty(Bundle bundle) {
        ObliquePen.native_getProperty(this.nativeObliquePen, bundle);
    }

    @Override
    public float getSize() {
        return ObliquePen.native_getSize(this.nativeObliquePen);
    }

    /**
     * Size, curve flag and advanced setting come from the arguments, not from this pen's current
     * settings.
     */
    @Override
    public RectF getStrokeRect(PointF[] points, float[] pressures, int[] timestamps, float size, boolean curveEnabled, String advancedSetting) {
        return ObliquePen.native_getStrokeRect(this.nativeObliquePen, points, pressures, timestamps, size, curveEnabled, advancedSetting);
    }

    @Override
    public void hideAdvancedSetting() {
    }

    @Override
    public boolean isCurveEnabled() {
        return ObliquePen.native_isCurveEnabled(this.nativeObliquePen);
    }

    @Override
    public void onLoad(Context context) {
        ObliquePen.native_onLoad(this.nativeObliquePen);
    }

    @Override
    public void onUnload() {
        // Clearing the field first makes draw and redrawPen no-ops until setBitmap is called
        // again.
        this.mBitmap = null;
        ObliquePen.native_onUnload(this.nativeObliquePen);
    }

    @Override
    public void redrawPen(MotionEvent motionEvent, RectF rectF) {
        // Same null and recycled guards as draw, then native redraw rather than native draw.
        Bitmap bitmap = this.mBitmap;
        if (bitmap == null) {
            return;
        }
        if (bitmap.isRecycled()) {
            this.mBitmap = null;
            return;
        }
        // writing a pixel marks the bitmap as modified before the native pen draws into it
        this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
        if (!ObliquePen.native_redraw(this.nativeObliquePen, motionEvent, rectF, motionEvent.getToolType(0))) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void setAdvancedSetting(String advancedSetting) {
        // Null, empty and separator-only strings return silently and keep the native setting
        // unchanged: ";;" splits to an empty array (trailing empty strings are dropped), so its
        // length is 0 and it returns, while ";a" splits to ["", "a"] and "a;b" to ["a", "b"], both
        // of length 2, so both reach native code.
        if (advancedSetting == null || advancedSetting.isEmpty() || advancedSetting.split(";").length == 0) {
            return;
        }
        // Only strings that passed the filter above get here; a native false still raises an
        // unchecked exception.
        if (!ObliquePen.native_setAdvancedSetting(this.nativeObliquePen, advancedSetting)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // Storing before the native call means null clears the target without a native call, and a
        // bitmap rejected by native code stays stored when the exception is thrown.
        this.mBitmap = bitmap;
        Bitmap currentBitmap = this.mBitmap;
        if (currentBitmap != null && !ObliquePen.native_setBitmap(this.nativeObliquePen, currentBitmap)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void setColor(int color) {
        if (!ObliquePen.native_setColor(this.nativeObliquePen, color)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void setCurveEnabled(boolean curveEnabled) {
        if (!ObliquePen.native_setCurveEnabled(this.nativeObliquePen, curveEnabled)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void setProperty(Bundle bundle) {
        // The native result is discarded, so an unaccepted Bundle raises nothing, unlike setColor,
        // setSize and setCurveEnabled.
        ObliquePen.native_setProperty(this.nativeObliquePen, bundle);
    }

    @Override
    public void setReferenceBitmap(Bitmap bitmap) {
    }

    @Override
    public void setSize(float size) {
        if (!ObliquePen.native_setSize(this.nativeObliquePen, size)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), this.toString());
        }
    }

    @Override
    public void showAdvancedSetting(Context context, SpenPenInterface.ChangeListener changeListener, ViewGroup viewGroup) {
    }

    @Override
    public boolean unlock(String key) {
        return true;
    }
}
