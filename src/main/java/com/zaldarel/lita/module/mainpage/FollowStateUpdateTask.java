package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class FollowStateUpdateTask extends AsyncTask<String, Void, Void> {

    final LTDynamicModel model;
    final boolean isFollow;

    FollowStateUpdateTask(LTDynamicModel model, boolean isFollow) {
        this.model = model;
        this.isFollow = isFollow;
    }

    private void updateFollowState(List<MultipleListPackClass<?>> listData, String userId, boolean isFollow) {
        if (listData == null) {
            return;
        }

        for (MultipleListPackClass<?> listPack : listData) {
            Object itemData = listPack.getItemDate();
            if (itemData instanceof PostForwardItem) {
                PostForwardItem forwardItem = (PostForwardItem) itemData;
                if (userId.equals(forwardItem.user.uid)) {
                    forwardItem.user.isFollow = isFollow;
                }
                if (forwardItem.topic != null && forwardItem.topic.user != null) {
                    if (userId.equals(forwardItem.topic.user.uid)) {
                        forwardItem.topic.user.isFollow = isFollow;
                    }
                }

            } else if (itemData instanceof PostItem) {
                PostItem originalItem = (PostItem) itemData;
                if (userId.equals(originalItem.user.uid)) {
                    originalItem.user.isFollow = isFollow;
                }
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        String uid = params[0];
        updateFollowState(model.mListData, uid, isFollow);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }
}
