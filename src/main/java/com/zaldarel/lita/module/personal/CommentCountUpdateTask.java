/*
 * Raises the comment count of one post, identified by pid, in every list the personal home page
 * model holds, then notifies listeners with code 108 if anything changed. doInBackground only
 * records the pid. The counting happens in onPostExecute on the main thread, which is also the
 * thread that changes the lists. model.mListData is processed first, and only its result decides
 * whether the notification is sent. The other lists in model.mDataMaps are updated too, but their
 * results are dropped.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostForwardItem;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.datatype.listinfo.PostPersonalCommentListInfo.PostPersonalCommentItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

class CommentCountUpdateTask extends AsyncTask<String, Void, Boolean> {

    final LTPersonalHomePageModel model;

    CommentCountUpdateTask(LTPersonalHomePageModel model) {
        this.model = model;
    }

    private Boolean incrementCommentCount(List<MultipleListPackClass<?>> items,
            String pid) {
        Boolean modified = false;
        if (items != null && items.size() != 0) {
            for (MultipleListPackClass<?> mlPack : items) {
                Object date = mlPack.getItemDate();
                if (date == null) {
                    continue;
                }
                // Skips the object counted most recently, compared by reference. This way one
                // shared item met again in a later list is not counted a second time.
                if (lastUpdatedItem == null || lastUpdatedItem != date) {
                    PostItem newsItem = null;
                    if (date instanceof PostForwardItem) {

                        newsItem = ((PostForwardItem) date).topic;

                    } else if (date instanceof PostItem) {

                        newsItem = (PostItem) date;

                    } else if (date instanceof PostPersonalCommentItem) {
                        newsItem = ((PostPersonalCommentItem) date).topic;

                    }
                    // Forwards and personal comments carry the post in their topic field. The
                    // match is always against newsItem.topic.pid, so an item of any other type is
                    // never changed.
                    if (newsItem != null && pid.equals(newsItem.topic.pid)) {
                        newsItem.active_count.comment_count++;
                        modified = true;
                        lastUpdatedItem = date;
                    }
                }
            }
        }

        return modified;
    }

    private Object lastUpdatedItem;

    private String pid;

    @Override
    protected Boolean doInBackground(String... params) {
        pid = params[0];
        return true;
    }

    /**
     * Runs on the main thread, which also changes the lists.
     */
    private Boolean incrementAll(String... params) {

        Boolean modified = incrementCommentCount(model.mListData, params[0]);

        for (List<MultipleListPackClass<?>> items : model.mDataMaps.values()) {
            // Skips the map entry that is the same list object as mListData, so that list is not
            // counted twice.
            if (items != model.mListData) {
                incrementCommentCount(items, params[0]);
            }
        }
        return modified;
    }

    @Override
    protected void onPostExecute(Boolean result) {

        if (incrementAll(pid)) {
            CallbackRegistry.getInstance().notifyEmpty(108);
        }
    }
}
