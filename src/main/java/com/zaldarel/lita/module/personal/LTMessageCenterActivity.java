/*
 * Shows the user's message list with pull-to-refresh and load-more, built on the swipe-refresh
 * list base class. onCreate sets up the list and adapter and starts the first refresh. onRefresh
 * and onLoadMore ask LTMessageCenterModel for pages, and the results come back to
 * handleMessageDelegate as codes: 2 for a first page, 3 for a following page and 2457 for a
 * timeout. When the screen closes, it returns the number of loaded messages to the caller, or -1
 * once no more pages remain.
 */
package com.zaldarel.lita.module.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.MessageListInfo;
import com.zaldarel.lita.module.LTSwipeRefreshListActivity;
import com.zaldarel.lita.module.SwipeBackTouchListener;
import com.zaldarel.lita.view.swiperefresh.SwipeRefreshCallback;

public class LTMessageCenterActivity extends LTSwipeRefreshListActivity<LTMessageCenterModel> implements View.OnClickListener, SwipeRefreshCallback {

    MessageAdapter messageAdapter;
    /**
     * Starts true and then follows haveMore() of the latest successful page, either first or
     * following.
     */
    private boolean hasMore = true;

    @Override
    public void createModelDelegate() {
        mModel = new LTMessageCenterModel(this);
    }

    @Override
    public void finish() {
        //判断分页
        if (messageAdapter != null) {
            // Example: two pages of 20 are loaded and the server still reports more, so the result
            // is 40. If the last page reported no more, the result is -1. No result is set when
            // the adapter was never created.
            setResult(RESULT_OK, new Intent().putExtra("read_message_number", hasMore ? messageAdapter.getCount() : -1));
        }
        super.finish();
    }

    @Override
    protected boolean handleMessageDelegate(int msg, Object values) {
        boolean needHandle = true;
        // Without a context the message is still reported as handled (true), and no view is
        // touched.
        if (mContext == null) {
            return true;
        }
        switch (msg) {
            // A first page replaces both the adapter's message info and its items, and turns
            // load-more on or off from haveMore().
            case 2:
                RespProtocol messageListInfo = (RespProtocol) values;
                if (messageListInfo.requestOk()) {
                    MessageListInfo temp = (MessageListInfo) messageListInfo.data;
                    mListView.setLoadMoreEnable(temp.info.haveMore());
                    hasMore = temp.info.haveMore();
                    messageAdapter.setMessageInfo(temp.info);
                    messageAdapter.setItems(temp.list);
                    setEmptyText(R.string.message_center_no_border);
                    // After a successful first page, pull-to-refresh is switched off, so the list
                    // grows only through load-more.
                    mSwipeRefreshLayout.setEnabled(false);
                } else {
                    //error
                    messageListInfo.showMsg(mContext);
                    // On failure the server message is shown and the empty view shows the
                    // request-error text instead.
                    setEmptyText(R.string.message_center_request_error);
                }
                stopRefreshing();
                break;

            // A following page is appended to the adapter's items. The message info from the first
            // page is kept.
            case 3:
                messageListInfo = (RespProtocol) values;
                if (messageListInfo.requestOk()) {
                    MessageListInfo temp = (MessageListInfo) messageListInfo.data;
                    mListView.setLoadMoreEnable(temp.info.haveMore());
                    hasMore = temp.info.haveMore();
                    messageAdapter.appendItems(temp.list);
                } else {
                    //error
                    messageListInfo.showMsg(mContext);
                }
                stopLoadingMore();
                break;

            // A timeout stops both the refresh and the load-more indicator, because the code does
            // not say which request timed out.
            case 2457:
                setEmptyText(R.string.message_center_request_error);
                Toast.makeText(this, R.string.network_time_out, Toast.LENGTH_SHORT).show();
                stopRefreshing();
                stopLoadingMore();
                break;
            default:
                // Any other code returns false, leaving it unhandled here.
                needHandle = false;
        }
        return needHandle;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_center_back_container:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);

        findViewById(R.id.message_center_back_container).setOnClickListener(this);
        ((TextView) findViewById(R.id.message_center_title)).setText(R.string.message_center_title);

        // The swipe-back listener sits on the list itself, so the gesture is caught on the rows.
        mListView.setOnTouchListener(new SwipeBackTouchListener(this));
        mListView.setDivider(getResources().getDrawable(R.drawable.comment_list_divider_shape));
        mListView.setDividerHeight(1);
        messageAdapter = new MessageAdapter(mModel);
        messageAdapter.registerDataSetObserver(new MessageCenterDataObserver(this));
        mListView.setAdapter(messageAdapter);
        mListView.setOnItemClickListener(new MessageItemClickListener(this));
        // Runs after the adapter is attached, because results are written into messageAdapter.
        startRefreshing();
    }

    @Override
    public void onLoadMore() {
        // The uptime of the last loaded message is the cursor for the next page. This needs at
        // least one item, since an empty adapter gives index -1.
        mModel.getLoadMoreDate(messageAdapter.getItemAt(messageAdapter.getCount() - 1).uptime);
    }

    @Override
    public void onRefresh() {
        // Refresh goes ahead only when the base class allows it, and the empty view shows a
        // "looking for messages" text while waiting.
        if (isRefreshEnable()) {
            setEmptyText(R.string.looking_for_message);
            mModel.getRefreshDate();
        }
    }
}
