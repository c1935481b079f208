package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.Iterator;
import java.util.List;

/**
 * Adds one to the comment count of every listed post whose topic pid matches the argument, and
 * notifies 108 if any count changed.
 */
class CommentCountTask extends AsyncTask<String, Void, Boolean> {
    final LTCollectionModel model;

    private String pid;

    CommentCountTask(LTCollectionModel paramLTCollectionModel) {
        this.model = paramLTCollectionModel;
    }

    /**
     * Returns false for a null or empty list. All matches are counted, not only the first: a pid
     * appearing twice adds 1 to each of the two items.
     */
    private Boolean incrementCommentCount(List<MultipleListPackClass<?>> paramList, String paramString) {
        if ((paramList == null) || (paramList.size() == 0)) {
            return Boolean.valueOf(false);
        }
        Iterator localIterator = paramList.iterator();
        boolean found = false;
        while (localIterator.hasNext()) {
            MultipleListPackClass localMultipleListPackClass = (MultipleListPackClass) localIterator.next();
            Object localObject = localMultipleListPackClass.getItemDate();
            Topic topic;
            // Items that are not PostItem, or that have no topic, are skipped.
            if ((localObject instanceof PostItem) &&
                    ((topic = ((PostItem) localObject).topic) != null) && (paramString.equals(topic.pid))) {
                ((PostItem) localObject).active_count.comment_count = (1 + ((PostItem) localObject).active_count.comment_count);
                found = true;
            }
        }
        return found;
    }

    /**
     * Only the first argument is used. onPostExecute calls this, so the list is changed on the
     * main thread.
     */
    protected Boolean countInBackground(String... paramVarArgs) {
        return incrementCommentCount(this.model.mListData, paramVarArgs[0]);
    }

    protected void onCommentCounted(Boolean paramBoolean) {
        // 108 fires only when at least one count changed.
        if (paramBoolean.booleanValue()) {
            CallbackRegistry.getInstance().notifyEmpty(108);
        }
    }

    @Override
    protected Boolean doInBackground(String... paramVarArgs) {
        pid = paramVarArgs[0];
        return true;
    }

    @Override
    protected void onPostExecute(Boolean paramBoolean) {
        onCommentCounted(countInBackground(pid));
    }
}
