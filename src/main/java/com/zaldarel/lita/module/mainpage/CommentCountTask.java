/*
 * Bumps the comment count of every listed post whose topic pid matches, then fires callback 108
 * when anything changed. doInBackground only records the pid; the list scan runs in onPostExecute
 * on the main thread.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

/**
 * 增加回复数
 */

 class CommentCountTask extends AsyncTask<String, Void, Boolean> {

    final LTChoiceModel model;
    /**
     * Topic pid passed to execute; the list is only touched on the main thread.
     */
    private String pid;
    /**
     * Last post incremented by this task; any later scan by the same instance skips that object.
     */
    private Object lastUpdatedItem;

    public CommentCountTask(LTChoiceModel choiceModel) {
        model = choiceModel;
    }

    /**
     * Returns false for a null or empty list. Example: two packs whose topics have pid "7" each go
     * from 3 to 4 comments, and the result is true.
     */
    private Boolean incrementCommentCount(List<MultipleListPackClass<?>> list, String src) {
        if (list == null || list.size() == 0) {
            return false;
        }

        Boolean result = false;
        Object item;
        Topic aimTopic;
        PostItem aimPost;
        for (MultipleListPackClass<?> mlClass : list) {
            item = mlClass.getItemDate();
            if (item instanceof PostItem) {
                if (lastUpdatedItem != null && lastUpdatedItem == item) {
                    continue;
                }
                if ((aimTopic = ((PostItem) item).topic) != null && src.equals(aimTopic.pid)) {
                    (aimPost = (PostItem) item).active_count.comment_count++;
                    lastUpdatedItem = aimPost;
                    result = true;
                }
            }
        }

        return result;
    }

    protected Boolean runIncrementComment(String... params) {
        return incrementCommentCount(model.mListData, params[0]);
    }

    /**
     * Notifies only when at least one count changed.
     */
    protected void onIncrementDone(Boolean result) {
        if (result) {
            CallbackRegistry.getInstance().notifyEmpty(108);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        pid = params[0];
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onIncrementDone(runIncrementComment(pid));
    }
}
