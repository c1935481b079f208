/*
 * Passes each selected navigation tab index unchanged to the fragment's switchNavigation, so the
 * fragment alone decides what a tab change does.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.view.navigationbar.OnTabSelectedListener;

class PersonalNavigationTabListener implements OnTabSelectedListener {

    final LTPersonalHomePageFragment fragment;

    PersonalNavigationTabListener(LTPersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(int index) {
        fragment.switchNavigation(index);
    }
}
