package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

/**
 * Counterpart for loading more: results go out as message 3 and errors as 2457, and nothing is
 * cached.
 */
class CollectionMoreCallback implements ResponseListener {
    final LTCollectionModel model;

    CollectionMoreCallback(LTCollectionModel paramLTCollectionModel) {
        this.model = paramLTCollectionModel;
    }

    public void onCollectionMore(int paramInt, RespProtocol<PostListInfo> paramRespProtocol) {
        this.model.sendMessage(3, paramRespProtocol);
    }

    public void onRequestError(int paramInt, VolleyError paramVolleyError) {
        this.model.sendMessage(2457, paramVolleyError);
    }

    public void onRequestSuccess(int paramInt, Object object) {
        onCollectionMore(paramInt, (RespProtocol) object);
    }
}
