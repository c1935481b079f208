/*
 * Marker type that adds nothing to ViewPager's page-change callbacks.
 */
package com.zaldarel.lita.view.navigationbar;

import android.support.v4.view.ViewPager;

public interface TabPageChangeListener extends ViewPager.OnPageChangeListener {

}
