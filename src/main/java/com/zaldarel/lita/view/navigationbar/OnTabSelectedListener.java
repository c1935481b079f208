/*
 * Receives the index of a newly tapped tab from TabClickListener.
 */
package com.zaldarel.lita.view.navigationbar;

public interface OnTabSelectedListener {
	void onTabSelected(int index);
}
