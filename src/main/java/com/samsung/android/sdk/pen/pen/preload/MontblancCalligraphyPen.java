/*
 * Wraps a native calligraphy pen engine behind SpenPenInterface. It is built like the fountain
 * pen: an int handle from native_init is passed to a static native call for each operation, and
 * native setter failures become unchecked exceptions through SpenError. The only bitmap state is
 * kept in Java, and it gates draw and redrawPen and is cleared on unload. setAdvancedSetting is
 * the one place with extra input handling: it skips native code for empty input instead of
 * reporting failure. construct is a separate call on the same handle, and finalize releases it on
 * collection.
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

public class MontblancCalligraphyPen implements SpenPenInterface {
    private Bitmap mBitmap;
    /**
     * Handle returned by native_init; every native call uses it, and getNativeHandle exposes it as
     * is.
     */
    public final int nativeMontblancCalligraphyPen;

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

    public MontblancCalligraphyPen() {
        // The handle is not validated; a bad value only surfaces when a later native call fails.
        this.nativeMontblancCalligraphyPen = native_init();
    }

    public void construct() {
        // The native result is discarded, so a failed construct throws nothing.
        native_construct(this.nativeMontblancCalligraphyPen);
    }

    @Override
    protected void finalize() throws Throwable {
        // The finally block makes super.finalize run even if native_finalize throws.
        try {
            native_finalize(this.nativeMontblancCalligraphyPen);
        } finally {
            super.finalize();
        }
    }

    @Override
    public void onLoad(Context context) {
        native_onLoad(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public void onUnload() {
        // Dropping the bitmap makes later draw and redrawPen calls return without touching native
        // code.
        this.mBitmap = null;
        native_onUnload(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public boolean unlock(String key) {
        return true;
    }

    @Override
    public void setColor(int color) {
        // A false return is turned into an unchecked exception carrying SpenError.getError().
        if (!native_setColor(this.nativeMontblancCalligraphyPen, color)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public int getColor() {
        return native_getColor(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public void setSize(float width) {
        if (!native_setSize(this.nativeMontblancCalligraphyPen, width)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public float getSize() {
        return native_getSize(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public float getMaxSettingValue() {
        return native_getMaxSettingValue(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public float getMinSettingValue() {
        return native_getMinSettingValue(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public void setAdvancedSetting(String str) {
        // An exception is thrown only when the string is non-null, non-empty, split(";") yields at
        // least one piece, and native code rejects it. Null, "" and ";;" (split drops trailing
        // empty pieces, so the length is 0) return quietly, and short-circuiting means native code
        // is never called for them. "a;b" gives length 2, so it is forwarded.
        if (!(str == null || str.isEmpty() || str.split(";").length == 0 || native_setAdvancedSetting(this.nativeMontblancCalligraphyPen, str))) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public String getAdvancedSetting() {
        return native_getAdvancedSetting(this.nativeMontblancCalligraphyPen);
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
        if (!native_setCurveEnabled(this.nativeMontblancCalligraphyPen, enabled)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public boolean isCurveEnabled() {
        return native_isCurveEnabled(this.nativeMontblancCalligraphyPen);
    }

    @Override
    public Bitmap getBitmap() {
        return this.mBitmap;
    }

    @Override
    public void setBitmap(Bitmap bitmap) {
        // null is stored but not forwarded, so native code keeps whatever bitmap it held while
        // Java treats the pen as having none.
        this.mBitmap = bitmap;
        if (this.mBitmap != null && !native_setBitmap(this.nativeMontblancCalligraphyPen, bitmap)) {
            SpenError.ThrowUncheckedException(SpenError.getError(), toString());
        }
    }

    @Override
    public void draw(MotionEvent event, RectF dirty) {
        // No bitmap means no drawing and no error. A recycled bitmap is released here, so later
        // calls also skip until setBitmap supplies a new one.
        if (this.mBitmap != null) {
            if (this.mBitmap.isRecycled()) {
                this.mBitmap = null;
            } else {
                // setPixel throws IllegalStateException for an immutable bitmap, stopping here
                // before native drawing. The pixel keeps its value.
                this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
                // Pointer index 0 supplies the tool type for the whole event.
                if (!native_draw(this.nativeMontblancCalligraphyPen, event, dirty, event.getToolType(0))) {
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
                // Same probe as in draw, so redrawing onto an immutable bitmap fails in Java
                // before native_redraw runs.
                this.mBitmap.setPixel(0, 0, this.mBitmap.getPixel(0, 0));
                if (!native_redraw(this.nativeMontblancCalligraphyPen, event, dirty, event.getToolType(0))) {
                    SpenError.ThrowUncheckedException(SpenError.getError(), toString());
                }
            }
        }
    }

    @Override
    public RectF getStrokeRect(PointF[] pos, float[] pressure, int[] timeStamp, float scale, boolean end, String advancedSettingInfo) {
        // The caller's arrays, scale and settings string go to native code unchecked.
        return native_getStrokeRect(this.nativeMontblancCalligraphyPen, pos, pressure, timeStamp, scale, end, advancedSettingInfo);
    }

    @Override
    public boolean getPenAttribute(int attribute) {
        return native_getPenAttribute(this.nativeMontblancCalligraphyPen, attribute);
    }

    @Override
    public void setReferenceBitmap(Bitmap rb) {
    }

    @Override
    public void setProperty(Bundle param) {
        // The native boolean is ignored, so neither setProperty nor getProperty reports failure.
        native_setProperty(this.nativeMontblancCalligraphyPen, param);
    }

    @Override
    public void getProperty(Bundle outParam) {
        native_getProperty(this.nativeMontblancCalligraphyPen, outParam);
    }

    @Override
    public int getNativeHandle() {
        return this.nativeMontblancCalligraphyPen;
    }
}
