/*
 * Adds one to the comment count of every post in the collection model's list whose topic pid
 * matches the given pid. If anything changed, it notifies registered callbacks with code 108.
 * doInBackground only records the pid; the list walk happens in onPostExecute.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.Iterator;
import java.util.List;

class CommentCountTask extends AsyncTask<String, Void, Boolean> {
    final LTCollectionModel model;

    private String pid;

    CommentCountTask(LTCollectionModel model) {
        this.model = model;
    }

    /**
     * Returns false for a null or empty list. Every matching entry is updated, not only the first:
     * two entries with the same topic pid and a count of 3 both end at 4.
     */
    private Boolean incrementCommentCount(List<MultipleListPackClass<?>> listData, String topicPid) {
        if ((listData == null) || (listData.size() == 0)) {
            return Boolean.valueOf(false);
        }
        Iterator iterator = listData.iterator();
        boolean found = false;
        while (iterator.hasNext()) {
            MultipleListPackClass pack = (MultipleListPackClass) iterator.next();
            Object item = pack.getItemDate();
            Topic topic;
            // Entries that are not PostItem, or that have no topic, are skipped.
            if ((item instanceof PostItem) &&
                    ((topic = ((PostItem) item).topic) != null) && (topicPid.equals(topic.pid))) {
                ((PostItem) item).active_count.comment_count = (1 + ((PostItem) item).active_count.comment_count);
                found = true;
            }
        }
        return found;
    }

    /**
     * Only the first argument is used. onPostExecute calls this, so the list is changed on the
     * main thread.
     */
    protected Boolean countComment(String... pids) {
        return incrementCommentCount(this.model.mListData, pids[0]);
    }

    protected void onCommentCounted(Boolean changed) {
        // Callbacks hear about the change only when at least one entry was incremented.
        if (changed.booleanValue()) {
            CallbackRegistry.getInstance().notifyEmpty(108);
        }
    }

    @Override
    protected Boolean doInBackground(String... pids) {
        // The pid is kept in a field because onPostExecute receives only the result, not the
        // original arguments.
        pid = pids[0];
        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onCommentCounted(countComment(pid));
    }
}
