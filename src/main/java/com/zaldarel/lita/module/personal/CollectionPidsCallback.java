package com.zaldarel.lita.module.personal;

import com.android.volley.VolleyError;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.util.ObjectFileStore;

/**
 * Replaces the local collection pid set with the server's list; request errors are ignored and the
 * current set is kept.
 */
final class CollectionPidsCallback implements ResponseListener {
    public void onCollectionPids(int paramInt, RespProtocol<LTCollectionModel.CollectionPids> paramRespProtocol) {
        // A null, failed or data-less response never clears the set, but an empty pids list does.
        if (paramRespProtocol != null && paramRespProtocol.requestOk() && paramRespProtocol.data != null && paramRespProtocol.data.pids != null) {
            // Clearing before addAll drops pids that are no longer collected; the result is then
            // saved to disk.
            DataManager.getInstance().getCollectionPids().clear();
            DataManager.getInstance().getCollectionPids().addAll(paramRespProtocol.data.pids);
            ObjectFileStore.saveObject(LTApplication.appContext, "cache_collection_pids", DataManager.getInstance().getCollectionPids());
        }
    }

    public void onRequestError(int paramInt, VolleyError paramVolleyError) {
    }

    public void onRequestSuccess(int paramInt, Object object) {
        onCollectionPids(paramInt, (RespProtocol) object);
    }
}
