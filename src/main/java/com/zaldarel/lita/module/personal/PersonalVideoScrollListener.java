/*
 * Keeps a playing video in step with the fragment's list. On each scroll callback, if the video
 * player manager reports that it is playing, the manager is told the list scrolled. Scroll state
 * changes are ignored.
 */
package com.zaldarel.lita.module.personal;

import android.widget.AbsListView;

import com.zaldarel.lita.media.video.VideoPlayerManager;

class PersonalVideoScrollListener implements AbsListView.OnScrollListener {

    final LTPersonalHomePageFragment fragment;

    PersonalVideoScrollListener(LTPersonalHomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        if (VideoPlayerManager.getInstance(fragment.activity).playing) {
            VideoPlayerManager.getInstance(fragment.activity)
                    .onListScrolled(fragment.listView);
        }
    }
}
