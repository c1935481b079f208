package com.zaldarel.lita.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Microphone whose body fills from the bottom with the loudness the recorder measures. The fill
 * reaches waveTop (dp from the top) at full loudness.
 */
public class MICView extends View {

	/** The recorder's amplitude at full loudness (16-bit samples). */
	private static final int MAX_AF = 32767;

	private final Paint bodyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private int waveTop;
	private int af;

	public MICView(Context context) {
		this(context, null);
	}

	public MICView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bodyPaint.setColor(0xFFCCCCCC);
		wavePaint.setColor(0xFF3BA3E0);
	}

	public void setWaveTop(int waveTop) {
		this.waveTop = waveTop;
		invalidate();
	}

	/**
	 * af is the amplitude of the last samples, 0 to 32767.
	 */
	public void setAF(int af) {
		this.af = Math.max(0, Math.min(af, MAX_AF));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		float radius = w / 2f;
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, radius, radius, bodyPaint);
		float top = waveTop * getResources().getDisplayMetrics().density;
		float fill = (h - top) * af / MAX_AF;
		if (fill > 0) {
			rect.set(0, h - fill, w, h);
			canvas.drawRoundRect(rect, radius, radius, wavePaint);
		}
	}
}
