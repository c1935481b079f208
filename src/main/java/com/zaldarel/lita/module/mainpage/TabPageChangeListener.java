/*
 * Keeps MainPageTabFragment in step with its pager. Selecting a page stores its index and filter
 * type and stops video playback. While a page scrolls, the indicator and the current page's pinned
 * view are reset to no vertical offset.
 */
package com.zaldarel.lita.module.mainpage;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.zaldarel.lita.media.video.VideoPlayerManager;

class TabPageChangeListener implements OnPageChangeListener {
	final MainPageTabFragment fragment;

	TabPageChangeListener(final MainPageTabFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrollStateChanged(final int state) {
	}

	@SuppressLint("NewApi")
	@Override
	public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {
		fragment.tabIndicator.setTranslationY(0);
		((ChoiceListFragment) fragment.getCurrentPage()).initViews();
	}

	@Override
	public void onPageSelected(final int position) {
		fragment.currentTabIndex = position;
		VideoPlayerManager.getInstance(fragment.activity).stop();
		// rowTypes is indexed by pager position, in the order the tabs were built.
		fragment.filterType = Integer
				.valueOf(fragment.rowTypes.get(position).getTypeValue());
	}
}
