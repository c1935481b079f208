package com.zaldarel.lita.module.mainpage;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Info;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.module.ResultProcessor;
import com.zaldarel.lita.util.ObjectFileStore;
import com.zaldarel.lita.util.PostListMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LocalCacheDataSource implements ResultProcessor {

    final LTDynamicModel model;

    LocalCacheDataSource(LTDynamicModel model) {
        this.model = model;
    }

    @Override
    public Object process(Object cache) {
        return loadCache(cache);
    }

    public Map<Info, List<MultipleListPackClass<?>>> loadCache(Object cache) {
        Object cached = ObjectFileStore.loadObject(model.mActivity, LTDynamicModel.mChachePrefix);
        if (cached != null) {
            PostAndForwardListInfo info = (PostAndForwardListInfo) cached;
            List<MultipleListPackClass<?>> list = PostListMapper.toPostAndForwardPackList(info.list);
            if (list != null && list.size() > 0) {
                HashMap<Info, List<MultipleListPackClass<?>>> map = new HashMap<>();
                map.put(info.info, list);
                return map;
            }
        }
        return null;
    }
}
