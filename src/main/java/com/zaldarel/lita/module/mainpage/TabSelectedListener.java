/*
 * Relays tab selection from the indicator to MainPageTabFragment.backToTop, which scrolls the
 * current page to the top and refreshes it.
 */
package com.zaldarel.lita.module.mainpage;

import com.zaldarel.lita.view.navigationbar.OnIndexChangedListener;

class TabSelectedListener implements OnIndexChangedListener {

	final MainPageTabFragment fragment;

	TabSelectedListener(final MainPageTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onIndexChanged(final int index) {
		fragment.backToTop();
	}
}
