/*
 * Supplies a title string and a numeric badge for each tab index.
 */
package com.zaldarel.lita.view.navigationbar;

public interface TabProvider {
	String getTabTitle(int index);
	int getTabBadge(int index);
}
