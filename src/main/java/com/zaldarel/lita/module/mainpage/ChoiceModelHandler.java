/*
 * Runs on the handler's looper and turns model messages into async list updates on the model,
 * after first syncing the model's list with the fragment's.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.module.core.callback.AsyncResult;

/**
 * 响应{@link com.zaldarel.lita.module.mainpage.LTChoiceModel}请求事件
 */
 class ChoiceModelHandler extends Handler {
    final LTChoiceModel model;

    public ChoiceModelHandler(LTChoiceModel choiceModel) {
        model = choiceModel;
    }

    @Override
    public void handleMessage(Message msg) {
        // Refreshes mListData from the fragment before every dispatch so the update tasks edit the
        // packs the list currently shows.
        if (model.mFragment instanceof ChoiceListFragment){
            model.mListData=((ChoiceListFragment)model.mFragment).getListPacks();
        }

        // Codes 101 and 116 carry no payload and pass the model's tag constants as the target uid.
        switch (msg.what) {
            case 101:
                model.asyncUpdateDate(model.HAVE_NEW_FOLLOW_TAG, true);
            break;
            case 116:
                model.asyncUpdateDate(model.NO_FOLLOW_TAG, false);
            break;
        }
        // The other codes read a String target from an AsyncResult in msg.obj; a message without
        // obj does nothing here.
        if (msg.obj != null) {
            String aim = (String) ((AsyncResult) msg.obj).result;
            switch (msg.what) {
                case 102:
                    model.asyncUpdateDate(aim, true);
                    break;
                case 103:
                    model.asyncUpdateDate(aim, false);
                    break;
                case 104:
                    model.asyncUpdatePraiseOpposeDate(aim, 1);
                    break;
                case 105:
                    model.asyncUpdatePraiseOpposeDate(aim, 2);
                    break;
                case 111:
                    model.asyncDeletePost(aim);
                    break;
                case 113:
                    model.asyncAddReplyNoPost(aim);
                    break;
            }
        }

    }

}
