/*
 * Loads the cached collection list from the object file store under the key
 * "cache_collection_list" when the module runs this processor. process ignores its input and
 * returns the stored PostListInfo, or null when nothing was stored.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.datatype.listinfo.PostListInfo;
import com.zaldarel.lita.module.ResultProcessor;
import com.zaldarel.lita.util.ObjectFileStore;

class CollectionDataLoader implements ResultProcessor {

    final LTCollectionModel model;

    CollectionDataLoader(LTCollectionModel model) {
        this.model = model;
    }

    @Override
    public Object process(Object data) {

        return loadCachedCollection(data);
    }

    public PostListInfo loadCachedCollection(Object data) {
        Object o = ObjectFileStore.loadObject(model.mActivity, "cache_collection_list");
        if (o != null) {
            return (PostListInfo) o;
        }
        return null;
    }
}
