package com.zaldarel.lita.module.mainpage;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;

class CachedResponseType extends TypeToken<RespProtocol<PostAndForwardListInfo>> {

    final LTDynamicModel model;

    CachedResponseType(LTDynamicModel model) {
        this.model = model;
    }
}
