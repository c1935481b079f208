/*
 * Saves the data of one comment-list reply to a file off the UI thread, keyed by the home page
 * cache prefix plus the integer passed to execute.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.util.ObjectFileStore;

/**
 * 评论列表用
 */
class PersonalCommentListCacheTask extends AsyncTask<Integer, Void, Void>{
    final PersonalCommentListListener listener;
    final RespProtocol protocol;
    PersonalCommentListCacheTask(PersonalCommentListListener listener, RespProtocol<PostPersonalCommentListInfo> protocol) {
        this.listener = listener;
        this.protocol = protocol;
    }
    
    @Override
    protected Void doInBackground(Integer... params) {
        // ClearCacheTask deletes only the prefix plus 0 and plus 1 keys, so the integer passed
        // here decides whether a cache clear removes this file.
        ObjectFileStore.saveObject(listener.model.mActivity, LTPersonalHomePageModel.mChachePrefix + params[0], protocol.data);
        return null;
    }
}
