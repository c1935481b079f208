/*
 * Writes the posts of a refresh response into the post DAO on a background thread with
 * insertPosts, keyed by the model's tab and filter type, and logs the returned ids.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.util.Logger;

import java.util.List;

/**
 * Saves a later page (load-more) by appending it to the cached rows.
 */

 class PostListRefreshSaveTask extends AsyncTask<Void, Void, Void> {

    final PostListRefreshResponseListener parent;
    final RespProtocol protocol;

    public PostListRefreshSaveTask(PostListRefreshResponseListener postListResponseListener, RespProtocol resp) {
        parent = postListResponseListener;
        protocol = resp;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Void doInBackground(Void... params) {
        // The cast assumes the response data is a PostListInfo; the listener only starts this task
        // when its list is non-empty.
        List<Integer> dbIds = parent.model.mDaoManager.getPostFlowDao()
                .insertPosts(((PostListInfo) protocol.data).list, parent.model.mTabType, parent.model.mFilterType);
        Logger.logVerbose("debugtag", dbIds != null ? dbIds.toString()
                : "no data insert!");
        return null;
    }
}
