/*
 * Radio button that can draw a red badge and a separate red dot near its top-right corner, over
 * its normal drawing. showText and showDot set the two visibility flags and request a redraw, and
 * onDraw then paints whichever is enabled. Sizes and offsets come from styled attributes, with
 * density-scaled defaults.
 */
package com.zaldarel.lita.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.zaldarel.lita.R;

public class RadioButtonRedDot extends RadioButton {

    private boolean dotVisible = false;

    private float dotRadius;

    /**
     * Offsets are measured inward from the right edge and down from the top, so the badge centre
     * is (width - dotOffsetX, dotOffsetY).
     */
    private float dotOffsetX;

    private float dotOffsetY;

    private boolean textVisible = false;

    private float textHeight;

    private float textPadding;

    private float textSize;

    private DisplayMetrics metrics;

    /**
     * dotPaint and textPaint are replaced in initPaints; borderPaint keeps this instance and is
     * only configured there.
     */
    Paint dotPaint = new Paint();

    Paint borderPaint = new Paint();

    Paint textPaint = new Paint();

    private String badgeText = "";

    // vars for secondary dot

    private float secondaryRadius;

    private float secondaryOffsetX;

    private float secondaryOffsetY;

    public RadioButtonRedDot(Context context) {
        this(context, null);
    }

    public RadioButtonRedDot(Context context, AttributeSet atts) {
        this(context, atts, android.R.attr.radioButtonStyle);
    }

    /**
     * Reads attributes by index into the RadioButtonRedDot styleable array. The defaults are dp
     * values scaled by density, so at density 2.0 the 15dp offsets become 30px.
     */
    public RadioButtonRedDot(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
        metrics = context.getResources().getDisplayMetrics();
        TypedArray a = context.obtainStyledAttributes(atts, R.styleable.RadioButtonRedDot);

        textPadding = a.getDimension(1,
                5 * metrics.density); // textPadding

        dotOffsetX = a.getDimension(2,
                15 * metrics.density); // dotOffsetX

        dotOffsetY = a.getDimension(3,
                15 * metrics.density); // dotOffsetY

        dotRadius = a.getDimension(7,
                12 * metrics.density); // dotRadius

        // for secondary dot
        secondaryRadius = a.getDimension(8,
                12 * metrics.density); // secondaryRadius

        // A value of 0 is treated as unset, so the secondary offsets fall back to the badge
        // offsets and cannot be set to exactly 0 from XML.
        secondaryOffsetX = a.getDimension(4, 0);
        if (secondaryOffsetX == 0) secondaryOffsetX = dotOffsetX; // default the same

        secondaryOffsetY = a.getDimension(5, 0);
        if (secondaryOffsetY == 0) secondaryOffsetY = dotOffsetY; // default the same

        textSize = a.getDimension(6,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, metrics)); // dotTextSize

        // The TypedArray is recycled once every value has been read, before the paints are built
        // from textSize.
        a.recycle();
        initPaints();
    }

    /**
     * 绘制文本红点
     *
     * @param canvas
     */
    private void drawBadge(Canvas canvas) {
        // Empty text draws a plain dot of dotRadius. Otherwise the character widths are summed: a
        // single character keeps dotRadius, and longer text grows the circle to half the width
        // plus textPadding. For example, "12" at 7px per digit with 10px padding gives a radius of
        // 17.
        int rbWidth = getWidth();
        int length = badgeText == null ? 0 : badgeText.length();
        if (TextUtils.isEmpty(badgeText)) {
            canvas.drawCircle(rbWidth - dotOffsetX, dotOffsetY, dotRadius, dotPaint);
        } else {
            float[] widths = new float[length];
            textPaint.getTextWidths(badgeText, widths);
            float textWidth = 0;
            for (int i = 0; i < widths.length; i++) {
                textWidth += widths[i];
            }

            if (length == 1) {
                canvas.drawCircle(rbWidth - dotOffsetX, dotOffsetY, dotRadius, dotPaint);
            } else {
                canvas.drawCircle(rbWidth - dotOffsetX, dotOffsetY, (textWidth / 2) + textPadding,
                        dotPaint);
            }

            // Starting half the text width left of the centre centres the text horizontally; the
            // baseline is lowered by half of textHeight to centre it roughly vertically.
            canvas.drawText(badgeText, rbWidth - dotOffsetX - (textWidth / 2), dotOffsetY
                    + (textHeight / 2), textPaint);
        }
    }

    /**
     * 绘制小红点
     *
     * @param canvas
     */
    private void drawSecondaryDot(Canvas canvas) {
        int rbWidth = getWidth();
        canvas.drawCircle(rbWidth - secondaryOffsetX, secondaryOffsetY, secondaryRadius, dotPaint);
    }

    private void initPaints() {
        dotPaint = new Paint();
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);

        // Datum is a baseline for translate text by Y axis.
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Get Text height.
        textHeight = (float) (Math.ceil(fm.descent - fm.top) + 2);
        textPaint.setTextSize(textSize);

        dotPaint.setColor(Color.RED);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        borderPaint.setColor(Color.RED);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public void showDot() {
        dotVisible = true;
        invalidate();
    }

    /**
     * Null becomes an empty string, so drawBadge measures a non-null string and draws the plain
     * dot.
     */
    public void showText(String text) {
        if (text == null) {
            badgeText = "";
        } else {
            badgeText = text;
        }
        textVisible = true;
        invalidate();
    }

    public void hideDot() {
        dotVisible = false;
        invalidate();
    }

    public void hideText() {
        textVisible = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The badge and the secondary dot are independent; when both are on, the dot is drawn
        // second and overlaps the badge.
        if (textVisible) {
            drawBadge(canvas);
        }
        if (dotVisible) {
            drawSecondaryDot(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
