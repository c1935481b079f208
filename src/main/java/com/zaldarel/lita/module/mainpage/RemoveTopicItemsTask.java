/*
 * Removes every pack in the model's list whose post topic pid matches the argument, in
 * doInBackground, then sends message 4115 to the model on the main thread if any were removed.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.datatype.item.PostItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除帖子
 */

 class RemoveTopicItemsTask extends AsyncTask<String, Void, Boolean> {
    final LTChoiceModel model;

    public RemoveTopicItemsTask(LTChoiceModel choiceModel) {
        model = choiceModel;
    }

    private Boolean removeItemsForTopic(List<MultipleListPackClass<?>> list, String src) {
        // A null or empty list reports no removal.
        if (list == null || list.size() == 0) return false;
        // Matches are gathered first and removed after the loop, since removing while iterating
        // the list would throw ConcurrentModificationException.
        List<MultipleListPackClass<?>> toRemoveItems = new ArrayList<>();

        Topic aimTopic;
        for (MultipleListPackClass<?> mlClass : list) {
            Object item = mlClass.getItemDate();
            if (item instanceof PostItem && (aimTopic = ((PostItem) item).topic) != null && src.equals(aimTopic.pid)) {
                toRemoveItems.add(mlClass);
            }
        }

        // Example: three packs, two with pid "9": both go, one remains, and the result is true; no
        // match returns false.
        if (toRemoveItems.size() > 0) {
            list.removeAll(toRemoveItems);
            return true;
        } else {
            return false;
        }
    }

    protected Boolean runRemoveItems(String... params) {
        return removeItemsForTopic(model.mListData, params[0]);
    }

    protected void onRemoveDone(Boolean result) {
        if (result) {
            model.sendMessage(4115, null);
        }
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return runRemoveItems(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRemoveDone(result);
    }

}
