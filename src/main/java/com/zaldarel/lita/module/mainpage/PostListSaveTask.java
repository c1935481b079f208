/*
 * Stores a post list response on a background thread with the DAO's replacePosts for the model's
 * tab and filter type, logging the returned ids.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.util.Logger;

import java.util.List;

/**
 * 保存数据到数据库
 */

 class PostListSaveTask extends AsyncTask<Void, Void, Void> {

    final PostListResponseListener parent;
    final RespProtocol protocol;

    public PostListSaveTask(PostListResponseListener postListResponseListener, RespProtocol resp) {
        parent = postListResponseListener;
        protocol = resp;
    }

    @SuppressWarnings("unchecked")
	@Override
    protected Void doInBackground(Void... params) {
        // Unlike the refresh save task, this calls replacePosts rather than insertPosts; the cast
        // relies on data being a PostListInfo.
        List<Integer> dbIds = parent.model.mDaoManager.getPostFlowDao().replacePosts(
                ((PostListInfo) protocol.data).list, parent.model.mTabType,
                parent.model.mFilterType);
        Logger.logVerbose("debugtag", dbIds != null ? dbIds.toString()
                : "no data insert!");
        return null;
    }
}
