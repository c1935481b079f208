/*
 * Rebuilds the personal home page lists from the object file store, keyed by page index. File
 * mChachePrefix+"0" holds a PostAndForwardListInfo and file mChachePrefix+"1" holds a
 * PostPersonalCommentListInfo. PostListMapper converts each into a pack list. process ignores its
 * argument.
 */
package com.zaldarel.lita.module.personal;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo;
import com.zaldarel.lita.module.ResultProcessor;
import com.zaldarel.lita.util.ObjectFileStore;
import com.zaldarel.lita.util.PostListMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PersonalCacheLoader implements ResultProcessor {

    final LTPersonalHomePageModel model;

    PersonalCacheLoader(LTPersonalHomePageModel model) {
        this.model = model;
    }

    @Override
    public Object process(Object data) {
        return loadCachedLists(data);
    }

    public Map<Integer, List<MultipleListPackClass<?>>> loadCachedLists(Object data) {

        Map<Integer, List<MultipleListPackClass<?>>> pagesByType = new HashMap<Integer, List<MultipleListPackClass<?>>>();
        List<MultipleListPackClass<?>> list;
        // Only indexes 0 and 1 are read. Each stored object is cast to the type saved for its
        // index, so the index alone decides the type.
        int max = 2;
        for (int ii = 0; ii < max; ii++) {
            Object o = ObjectFileStore.loadObject(model.mActivity,
                    LTPersonalHomePageModel.mChachePrefix + ii);
            // A missing file or a null mapped list leaves that key out, so an empty cache gives an
            // empty map, not null. For example, if only page 0 is cached, the map has key 0 only.
            if (o != null && ii == 0) {
                list = PostListMapper
                        .toPostAndForwardPackList(((PostAndForwardListInfo) o).list);
                if (list != null) {
                    pagesByType.put(ii, list);
                }
            } else if (o != null && ii == 1) {
                list = PostListMapper
                        .toPersonalCommentPackList(((PostPersonalCommentListInfo) o).list);
                if (list != null) {
                    pagesByType.put(ii, list);
                }
            }
        }
        return pagesByType;
    }
}
