/*
 * ImageView that paints a soft grey circular shadow beneath its image and animates on touch.
 * onSizeChanged records the centre, and onDraw draws a gradient circle there, sized from the
 * drawable, before drawing the image on top.
 */
package com.zaldarel.lita.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.zaldarel.lita.util.ViewAnimations;

public class ShadowView extends ImageView {
	Paint paint;
	/**
	 * Stays at (0, 0) until the first onSizeChanged call.
	 */
	Point center = new Point();

	public ShadowView(Context context) {
		super(context);
		initPaint();
	}

	public ShadowView(Context context, int defStyle) {
		super(context, null, defStyle);
		initPaint();
	}

	public ShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public ShadowView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setColor(Color.GRAY);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		// Blur radius 10 and a 10-pixel downward offset for the shadow under the circle.
		paint.setShadowLayer(10, 0, 10, 0x66B9B5B6);
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			drawable = getBackground();
		}
		if (drawable == null) {
			super.onDraw(canvas);
			return;
		}
		// Integer division happens before the float conversion: an intrinsic width of 81 gives
		// radius 40.
		float radius = drawable.getIntrinsicWidth() / 2;
		float x = center.x;
		// Shifting the circle 15 pixels down makes it sit below the image like a drop shadow.
		float y = center.y + 15;
		RadialGradient gradient = new RadialGradient(x, y, radius, 0x96B9B5B6,
				0, Shader.TileMode.REPEAT);
		paint.setShader(gradient);
		canvas.drawCircle(x, y, radius, paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		center.set(w / 2, h / 2);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ViewAnimations.pulseView(this);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			ViewAnimations.shrinkView(this);
			break;
		}
		// Returning super's result keeps normal click handling.
		return super.onTouchEvent(event);
	}
}
