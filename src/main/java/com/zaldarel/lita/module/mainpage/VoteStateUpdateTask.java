/*
 * Applies an up or down vote to the matching posts in the model's list on a background thread,
 * then sends callback 108 on the main thread.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.List;

/**
 *  更新投票状态
 */

 class VoteStateUpdateTask extends AsyncTask<String, Void, Void> {
    final LTChoiceModel model;
    /**
     * Vote mode written to the posts; 1 counts as up and any other value as down.
     */
    final int state;

    public VoteStateUpdateTask(LTChoiceModel choiceModel, int mode) {
        model = choiceModel;
        state = mode;
    }

    private void applyVoteState(List<MultipleListPackClass<?>> list, String pid, int mod) {
        Object item;
        for (MultipleListPackClass<?> mlClass : list) {
            item = mlClass.getItemDate();
            if (item instanceof PostItem && pid.equals(((PostItem) item).topic.pid)) {
                // Counts change only from state 0. Example: state 0 with mode 1 raises up_count by
                // one and sets state 1; a post already at 2 with mode 1 just switches to 1, counts
                // unchanged.
                if (((PostItem) item).active_count.mUpOrDownState == 0) {
                    if (mod == 1) {
                        ((PostItem) item).active_count.up_count++;
                    } else {
                        ((PostItem) item).active_count.down_count++;
                    }
                }
                ((PostItem) item).active_count.mUpOrDownState = mod;
            }
        }
    }

    protected Void runVoteUpdate(String... params) {
        applyVoteState(model.mListData, params[0], state);
        return null;
    }

    protected void onVoteUpdateDone(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }

    @Override
    protected Void doInBackground(String... params) {
        return runVoteUpdate(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onVoteUpdateDone(result);
    }

}
