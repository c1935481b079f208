/*
 * Receives an index; IndicatorClickListener calls it when the current item is tapped again.
 */
package com.zaldarel.lita.view.navigationbar;

public interface OnIndexChangedListener {
	void onIndexChanged(int index);
}
