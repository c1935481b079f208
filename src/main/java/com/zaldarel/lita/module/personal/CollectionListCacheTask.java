/*
 * Saves the data of a fetched collection-list response in the object file store under
 * "cache_collection_list". The save runs on a background thread, and the callback's model activity
 * serves as the context.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.util.ObjectFileStore;

class CollectionListCacheTask extends AsyncTask<Void, Void, Void> {
    final CollectionListCallback callback;
    final RespProtocol protocol;

    CollectionListCacheTask(CollectionListCallback callback, RespProtocol protocol) {
        this.callback = callback;
        this.protocol = protocol;
    }

    /**
     * Called from doInBackground, so the file write stays off the main thread; it returns null
     * because the task has no result.
     */
    protected Void cacheList(Void... params) {
        ObjectFileStore.saveObject(this.callback.model.mActivity, "cache_collection_list", this.protocol.data);
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return cacheList(params);
    }
}
