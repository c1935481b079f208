/*
 * One tab cell of TabPageIndicator, inflated from a layout, whose width is capped by the
 * indicator's maxWidth.
 */
package com.zaldarel.lita.view.navigationbar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zaldarel.lita.R;

class IndicatorItemView extends RelativeLayout {

	final TabPageIndicator indicator;
	/**
	 * Read by IndicatorClickListener to pick the pager page.
	 */
	int index;
	private View indicatorView;
	
	public IndicatorItemView(TabPageIndicator indicator, Context context) {
		super(context, null, R.attr.bottomStripStyle);
		this.indicator = indicator;
		inflate(context, R.layout.layout_navigationbar_indicator, this);
		indicatorView = findViewById(R.id.indicator);
	}

	public int getIndex() {
		return index;
	}

	public void setIconResource(int iconRes) {
		ImageView imageView = (ImageView) findViewById(R.id.icon);
		imageView.setImageResource(iconRes);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Measures naturally first, then re-measures at exactly maxWidth if wider; e.g. maxWidth
		// 200 and natural width 260 gives 200. A zero or negative maxWidth means no cap.
		if (indicator.maxWidth > 0 && getMeasuredWidth() > indicator.maxWidth) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(indicator.maxWidth,
					MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
