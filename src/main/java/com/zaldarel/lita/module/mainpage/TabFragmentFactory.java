/*
 * Builds a tab's fragment from its class name and arguments with Fragment.instantiate, stores it
 * on the TabInfo and returns it.
 */
package com.zaldarel.lita.module.mainpage;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public class TabFragmentFactory {

    private FragmentActivity activity;

    public TabFragmentFactory() {
    }

    public TabFragmentFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment createFragment(TabInfo tab) {
        return tab.fragment = Fragment.instantiate(activity, tab.clazz.getName(), tab.args);
    }

}
