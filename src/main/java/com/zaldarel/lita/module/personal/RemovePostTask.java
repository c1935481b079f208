/*
 * Removes, on a background thread, every entry in the collection model's list whose post topic pid
 * matches the given pid. When something was removed, it sends the model message 4115 from the main
 * thread.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RemovePostTask extends AsyncTask<String, Void, Boolean> {
    final LTCollectionModel model;

    RemovePostTask(LTCollectionModel model) {
        this.model = model;
    }

    /**
     * Returns false for a null or empty list. Entries that are not PostItem, or that have no
     * topic, are never removed.
     */
    private Boolean removePosts(List<MultipleListPackClass<?>> listData, String topicPid) {
        if ((listData == null) || (listData.size() == 0)) {
            return Boolean.valueOf(false);
        }
        // Matches are gathered first and removed together after the walk, because removing inside
        // the iterator loop would throw ConcurrentModificationException. For example, pid "x"
        // appearing twice removes both entries.
        List matches = new ArrayList();
        Iterator iterator = listData.iterator();
        while (iterator.hasNext()) {
            MultipleListPackClass pack = (MultipleListPackClass) iterator.next();
            Object item = pack.getItemDate();
            Topic topic;
            if ((item instanceof PostItem) &&
                    ((topic = ((PostItem) item).topic) != null) && (topicPid.equals(topic.pid))) {
                matches.add(pack);
            }
        }
        // When nothing matched, the list is left alone and false means no message is sent.
        if (matches.size() > 0) {
            listData.removeAll(matches);
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    protected Boolean removeInBackground(String... pids) {
        return removePosts(this.model.mListData, pids[0]);
    }

    protected void onPostsRemoved(Boolean removed) {
        if (removed.booleanValue()) {
            // The message carries no payload.
            this.model.sendMessage(4115, null);
        }
    }

    @Override
    protected Boolean doInBackground(String... pids) {
        return removeInBackground(pids);
    }

    @Override
    protected void onPostExecute(Boolean removed) {
        onPostsRemoved(removed);
    }
}
