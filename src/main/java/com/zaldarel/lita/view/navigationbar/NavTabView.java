/*
 * One tab of LTPersonalNavigation, inflated with title, subtitle and badge text views, whose width
 * is capped by the navigation's maxItemWidth.
 */
package com.zaldarel.lita.view.navigationbar;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaldarel.lita.R;

class NavTabView extends RelativeLayout {
	/**
	 * Set by addTab and returned to TabClickListener.
	 */
	int index;
	final LTPersonalNavigation navigation;
	private TextView titleView;
	private TextView subtitleView;
	private TextView badgeView;

	public NavTabView(LTPersonalNavigation navigation, Context context) {
		super(context, null, R.attr.tabStripStyle);
		this.navigation = navigation;
		inflate(context, R.layout.layout_navigationbar_tab, this);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		badgeView = (TextView) findViewById(R.id.badge);
	}

	public int getIndex() {
		return index;
	}

	public void setBadge(int number) {
		// Zero or negative counts hide the badge; e.g. 3 shows "3".
		if (number > 0) {
			badgeView.setText(number + "");
			badgeView.setVisibility(View.VISIBLE);
		} else {
			badgeView.setVisibility(View.GONE);
		}
	}

	public void setTitle(String title) {
		// A null title shows "0", as in addTab.
		titleView.setText(title != null ? title : "0");
	}
	
	public void setSubtitle(String subtitle) {
		subtitleView.setText(subtitle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Re-measures at exactly maxItemWidth only when the natural width exceeds it; -1 disables
		// the cap.
		if (navigation.maxItemWidth > 0 && getMeasuredWidth() > navigation.maxItemWidth) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(navigation.maxItemWidth, MeasureSpec.EXACTLY);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}


}
