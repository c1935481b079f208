/*
 * Shows the user's collected posts in a pull-to-refresh list, fed by messages that come back from
 * LTCollectionModel. onCreate builds the list, asks the model for initial data (message 1), starts
 * a refresh and registers the model's observers. Refresh results arrive as message 2, further
 * pages as 3, and network failures as 2457. Message 4115 pushes the current list back into the
 * adapter. listData and maxTime hold the shared state: full loads replace listData, pages append
 * to it, and maxTime from the latest response is the cursor for the next load-more request.
 */
package com.zaldarel.lita.module.personal;

import android.os.Bundle;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.module.LTSwipeRefreshListActivity;
import com.zaldarel.lita.module.SwipeBackTouchListener;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.adapter.click.PostItemClickHandler;
import com.zaldarel.lita.util.PostListMapper;

import java.util.List;

public class LTCollectionActivity extends LTSwipeRefreshListActivity<LTCollectionModel> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    /**
     * Paging cursor copied from the latest response. It is null until the first list arrives and
     * is passed to getLoadMoreDate.
     */
    protected String maxTime;
    private List<MultipleListPackClass<?>> listData;

    public List<MultipleListPackClass<?>> getListData() {
        return listData;
    }

    /**
     * Called after every successful load. When haveMore is false, load-more is switched off, so
     * the last page ends paging until the next refresh.
     */
    public void applyListInfo(PostListInfo info) {
        this.maxTime = info.info.maxtime;
        this.mListView.setLoadMoreEnable(info.info.haveMore());
    }

    public void createModelDelegate() {
        this.mModel = new LTCollectionModel(this);
    }

    protected boolean handleMessageDelegate(int what, Object obj) {
        switch (what) {
            case 1:
                // A null result from the initial load leaves listData and the adapter as they
                // were.
                if (obj != null) {
                    PostListInfo listInfo = (PostListInfo) obj;
                    this.listData = PostListMapper.toVotedPostPackList(listInfo.list);
                    this.mAdapter.setItems(this.listData);
                    applyListInfo(listInfo);
                    break;
                }
                break;
            case 2:
                RespProtocol respProtocol = (RespProtocol) obj;
                if (respProtocol.requestOk()) {
                    PostListInfo postListInfo = (PostListInfo) respProtocol.data;
                    this.listData = PostListMapper.toVotedPostPackList(postListInfo.list);
                    this.mAdapter.setItems(this.listData);
                    applyListInfo(postListInfo);
                    // The empty hint is set only on success, so an empty list reads as "no
                    // collections" rather than as the network-failure text.
                    setEmptyText(R.string.collection_empty_view_hint);
                } else {
                    respProtocol.showMsg(this.mContext);
                    setEmptyText(R.string.collection_empty_view_net_fail);
                }
                stopRefreshing();
                break;
            case 3:
                RespProtocol respProtocol2 = (RespProtocol) obj;
                if (respProtocol2.requestOk()) {
                    PostListInfo listInfo2 = (PostListInfo) respProtocol2.data;
                    List<MultipleListPackClass<?>> listPacket = PostListMapper.toVotedPostPackList(listInfo2.list);
                    // Appending needs listData to have been filled by an earlier load. The adapter
                    // receives only the new page, so existing rows stay in place.
                    this.listData.addAll(listPacket);
                    this.mAdapter.appendItems(listPacket);
                    applyListInfo(listInfo2);
                } else {
                    respProtocol2.showMsg(this.mContext);
                }
                stopLoadingMore();
                break;
            // A network failure may come from either a refresh or a load-more request, so both
            // indicators are stopped.
            case 2457:
                setEmptyText(R.string.collection_empty_view_net_fail);
                Toast.makeText(this, R.string.all_net_error_tip, 0).show();
                stopRefreshing();
                stopLoadingMore();
                break;
            case 4115:
                // Guarded so the message is ignored when no adapter has been set.
                if (this.mAdapter != null) {
                    this.mAdapter.setItems(this.listData);
                    break;
                }
                break;
            // Codes not listed here return false, telling the caller they were not handled.
            default:
                return false;
        }
        return true;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_page);
        findViewById(R.id.action_bar_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.action_bar_title)).setText(R.string.collection_title);
        this.mListView.setOnTouchListener(new SwipeBackTouchListener(this));
        // The two true flags pause image loading while the list scrolls and while it flings.
        // Scroll events are still forwarded to CollectionScrollListener.
        this.mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true, new CollectionScrollListener(this)));
        // The adapter is set before data is requested, because message 1 calls setItems on it.
        setListAdapter(new PostsListAdapter(this, new PostItemClickHandler(this)));
        this.mModel.AsyncInitDate();
        startRefreshing();
        this.mModel.registObserver();
    }

    public void onDestroy() {
        super.onDestroy();
        this.mModel.clear();
        this.mModel.unregistObserver();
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
        // Skipped while load-more is disabled. Otherwise the cursor stored by applyListInfo
        // selects the next page.
        if (isLoadMoreEnable()) {
            this.mModel.getLoadMoreDate(this.maxTime);
        }
    }

    public void onRefresh() {
        if (isRefreshEnable()) {
            // The loading hint is shown first, so an empty list reads "loading" while the request
            // is in flight.
            setEmptyText(R.string.collection_empty_view_loading);
            this.mModel.getRefreshDate();
        }
    }
}
