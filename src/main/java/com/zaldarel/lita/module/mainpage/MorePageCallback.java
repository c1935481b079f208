package com.zaldarel.lita.module.mainpage;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.net.ResponseListener;

class MorePageCallback implements ResponseListener {

    final LTDynamicModel model;

    MorePageCallback(LTDynamicModel model) {
        this.model = model;
    }

    @Override
    public void onRequestError(int requestCode, VolleyError volleyError) {
        // send flag to notify load failed
        model.sendMessage(2457, volleyError);
    }

    public void onMorePage(int requestCode, RespProtocol<PostAndForwardListInfo> result) {
        model.sendMessage(3, result);
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        RespProtocol<PostAndForwardListInfo> result = (RespProtocol<PostAndForwardListInfo>) data;
        onMorePage(requestCode, result);
    }
}
