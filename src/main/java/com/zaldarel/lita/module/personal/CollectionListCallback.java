package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Loads the first page: results go out as message 2 and errors as 2457, and non-empty pages are
 * cached.
 */
class CollectionListCallback implements ResponseListener {
    final LTCollectionModel model;

    CollectionListCallback(LTCollectionModel paramLTCollectionModel) {
        this.model = paramLTCollectionModel;
    }

    public void onCollectionList(int paramInt, RespProtocol<PostListInfo> paramRespProtocol) {
        // The message goes out before caching starts, so the UI does not wait on disk writes.
        this.model.sendMessage(2, paramRespProtocol);
        // A missing or empty list is not cached, so the previously cached page stays.
        if ((paramRespProtocol.data != null) && (paramRespProtocol.data.list != null) && (paramRespProtocol.data.list.size() > 0)) {
            new CollectionListCacheTask(this, paramRespProtocol).execute(new Void[0]);
        }
    }

    public void onRequestError(int paramInt, VolleyError paramVolleyError) {
        this.model.sendMessage(2457, paramVolleyError);
    }

    public void onRequestSuccess(int paramInt, Object object) {
        onCollectionList(paramInt, (RespProtocol) object);
    }
}
