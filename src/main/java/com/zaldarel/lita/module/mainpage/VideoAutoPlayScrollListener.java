package com.zaldarel.lita.module.mainpage;

import android.widget.AbsListView;

import com.zaldarel.lita.media.video.VideoPlayerManager;

class VideoAutoPlayScrollListener implements AbsListView.OnScrollListener {

    final DynamicListFragment fragment;

    VideoAutoPlayScrollListener(DynamicListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //播放中时随列表滚动更新播放器
        if (VideoPlayerManager.getInstance(fragment.activity).playing) {
            VideoPlayerManager.getInstance(fragment.activity).onListScrolled(fragment.listView);
        }
    }
}
