/*
 * Draws a rectangle of aspectX:aspectY, centred in the view, with translucent shade around it;
 * ClipPictureActivity reads the same rectangle through getFrame to fit the picture and to save the
 * crop.
 */
package com.zaldarel.lita.module.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The crop frame over the picture: a centred rectangle of the wanted aspect, the area around it
 * dimmed.
 */
public class ClipView extends View {

    private final Paint shade = new Paint();
    private final Paint border = new Paint();
    private int aspectX = 1;
    private int aspectY = 1;

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0xaa dims the area outside the frame without hiding it; the border is a white
        // outline 2 dp wide.
        shade.setColor(0xaa000000);
        border.setColor(0xffffffff);
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setAspect(int aspectX, int aspectY) {
        // Zero or negative values fall back to 1, which also keeps getFrame from dividing by zero.
        this.aspectX = aspectX > 0 ? aspectX : 1;
        this.aspectY = aspectY > 0 ? aspectY : 1;
        invalidate();
    }

    /** The frame in this view's coordinates: nine tenths of the width, or of the height if that is shorter. */
    public RectF getFrame() {
        float width = getWidth() * 0.9f;
        // Example: a 1080 by 600 view at 1:1 gives a width of 972 and a height of 972, which is
        // more than 540, so the frame becomes 540 by 540 at left 270, top 30. Before layout every
        // value is 0.
        float height = width * aspectY / aspectX;
        if (height > getHeight() * 0.9f) {
            height = getHeight() * 0.9f;
            width = height * aspectX / aspectY;
        }
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF frame = getFrame();
        Rect outer = new Rect(0, 0, getWidth(), getHeight());
        // The top and bottom strips span the full width, and the side strips run only between
        // frame.top and frame.bottom, so no area is shaded twice.
        canvas.drawRect(outer.left, outer.top, outer.right, frame.top, shade);
        canvas.drawRect(outer.left, frame.bottom, outer.right, outer.bottom, shade);
        canvas.drawRect(outer.left, frame.top, frame.left, frame.bottom, shade);
        canvas.drawRect(frame.right, frame.top, outer.right, frame.bottom, shade);
        canvas.drawRect(frame, border);
    }
}
