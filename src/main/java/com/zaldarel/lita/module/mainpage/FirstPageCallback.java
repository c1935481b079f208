package com.zaldarel.lita.module.mainpage;

import com.android.volley.VolleyError;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.net.ResponseListener;

class FirstPageCallback implements ResponseListener {

    final LTDynamicModel model;

    FirstPageCallback(LTDynamicModel model) {
        this.model = model;
    }

    @Override
    public void onRequestError(int requestCode, VolleyError volleyError) {
        model.sendMessage(2457, volleyError);
    }

    public void onFirstPage(int requestCode, RespProtocol<PostAndForwardListInfo> result) {
        //here to cache result
        model.sendMessage(2, result);
        if (result != null && result.data != null && result.data.list != null) {
            new CacheWriteTask(this, result).execute();
        }
    }

    @Override
    public void onRequestSuccess(int requestCode, Object data) {
        RespProtocol<PostAndForwardListInfo> result = (RespProtocol<PostAndForwardListInfo>) data;
        onFirstPage(requestCode, result);
    }
}
