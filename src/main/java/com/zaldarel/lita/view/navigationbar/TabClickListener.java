/*
 * Click handler that makes a tapped NavTabView the selected tab of its LTPersonalNavigation.
 */
package com.zaldarel.lita.view.navigationbar;

import android.view.View;

class TabClickListener implements View.OnClickListener{
	
	final LTPersonalNavigation navigation;
	
	TabClickListener(LTPersonalNavigation navigation) {
		this.navigation = navigation;
	}

	@Override
	public void onClick(View view) {
		NavTabView tabView = (NavTabView) view;
		int curItem = tabView.getIndex();
		// A tap on the current tab does nothing.
		if (navigation.currentItem == curItem) {
			return;
		}
		// Without a listener the selection never changes; the listener runs while currentItem
		// still holds the old index.
		if (navigation.tabSelectedListener != null) {
			navigation.tabSelectedListener.onTabSelected(curItem);
			navigation.currentItem = curItem;
			final int N = navigation.tabContainer.getChildCount();
			for (int i = 0; i < N; i++) {
				navigation.tabContainer.getChildAt(i).setSelected(false);
			}
			tabView.setSelected(true);
		}
	}
}
