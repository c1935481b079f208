/*
 * Horizontally scrollable strip of NavTabView tabs held in one TabContainer. setTabs rebuilds the
 * tabs from a tag-to-text map and indexes them by tag, so badges and titles can be updated later.
 * Selection changes through setCurrentItem, which also scrolls the chosen tab into view via a
 * posted task. It also changes through TabClickListener, which reads and writes currentItem and
 * tabSelectedListener directly. onMeasure computes maxItemWidth, which each NavTabView reads to
 * cap its own width.
 */
package com.zaldarel.lita.view.navigationbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zaldarel.lita.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class LTPersonalNavigation extends HorizontalScrollView {
	final TabContainer tabContainer;
	private HashMap<String, NavTabView> tabViews = new HashMap<String, NavTabView>();
	OnTabSelectedListener tabSelectedListener;
	int currentItem;
	private final OnClickListener tabClickListener = new TabClickListener(this);

	/**
	 * The last posted scroll task, kept so it can be cancelled on detach and posted again on
	 * reattach.
	 */
	Runnable scrollRunnable;
	/**
	 * Width cap for tabs; -1 means no cap.
	 */
	int maxItemWidth;

	public LTPersonalNavigation(Context context) {
		this(context, null);
	}

	public LTPersonalNavigation(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabContainer = new TabContainer(context, R.attr.tabStripStyle);
		// WRAP_CONTENT width lets the container grow past the viewport so it can scroll.
		addView(tabContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	private void scrollToTab(int tabIndex) {
		View tabView = tabContainer.getChildAt(tabIndex);
		// Only the latest scroll request runs; an earlier pending one is cancelled.
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
		scrollRunnable = new ScrollToTabTask(this, tabView);
		post(scrollRunnable);
	}
	
	private void addTab(int index, String tag, String text) {
		NavTabView tabView = new NavTabView(this, getContext());
		tabView.index = index;
		tabView.setFocusable(true);
		tabView.setOnClickListener(tabClickListener);
		if (currentItem == index) {
			tabView.setSelected(true);
		}
		tabView.setSubtitle(tag);
		tabView.setTitle(text != null ? text : "0");
		tabViews.put(tag, tabView);
		// Zero width with weight 1 splits the container's width equally among the tabs.
		tabContainer.addView(tabView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f));
	}

	public void setTabBadge(String tag, int value) {
		NavTabView view = tabViews.get(tag);
		if (view != null) {
			view.setBadge(value);
		}
	}
	
	public void setTabText(String tag, String text) {
		NavTabView view = tabViews.get(tag);
		if (view != null) {
			view.setTitle(text);
		}
	}

	/**
	 * Tabs are numbered in the map's iteration order; currentItem is set first so addTab can mark
	 * the matching tab selected.
	 */
	public void setTabs(Map<String, String> tabs, int currentItem) {
		tabContainer.removeAllViews();
		tabViews.clear();
		this.currentItem = currentItem;
		int index = 0;
		Iterator<Entry<String, String>> ie = tabs.entrySet().iterator();
		while (ie.hasNext()) {
			Entry<String, String> entry = ie.next();
			final String tag = entry.getKey();
			final String text = entry.getValue();
			addTab(index, tag, text);
			index++;
		}
	}
	
	public int getCurrentItemPosition() {
		return currentItem;
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (scrollRunnable != null) {
			post(scrollRunnable);
		}
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (scrollRunnable != null) {
			removeCallbacks(scrollRunnable);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int specMode = MeasureSpec.getMode(widthMeasureSpec);
		// The strip fills the viewport only under an EXACTLY width, so the tabs stretch across it.
		final boolean isFillViewport = specMode == MeasureSpec.EXACTLY;
		setFillViewport(isFillViewport);
		final int childCount = tabContainer.getChildCount();
		// Example for a 1000-pixel width: three or more tabs cap at 400 and two at 500; one tab or
		// an UNSPECIFIED width gives -1.
		if (childCount > 1
				&& (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST)) {
			if (childCount > 2) {
				maxItemWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
			} else {
				maxItemWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
			}
		} else {
			maxItemWidth = -1;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setCurrentItem(int index) {
		if (currentItem != index) {
			currentItem = index;
			final int size = tabContainer.getChildCount();
			for (int i = 0; i < size; i++) {
				View view = tabContainer.getChildAt(i);
				boolean isSelected = i == index;
				view.setSelected(isSelected);
				if (isSelected) {
					scrollToTab(index);
				}
			}
		}
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		tabSelectedListener = listener;
	}

}
