package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.listinfo.PostAndForwardListInfo;
import com.zaldarel.lita.util.ObjectFileStore;

class CacheWriteTask extends AsyncTask<Void, Void, Void> {

    final FirstPageCallback owner;
    final RespProtocol protocol;

    CacheWriteTask(FirstPageCallback owner, RespProtocol protocol) {
        this.owner = owner;
        this.protocol = protocol;
    }

    @Override
    protected Void doInBackground(Void... params) {

        PostAndForwardListInfo data = (PostAndForwardListInfo) (protocol.data);
        if (data.list.size() > 0) {
            ObjectFileStore.saveObject(owner.model.mActivity, LTDynamicModel.mChachePrefix, protocol.data);
        } else {
            ObjectFileStore.deleteObject(owner.model.mActivity, LTDynamicModel.mChachePrefix);
        }
        return null;
    }


}
