/*
 * When run, asks the fragment's list view to refresh, passing the arguments 1 and true.
 */
package com.zaldarel.lita.module.personal;

class PersonalRefreshRunnable implements Runnable {

    final LTPersonalHomePageFragment fragment;

    PersonalRefreshRunnable(LTPersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.listView.refresh(1, true);
    }
}
