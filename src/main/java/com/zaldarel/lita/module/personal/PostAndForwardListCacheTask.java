/*
 * Writes the data of a post-list reply to a file on a background thread, under the home page cache
 * prefix followed by the integer given to execute.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.util.ObjectFileStore;

/**
 * 缓存帖子列表用
 */
class PostAndForwardListCacheTask extends AsyncTask<Integer, Void, Void>{
    final PostAndForwardListListener listener;
    final RespProtocol protocol;
    PostAndForwardListCacheTask(PostAndForwardListListener listener, RespProtocol<PostAndForwardListInfo> protocol) {
        this.listener = listener;
        this.protocol = protocol;
    }
    
    @Override
    protected Void doInBackground(Integer... params) {
        // Uses the same key scheme as the comment-list cache, so both tasks write to one key for a
        // given integer.
        ObjectFileStore.saveObject(listener.model.mActivity, LTPersonalHomePageModel.mChachePrefix + params[0], protocol.data);
        return null;
    }
}
