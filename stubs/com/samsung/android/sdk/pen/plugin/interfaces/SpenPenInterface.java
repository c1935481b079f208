// Stand-in for the Samsung S Pen SDK, which can't be had here: the pen plug-in interface.
package com.samsung.android.sdk.pen.plugin.interfaces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ViewGroup;

public interface SpenPenInterface extends SpenPluginInterface {

    /** Told of changes made in a pen's advanced-setting view. */
    interface ChangeListener {
    }

    void draw(MotionEvent event, RectF dirty);

    void redrawPen(MotionEvent event, RectF dirty);

    String getAdvancedSetting();

    void setAdvancedSetting(String advancedSetting);

    Bitmap getBitmap();

    void setBitmap(Bitmap bitmap);

    int getColor();

    void setColor(int color);

    float getSize();

    void setSize(float size);

    float getMaxSettingValue();

    float getMinSettingValue();

    boolean getPenAttribute(int attribute);

    RectF getStrokeRect(PointF[] points, float[] pressures, int[] timestamps, float size, boolean curveEnabled, String advancedSetting);

    void showAdvancedSetting(Context context, ChangeListener listener, ViewGroup parent);

    void hideAdvancedSetting();

    boolean isCurveEnabled();

    void setCurveEnabled(boolean curveEnabled);

    void setReferenceBitmap(Bitmap bitmap);
}
