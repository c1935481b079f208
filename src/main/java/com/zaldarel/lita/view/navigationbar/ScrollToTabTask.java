package com.zaldarel.lita.view.navigationbar;

import android.view.View;

/**
 * Scrolls the navigation strip so that the tab stands in its middle, then clears the pending
 * scroll.
 */
class ScrollToTabTask implements Runnable {

	final LTPersonalNavigation navigation;
	final View tabView;

	ScrollToTabTask(LTPersonalNavigation navigation, View tabView) {
		this.navigation = navigation;
		this.tabView = tabView;
	}

	@Override
	public void run() {
		if (tabView != null) {
			int scrollPos = tabView.getLeft() - (navigation.getWidth() - tabView.getWidth()) / 2;
			navigation.smoothScrollTo(scrollPos, 0);
		}
		navigation.scrollRunnable = null;
	}
}
