/*
 * Shows a paged list of users returned by getLikeList for the post whose id arrives in the
 * launching intent. onCreate reads that id, sets up the title bar and list, installs a
 * PostsListAdapter and starts refreshing. Pull-to-refresh and load-more route to refreshData and
 * getMoreData, which call the same API and pass each response through processData. processData
 * builds the adapter rows and also stores the maxtime cursor and the load-more switch. A refresh
 * therefore has to succeed before load-more has a cursor to send.
 */
package com.zaldarel.lita.module.postdetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.listinfo.LikeListInfo;
import com.zaldarel.lita.module.LTSwipeRefreshListActivity;
import com.zaldarel.lita.module.adapter.PostsListAdapter;
import com.zaldarel.lita.module.adapter.RowActionHandler;
import com.zaldarel.lita.module.adapter.RowType;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.Logger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HeadWallDetailActivity extends LTSwipeRefreshListActivity<LTPostDetailModel> {



    /**
     * Read from the "pid" intent extra and sent unchanged in every request; it stays null if the
     * intent lacks it.
     */
    private String pid;

    /** The next page's cursor, from the last response's info. */
    private String maxtime;

    private List<MultipleListPackClass<?>> mListData = new ArrayList<MultipleListPackClass<?>>();

    /**
     * Handed to the adapter in onCreate; it overrides none of the handler's methods.
     */
    private RowActionHandler mRowClickHandler = new RowActionHandler() {
    };

    @Override
    public void onRefresh() {
        refreshData();
    }
    @Override
    public void onLoadMore() {
        getMoreData();
    }

    @Override
    protected boolean handleMessageDelegate(int msg_id, Object argument) {
        // No message ids are handled here; false is returned for all of them.
        return false;
    }

    /**
     * 获取下拉刷新数据
     */
    private void refreshData(){
        HashMap<String, String> params=new HashMap<String,String>();
        params.put("pid", pid);

        // The anonymous TypeToken subclass keeps the full generic type, so the client can parse
        // the body as RespProtocol<LikeListInfo> rather than an erased type.
        Type type = new TypeToken<RespProtocol<LikeListInfo>>(){}.getType();
        // Only pid is sent, with no maxtime, so this request asks for the first page.
        LTApplication.apiClient.getLikeList(params, type, new ResponseListener<RespProtocol<LikeListInfo>>() {
            @Override
            public void onRequestError(int requestId, VolleyError error) {
                Logger.logInfo("lita_test", error.toString());
                stopRefreshing();
            }
            @Override
            public void onRequestSuccess(int requestId, RespProtocol<LikeListInfo> resp) {
                // The adapter is only touched when the response carries data; the spinner stops
                // either way.
                if (resp.data != null) {
                    List<MultipleListPackClass<?>> dataList = processData(resp.data);
                    // setItems replaces the whole list, so a refresh drops any pages that
                    // load-more added earlier.
                    mAdapter.setItems(dataList);
                    Logger.logInfo("lita_test", resp.data.toString());
                }
                stopRefreshing();
            }
        });
    }
    /**
     * 获取加载更多数据
     */
    private void getMoreData(){
        HashMap<String, String> params=new HashMap<String,String>();
        params.put("pid", pid);
        // This is the cursor that processData saved from the latest response; before any response
        // it is still null.
        params.put("maxtime", maxtime);
        Type type = new TypeToken<RespProtocol<LikeListInfo>>(){}.getType();
        LTApplication.apiClient.getLikeList(params, type, new ResponseListener<RespProtocol<LikeListInfo>>() {
            @Override
            public void onRequestError(int requestId, VolleyError error) {
                Logger.logInfo("lita_test", error.toString());
                stopLoadingMore();
            }
            @Override
            public void onRequestSuccess(int requestId, RespProtocol<LikeListInfo> resp) {
                // The footer spinner stops whether or not the response carries data.
                stopLoadingMore();
                if (resp.data != null) {
                    List<MultipleListPackClass<?>> dataList = processData(resp.data);
                    // New rows are appended after the existing ones, unlike refreshData, which
                    // replaces them.
                    mAdapter.appendItems(dataList);
                    Logger.logInfo("lita_test", resp.data.toString());
                }
            }
        });
    }

    /**
     * Wraps each User, in array order, as a HEAD_WALL_DETAIL_ITEM row. A null argument or a null
     * or empty user array gives an empty list. The load-more switch on mListView and the next
     * page's cursor are also set here as a side effect.
     */
    protected List<MultipleListPackClass<?>> processData(LikeListInfo pListData){
        List<MultipleListPackClass<?>> retList = new ArrayList<>();
        if (pListData != null) {
            //判断是否有更多数据，设置加载更多
            mListView.setLoadMoreEnable(pListData.info.haveMore());
            // Every response overwrites the cursor, so a refresh resets paging to the cursor from
            // the first page.
            maxtime = pListData.info.maxtime;

            User[] userItemArray=pListData.list;
            if (userItemArray != null && userItemArray.length != 0) {
                int size = userItemArray.length;

                for (int i = 0; i < size; i++) {
                    User item = userItemArray[i];
                    MultipleListPackClass<User> lpc = new MultipleListPackClass<User>();
                    // Each user row gets the same row type, which tells the adapter which layout
                    // to use.
                    lpc.setItemDate(item, RowType.HEAD_WALL_DETAIL_ITEM);
                    retList.add(lpc);
                }

            }
        }
        return retList;
    }


    @Override
    public void createModelDelegate() {
        // The model is bound to this activity.
        mModel = new LTPostDetailModel(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout has to supply the title bar views and the list that initView uses.
        setContentView(R.layout.listview_container);

        // The intent is read before anything else runs, so pid is set before the first request.
        processIntent();
        initView();

        mAdapter = new PostsListAdapter((Activity) mContext, mRowClickHandler);
        setListAdapter(mAdapter);
        // This runs only after mAdapter exists, because both response handlers write into it.
        startRefreshing();
    }

    public void processIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            pid = intent.getStringExtra("pid");
        }
    }


    public void initView() {
        TextView titleView = (TextView) findViewById(R.id.titlebar_title);
        titleView.setText(getResources().getString(R.string.head_wall_detail));
        ImageView backImgView = (ImageView) findViewById(R.id.titlebar_back_btn);
        backImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mListView.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        // The divider is one pixel high.
        mListView.setDividerHeight(1);
    }

}
