/*
 * Tab click handler for TabPageIndicator that moves its pager to the tapped item.
 */
package com.zaldarel.lita.view.navigationbar;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {

	final TabPageIndicator indicator;

	IndicatorClickListener(TabPageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void onClick(View view) {
		IndicatorItemView indicatorItemView = (IndicatorItemView) view;
		int curItem = indicator.pager.getCurrentItem();
		int nextItem = indicatorItemView.getIndex();
		indicator.pager.setCurrentItem(nextItem);
		if (indicator.indexChangedListener != null) {
			// The index listener fires only on a tap of the already-current item; any other tap
			// just moves the pager.
			if (curItem == nextItem) {
				indicator.indexChangedListener.onIndexChanged(nextItem);
			}
		}
	}
}
