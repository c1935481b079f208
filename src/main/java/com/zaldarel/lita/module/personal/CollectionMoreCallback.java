/*
 * Handles responses for further pages of the collection list. A success goes to the model as
 * message 3 and a failure as message 2457. Unlike the first-page callback, it caches nothing.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

class CollectionMoreCallback implements ResponseListener {
    final LTCollectionModel model;

    CollectionMoreCallback(LTCollectionModel model) {
        this.model = model;
    }

    public void onCollectionMore(int requestId, RespProtocol<PostListInfo> response) {
        this.model.sendMessage(3, response);
    }

    public void onRequestError(int requestId, VolleyError error) {
        this.model.sendMessage(2457, error);
    }

    public void onRequestSuccess(int requestId, Object object) {
        // Raw cast: the request must have been parsed as RespProtocol<PostListInfo>.
        onCollectionMore(requestId, (RespProtocol) object);
    }
}
