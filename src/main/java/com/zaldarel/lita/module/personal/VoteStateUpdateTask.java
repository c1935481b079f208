/*
 * Records an up or down vote on one post in every list of the personal home page model, then
 * notifies code 108 on the main thread. doInBackground updates model.mListData and then each list
 * in model.mDataMaps with the state given at construction. A state of 1 raises up_count, and any
 * other value raises down_count.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo.PostPersonalCommentItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class VoteStateUpdateTask extends AsyncTask<String, Void, Void> {

    final LTPersonalHomePageModel model;
    final int state;

    VoteStateUpdateTask(LTPersonalHomePageModel model, int state) {
        this.model = model;
        this.state = state;
    }

    private void updateVoteState(List<MultipleListPackClass<?>> items,
            String pid, int state) {

        for (MultipleListPackClass<?> mlPack : items) {
            Object date = mlPack.getItemDate();
            if (date == null) {
                continue;
            }

            PostItem newsItem = null;
            if (date instanceof PostForwardItem) {

                newsItem = ((PostForwardItem) date).topic;

            } else if (date instanceof PostItem) {

                newsItem = (PostItem) date;

            } else if (date instanceof PostPersonalCommentItem) {
                newsItem = ((PostPersonalCommentItem) date).topic;

            }
            // The mUpOrDownState check lets each item be counted only once. After the first match
            // its state is nonzero, so the same object met again in another list is left alone.
            // Example: up_count 4 with state 0 and a vote of 1 becomes up_count 5 with state 1,
            // and a second pass changes nothing.
            if (newsItem != null && pid.equals(newsItem.topic.pid)
                    && newsItem.active_count.mUpOrDownState == 0) {
                // avoid double operation.

                if (state == 1) {
                    newsItem.active_count.up_count++;
                } else {
                    newsItem.active_count.down_count++;
                }
                newsItem.active_count.mUpOrDownState = state;
            }
        }
    }

    @Override
    protected Void doInBackground(String... params) {

        updateVoteState(model.mListData, params[0], state);

        for (List<MultipleListPackClass<?>> items : model.mDataMaps.values()) {
            updateVoteState(items, params[0], state);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }
}
