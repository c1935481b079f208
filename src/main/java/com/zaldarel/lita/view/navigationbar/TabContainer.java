package com.zaldarel.lita.view.navigationbar;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The horizontal row that holds the tabs of a navigation strip, styled by the given theme
 * attribute.
 */
class TabContainer extends LinearLayout {

	public TabContainer(Context context, int defStyleAttr) {
		super(context, null, defStyleAttr);
		setOrientation(HORIZONTAL);
	}
}
