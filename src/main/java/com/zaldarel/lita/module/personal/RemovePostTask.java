package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Removes every list item whose post topic pid matches the argument, and sends 4115 when anything
 * was removed.
 */
class RemovePostTask extends AsyncTask<String, Void, Boolean> {
    final LTCollectionModel model;

    RemovePostTask(LTCollectionModel paramLTCollectionModel) {
        this.model = paramLTCollectionModel;
    }

    private Boolean removePosts(List<MultipleListPackClass<?>> paramList, String paramString) {
        if ((paramList == null) || (paramList.size() == 0)) {
            return Boolean.valueOf(false);
        }
        // Matches are collected first and removed after the loop, because changing the list while
        // iterating over it could throw ConcurrentModificationException.
        List localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            MultipleListPackClass localMultipleListPackClass = (MultipleListPackClass) localIterator.next();
            Object localObject = localMultipleListPackClass.getItemDate();
            Topic topic;
            if ((localObject instanceof PostItem) &&
                    ((topic = ((PostItem) localObject).topic) != null) && (paramString.equals(topic.pid))) {
                localArrayList.add(localMultipleListPackClass);
            }
        }
        if (localArrayList.size() > 0) {
            // removeAll drops every element equal to any collected match.
            paramList.removeAll(localArrayList);
            return Boolean.valueOf(true);
        }
        return Boolean.valueOf(false);
    }

    protected Boolean removeInBackground(String... paramVarArgs) {
        return removePosts(this.model.mListData, paramVarArgs[0]);
    }

    protected void onPostsRemoved(Boolean paramBoolean) {
        // No message is sent when nothing matched, so the list is not refreshed for nothing.
        if (paramBoolean.booleanValue()) {
            this.model.sendMessage(4115, null);
        }
    }

    @Override
    protected Boolean doInBackground(String... paramVarArgs) {
        return removeInBackground(paramVarArgs);
    }

    @Override
    protected void onPostExecute(Boolean paramBoolean) {
        onPostsRemoved(paramBoolean);
    }
}
