/*
 * Replaces the shared collected-post ids held by DataManager with the ids returned by the server.
 * It then saves them under "cache_collection_pids". Request errors are ignored, so the in-memory
 * and cached ids stay as they were.
 */
package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.ObjectFileStore;

final class CollectionPidsCallback implements ResponseListener {
    public void onCollectionPids(int requestId, RespProtocol<LTCollectionModel.CollectionPids> response) {
        // All four checks must pass. A failed response or one without a pid list never clears the
        // existing ids.
        if (response != null && response.requestOk() && response.data != null && response.data.pids != null) {
            // Clearing before addAll makes the result match the server's list instead of merging
            // with the old ids.
            DataManager.getInstance().getCollectionPids().clear();
            DataManager.getInstance().getCollectionPids().addAll(response.data.pids);
            ObjectFileStore.saveObject(LTApplication.appContext, "cache_collection_pids", DataManager.getInstance().getCollectionPids());
        }
    }

    public void onRequestError(int requestId, VolleyError error) {
    }

    public void onRequestSuccess(int requestId, Object object) {
        onCollectionPids(requestId, (RespProtocol) object);
    }
}
