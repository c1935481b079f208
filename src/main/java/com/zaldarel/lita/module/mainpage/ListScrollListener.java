/*
 * Scroll listener for the choice list fragment: it records the scroll position, and when the
 * parent tab's filter matches this list's model it forwards scroll events to the video player and
 * both helper listeners. When scrolling is not a fling, it adds the pids of visible posts to the
 * fragment's viewed set.
 */
package com.zaldarel.lita.module.mainpage;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.media.video.VideoPlayerManager;
import com.zaldarel.lita.util.Logger;

/**
 * 监听滚动
 */

class ListScrollListener implements AbsListView.OnScrollListener {

    private ChoiceListFragment owner;
    com.etiennelawlor.quickreturn.library.a.a quickReturnListener;
    com.etiennelawlor.quickreturn.library.a.a scrollListener;

    public ListScrollListener(ChoiceListFragment choiceListFragment, com.etiennelawlor.quickreturn.library.a.a quickReturnAttacher, com.etiennelawlor.quickreturn.library.a.a anim) {
        owner = choiceListFragment;
        quickReturnListener = quickReturnAttacher;
        scrollListener = anim;
    }


    /**
     * 滚动监听
     *
     * @param view             view
     * @param firstVisibleItem 第一个可见item
     * @param visibleItemCount 所有可见item的数量
     * @param totalItemCount   所有item的数量
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position is saved before the filter check, so it is kept even for a list that is not the
        // active one.
        this.owner.lastPosition = view.getFirstVisiblePosition();

        if (this.owner.getParentFragment() != null) {
            Logger.logVerbose("debugtag", ((MainPageTabFragment) this.owner.getParentFragment()).filterType + "    " + ((LTChoiceModel) this.owner.model).mFilterType);
        }
        // Skips the rest when there is no parent or the parent tab's filterType differs from this
        // model's, so only the matching list moves the video player and runs the listeners.
        if (this.owner.getParentFragment() == null || ((MainPageTabFragment) this.owner.getParentFragment()).filterType != ((LTChoiceModel) this.owner.model).mFilterType) {
            return;
        }

        // The video player is told about the scroll only while it is playing.
        if (VideoPlayerManager.getInstance(this.owner.activity).playing) {
            VideoPlayerManager.getInstance(this.owner.activity).onListScrolled(this.owner.listView);
        }

        quickReturnListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }


    /**
     * 空闲监听
     *
     * @param view        view
     * @param scrollState scrollState
     */
    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 获取当前正在显示的item的位置和itemtop
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // On idle, the top of the first child is kept as the offset to restore alongside
            // lastPosition; with no child it is 0.
            View firstView = this.owner.listView.getChildAt(0);
            this.owner.lastPositionOffset = (firstView == null) ? 0 : firstView.getTop();
        }

        // 停止快速滑动的时候，记录新的显示区域位置
        if (scrollState != AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            // Runs on idle and on touch scroll; positions are read through the adapter's packs,
            // and only PostItem rows add their topic pid.
            for (int i = view.getFirstVisiblePosition(); i < view.getLastVisiblePosition(); i++) {
                Object item = this.owner.adapter.getPackItem(i).getItemDate();
                if (item instanceof PostItem) {
                    this.owner.viewedPostIds.add(((PostItem) item).topic.pid);
                }
            }
        }
    }
}
