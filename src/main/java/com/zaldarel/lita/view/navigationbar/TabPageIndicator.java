/*
 * Keeps a row of equally weighted icon items in step with a ViewPager. setViewPager makes the
 * indicator the pager's page listener, builds one item per adapter page through
 * notifyDataSetChanged and selects the start page. After that, each page the pager selects comes
 * back through onPageSelected, which marks the matching item and passes the event on.
 * selectedIndex is the one selection state shared by the rebuild, setCurrentItem and the pager
 * callbacks.
 */
package com.zaldarel.lita.view.navigationbar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zaldarel.lita.R;

/**
 * Row of icon items, one per page of a ViewPager; the current page's item is selected. Tapping an
 * item moves the pager (tapping the current one reports it to the OnIndexChangedListener). Page
 * changes are handed on to the listener set with setOnPageChangeListener.
 */
public class TabPageIndicator extends HorizontalScrollView implements TabPageChangeListener {

	private final TabContainer itemContainer;
	private final View.OnClickListener itemClickListener = new IndicatorClickListener(this);
	ViewPager pager;
	private ViewPager.OnPageChangeListener pageChangeListener;
	OnIndexChangedListener indexChangedListener;
	/**
	 * Item width cap worked out in onMeasure; -1 means there is none.
	 */
	int maxWidth;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		itemContainer = new TabContainer(context, R.attr.tabStripStyle);
		addView(itemContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager viewPager, int initialPosition) {
		// Only one pager listens to this indicator, so the previous pager's listener is cleared
		// before the new one is attached.
		if (pager != null) {
			pager.setOnPageChangeListener(null);
		}
		pager = viewPager;
		viewPager.setOnPageChangeListener(this);
		// The rebuild must come before setCurrentItem, because selection marks only items that
		// already exist.
		notifyDataSetChanged();
		setCurrentItem(initialPosition);
	}

	/** Rebuilds one item per page of the pager's adapter. */
	public void notifyDataSetChanged() {
		itemContainer.removeAllViews();
		// Reads the pager's adapter, so setViewPager must have run first; with no adapter the row
		// stays empty.
		PagerAdapter adapter = pager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			IndicatorItemView item = new IndicatorItemView(this, getContext());
			item.index = i;
			item.setFocusable(true);
			item.setOnClickListener(itemClickListener);
			if (adapter instanceof TabProvider) {
				item.setIconResource(((TabProvider) adapter).getTabBadge(i));
			}
			// Width 0 with weight 1 splits the row's width evenly among the items.
			itemContainer.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
		}
		// Keeps the selection in range after the adapter shrank: with index 3 selected and only 2
		// pages left, it falls back to 0.
		if (selectedIndex >= count) {
			selectedIndex = 0;
		}
		for (int i = 0; i < count; i++) {
			itemContainer.getChildAt(i).setSelected(i == selectedIndex);
		}
		requestLayout();
	}

	public void setCurrentItem(int index) {
		selectedIndex = index;
		// Moving the pager calls onPageSelected, which comes back here with the same index. The
		// pager then already stands on that page, so the call does not repeat.
		if (pager != null && pager.getCurrentItem() != index) {
			pager.setCurrentItem(index);
		}
		final int count = itemContainer.getChildCount();
		for (int i = 0; i < count; i++) {
			itemContainer.getChildAt(i).setSelected(i == index);
		}
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		pageChangeListener = listener;
	}

	public void setOnTabSelectedListener(OnIndexChangedListener listener) {
		indexChangedListener = listener;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// With an exact width the item row is stretched to fill the view, so the weighted items
		// share all of it.
		setFillViewport(widthMode == MeasureSpec.EXACTLY);
		final int childCount = itemContainer.getChildCount();
		// Same item width cap as LTPersonalNavigation: 40% with 3 or more items, half with 2.
		if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				// For example, a 1000 px width gives a 400 px cap with four items and a 500 px cap
				// with two.
				maxWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				maxWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		} else {
			maxWidth = -1;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		setCurrentItem(position);
		if (pageChangeListener != null) {
			pageChangeListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (pageChangeListener != null) {
			pageChangeListener.onPageScrollStateChanged(state);
		}
	}
}
