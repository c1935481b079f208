/*
 * Routes asynchronous result messages to the collection model's update methods. Each message
 * carries a string payload wrapped in an AsyncResult. Before routing, the handler reloads the
 * model's list from the activity when that activity is an LTCollectionActivity.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import com.zaldarel.lita.module.core.callback.AsyncResult;

class CollectionHandler extends Handler {
    final LTCollectionModel model;

    CollectionHandler(LTCollectionModel model) {
        this.model = model;
    }

    public void handleMessage(Message msg) {
        // The list is reloaded first, so the update methods below act on the list the activity
        // currently holds.
        if ((this.model.mActivity instanceof LTCollectionActivity)) {
            this.model.mListData = ((LTCollectionActivity) this.model.mActivity).getListData();
        }
        // A message is dropped when it has no payload or when there are no list items to update.
        if ((msg.obj == null) || (this.model.mListData == null) || (this.model.mListData.size() == 0)) {
            return;
        }
        String str = (String) ((AsyncResult) msg.obj).result;
        // Codes 104 and 105 pass 1 and 2 to the same update method, and 102 and 103 pass true and
        // false to another. Any other code is ignored.
        switch (msg.what) {
            default:
                return;
            case 104:
                this.model.asyncUpdatePraiseOpposeDate(str, 1);
                return;
            case 105:
                this.model.asyncUpdatePraiseOpposeDate(str, 2);
                return;
            case 111:
                this.model.asyncDeletePost(str);
                return;
            case 113:
                this.model.asyncAddReplyNoPost(str);
                return;
            case 102:
                this.model.asyncUpdateDate(str, true);
                return;
            case 103:
                this.model.asyncUpdateDate(str, false);
                return;
        }
    }
}
