/*
 * Forwards scroll events from the collection screen's list to the shared video player manager, so
 * a video that is playing can react to the list moving. Scroll-state changes are ignored.
 */
package com.zaldarel.lita.module.personal;

import android.widget.AbsListView;

import com.zaldarel.lita.media.video.VideoPlayerManager;

class CollectionScrollListener implements AbsListView.OnScrollListener {

    final LTCollectionActivity listActivity;

    CollectionScrollListener(LTCollectionActivity collectionActivity) {
        listActivity = collectionActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only notifies while a video is playing. The manager is fetched by the activity's context
        // on every scroll callback, and these callbacks fire many times during a single fling.
        if (VideoPlayerManager.getInstance(listActivity.mContext).playing) {
            VideoPlayerManager.getInstance(listActivity.mContext).onListScrolled(listActivity.mListView);
        }
    }
}
