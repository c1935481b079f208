/*
 * Applies one up or down vote to the model's loaded collection list in the background, then fires
 * callback 108 on the UI thread so listeners can redraw. The post id arrives as the first execute
 * argument.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class CollectionVoteTask extends AsyncTask<String, Void, Void> {
    final LTCollectionModel model;
    final int upOrDownState;

    CollectionVoteTask(LTCollectionModel model, int upOrDownState) {
        this.model = model;
        this.upOrDownState = upOrDownState;
    }

    // 更新列表数据中的顶踩数
    private void updateVoteCount(List<MultipleListPackClass<?>> datas, String pid, int upOrDown) {
        for (MultipleListPackClass<?> data : datas) {
            Object itemData = data.getItemDate();
            PostItem postData = null;
            // Every PostItem whose topic pid equals the id is updated, so repeated rows for one
            // post all change; other rows and topic-less posts are skipped.
            if (itemData instanceof PostItem && (postData = (PostItem) itemData).topic != null && pid.equals(postData.topic.pid)) {
                // Only 1 counts as an up vote; any other state increments the down count.
                if (upOrDown == 1) {
                    postData.active_count.up_count++;
                } else {
                    postData.active_count.down_count++;
                }

                postData.active_count.mUpOrDownState = upOrDown;
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {
        updateVoteCount(model.mListData, params[0], upOrDownState);
        return null;
    }
    
    @Override
    protected void onPostExecute(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }
}
