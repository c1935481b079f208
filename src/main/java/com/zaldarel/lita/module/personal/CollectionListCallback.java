/*
 * Receives the first page of the collection list. The response is always forwarded to the model as
 * message 2, and a page with items is also saved through a CollectionListCacheTask. A request
 * error goes to the model as message 2457.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.net.ResponseListener;

class CollectionListCallback implements ResponseListener {
    final LTCollectionModel model;

    CollectionListCallback(LTCollectionModel model) {
        this.model = model;
    }

    public void onCollectionList(int requestId, RespProtocol<PostListInfo> response) {
        this.model.sendMessage(2, response);
        // Only pages with at least one item are cached, so an empty page never overwrites the
        // stored list.
        if ((response.data != null) && (response.data.list != null) && (response.data.list.size() > 0)) {
            new CollectionListCacheTask(this, response).execute(new Void[0]);
        }
    }

    public void onRequestError(int requestId, VolleyError error) {
        this.model.sendMessage(2457, error);
    }

    public void onRequestSuccess(int requestId, Object object) {
        // Raw cast: the request must have been parsed as RespProtocol<PostListInfo>.
        onCollectionList(requestId, (RespProtocol) object);
    }
}
