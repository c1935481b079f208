/*
 * Lists the users that a visited user follows, or the users who follow them. The "intent_type"
 * extra picks the list (typeFollowing 0 by default, typeFollower 1), and "visit_uid" names the
 * user; without a uid the screen closes at once. The list uses a FollowingAdapter built on the
 * model, set directly on the list view and watched by FollowingEmptyObserver. onCreate starts a
 * refresh and registers a FollowingHandler for registry events 102 and 103, which onDestroy
 * removes. Refresh results arrive as message 2 and replace the items, pages arrive as 3 and are
 * appended, and 2457 reports a network failure. maxTime from the latest response is the cursor for
 * the next page.
 */
package com.zaldarel.lita.module.personal;

import android.os.Bundle;
import android.os.Handler;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.PersonalDetail;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.datatype.listinfo.FollowListInfo;
import com.zaldarel.lita.module.LTSwipeRefreshListActivity;
import com.zaldarel.lita.module.SwipeBackTouchListener;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;

import java.util.List;

public class LTFollowingAndFollowerActivity extends LTSwipeRefreshListActivity<LTFollowingAndFollowerModel> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static int typeFollower = 1;
    public static int typeFollowing = 0;
    public static String extraIntentType = "intent_type";
    public static String extraVisitUid  = "visit_uid";
    /**
     * Owned by this activity rather than passed to setListAdapter, so its items are set and
     * appended directly in handleMessageDelegate.
     */
    FollowingAdapter adapter;
    private int listType;
    /**
     * Paging cursor from the latest response, passed to getLoadMoreDate.
     */
    private String maxTime;
    private Handler observerHandler;
    private String userId;

    final void asyncUpdateFollow(String uid, boolean praise) {
        // Starts a FollowTask on one uid, passed as a one-element array, together with the follow
        // flag.
        new FollowTask(this, praise).execute(new String[]{uid});
    }

    /**
     * Sets is_follow to "1" or "0" on every item whose uid matches, so a user listed twice is
     * updated in both rows. A null list is ignored, but uid must not be null because equals is
     * called on it.
     */
    final void updateFollowState(List<FollowingItem> list, String uid, boolean follow) {
        if (list != null) {
            for (FollowingItem item : list) {
                if (uid.equals(item.uid)) {
                    item.is_follow = follow ? "1" : "0";
                }
            }
        }
    }

    public int getListType() {
        return this.listType;
    }

    /**
     * Stores the cursor and switches load-more off once haveMore reports no further pages.
     */
    public void applyListInfo(FollowListInfo info) {
        this.maxTime = info.info.maxtime;
        this.mListView.setLoadMoreEnable(info.info.haveMore());
    }

    public String getVisitingId() {
        return this.userId;
    }

    public void registObserver() {
        this.observerHandler = new FollowingHandler(this);
        CallbackRegistry.getInstance().registerDefault(102, this.observerHandler, null);
        CallbackRegistry.getInstance().registerDefault(103, this.observerHandler, null);
    }

    public void createModelDelegate() {
        this.mModel = new LTFollowingAndFollowerModel(this);
    }

    public void unregistObserver() {
        if (this.observerHandler != null) {
            CallbackRegistry.getInstance().removeHandler(102, this.observerHandler);
            CallbackRegistry.getInstance().removeHandler(103, this.observerHandler);
        }
    }

    protected boolean handleMessageDelegate(int what, Object obj) {
        if (what == 3) {
            // A page is appended after its cursor is stored. Unlike a refresh, the empty text is
            // left unchanged.
            RespProtocol respProtocol2 = (RespProtocol) obj;
            if (respProtocol2.requestOk()) {
                FollowListInfo listInfo2 = (FollowListInfo) respProtocol2.data;
                applyListInfo(listInfo2);
                this.adapter.appendItems(listInfo2.list);
            } else {
                respProtocol2.showMsg(this.mContext);
            }
            stopLoadingMore();
        } else if (what == 2) {
            RespProtocol respProtocol = (RespProtocol) obj;
            if (respProtocol.requestOk()) {
                FollowListInfo listInfo = (FollowListInfo) respProtocol.data;
                // The new-follower count is cleared only when the follower list of the logged-in
                // user's own uid loads, never for someone else's list.
                if (this.listType == typeFollower) {
                    PersonalDetail personalDetail = DataManager.getInstance().getPersonalDetailManager().getPersonalDetail();
                    // Viewing one's own followers clears the new-follower count
                    if (personalDetail != null && personalDetail.isLogin() && personalDetail.uid.equals(this.userId)) {
                        // The count is zeroed before 106 is sent, so any handler reading
                        // pollingMessage on that event sees the cleared value.
                        LTMainPageActivity.pollingMessage.fans_count = 0;
                        CallbackRegistry.getInstance().notifyEmpty(106);
                    }
                }
                // Load-more is enabled or disabled from this first page's haveMore before the rows
                // are replaced.
                applyListInfo(listInfo);
                this.adapter.setItems(listInfo.list);
                setEmptyText(R.string.collection_empty_view_hint);
            } else {
                respProtocol.showMsg(this.mContext);
                setEmptyText(R.string.collection_empty_view_net_fail);
            }
            stopRefreshing();
        } else if (what != 2457) {
            return false;
        } else {
            // The failure may belong to either request, so both the refresh and load-more
            // indicators are stopped.
            setEmptyText(R.string.collection_empty_view_net_fail);
            Toast.makeText(this, R.string.all_net_error_tip, 0).show();
            stopRefreshing();
            stopLoadingMore();
        }
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.listType = getIntent().getIntExtra(extraIntentType, typeFollowing);
        this.userId = getIntent().getStringExtra(extraVisitUid);
        // Finishing here skips registObserver. onDestroy still calls unregistObserver, and its
        // null check covers that case.
        if (TextUtils.isEmpty(this.userId)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_list_page);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.action_bar_title)).setText(this.listType == typeFollowing ? R.string.following_list_title : R.string.follower_list_title);
        this.mListView.setOnTouchListener(new SwipeBackTouchListener(this));
        // Items are separated by a 1-pixel divider drawable.
        this.mListView.setDivider(getResources().getDrawable(R.drawable.divider_item_top));
        this.mListView.setDividerHeight(1);
        this.adapter = new FollowingAdapter(this.mModel);
        // Registered before the adapter is attached, so the observer sees the first data change.
        this.adapter.registerDataSetObserver(new FollowingEmptyObserver(this));
        this.mListView.setAdapter(this.adapter);
        startRefreshing();
        registObserver();
    }

    protected void onDestroy() {
        super.onDestroy();
        unregistObserver();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_bar_back:
                finish();
                return;
            default:
                return;
        }
    }

    public void onLoadMore() {
        // Skipped while load-more is disabled. Otherwise the stored maxTime cursor selects the
        // next page.
        if (isLoadMoreEnable()) {
            this.mModel.getLoadMoreDate(this.maxTime);
        }
    }

    public void onRefresh() {
        if (isRefreshEnable()) {
            // The loading hint is shown first, so an empty list reads "loading" until message 2 or
            // 2457 arrives.
            setEmptyText(R.string.collection_empty_view_loading);
            this.mModel.getRefreshDate();
        }
    }
}
