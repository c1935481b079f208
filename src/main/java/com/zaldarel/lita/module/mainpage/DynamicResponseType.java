package com.zaldarel.lita.module.mainpage;

import com.google.gson.reflect.TypeToken;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;

class DynamicResponseType extends
        TypeToken<RespProtocol<PostAndForwardListInfo>> {

    final LTDynamicModel model;

    DynamicResponseType(LTDynamicModel model) {
        this.model = model;
    }
}
