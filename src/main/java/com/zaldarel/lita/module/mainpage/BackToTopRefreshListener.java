/*
 * Extends SwipeRefreshCallback with one extra method, onRefreshAndBackToTop, for implementers to
 * provide.
 */
package com.zaldarel.lita.module.mainpage;

import com.zaldarel.lita.view.swiperefresh.SwipeRefreshCallback;

public interface BackToTopRefreshListener extends SwipeRefreshCallback {
    /**
     * 返回顶部并执行下拉刷新
     */
    void onRefreshAndBackToTop();
}
