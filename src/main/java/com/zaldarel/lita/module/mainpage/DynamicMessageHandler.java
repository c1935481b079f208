package com.zaldarel.lita.module.mainpage;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.module.LTListFragment;
import com.zaldarel.lita.module.core.callback.AsyncResult;

class DynamicMessageHandler extends Handler {

    final LTDynamicModel model;

    DynamicMessageHandler(LTDynamicModel model) {
        this.model = model;
    }

    @Override
    public void handleMessage(Message msg) {
        if (model.mFragment instanceof LTListFragment) {
            model.mListData = ((LTListFragment<LTDynamicModel>) (model.mFragment)).getListPacks();
        }

        if (msg.obj == null || model.mListData == null || model.mListData.size() == 0) {
            return;
        }

        AsyncResult result = (AsyncResult) msg.obj;
        String aid = (String) result.result;
        switch (msg.what) {
            case 113: {
                model.asyncAddReplyNoPost(aid);
                break;
            }
            case 111:
                model.asyncDeletePost(aid);
                break;
            case 102: {
                model.asyncUpdateDate(aid, true);
                break;
            }
            case 103: {
                model.asyncUpdateDate(aid, false);
                break;
            }
            case 104: {
                model.asyncUpdatePraiseOpposeDate(aid, 1);
                break;
            }
            case 105: {
                model.asyncUpdatePraiseOpposeDate(aid, 2);
                break;
            }
        }
    }
}
