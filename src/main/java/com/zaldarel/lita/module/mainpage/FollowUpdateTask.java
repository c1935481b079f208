/*
 * Sets the follow flag on the users of posts in the model's list, in doInBackground, then sends
 * callback 108 on the main thread. The uid argument is either a real uid or one of the model's two
 * tag constants.
 */
package com.zaldarel.lita.module.mainpage;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.util.PostListMapper;

import java.util.List;

/**
 * 更新关注 状态
 */

 class FollowUpdateTask extends AsyncTask<String, Void, Void> {
    final LTChoiceModel model;
    /**
     * Value written for a matching uid; the two tag cases ignore it.
     */
    final boolean isFollow;

    public FollowUpdateTask(LTChoiceModel choiceModel, boolean b) {
        this.model = choiceModel;
        this.isFollow = b;
    }

    private void applyFollowState(List<MultipleListPackClass<?>> list,
                                  String aimUid, boolean isFollow) {
        if (list != null) {
            Object item;
            User aimUser;
            for (MultipleListPackClass<?> mlClass : list) {
                item = mlClass.getItemDate();
                if (item instanceof PostItem) {
                    aimUser = ((PostItem) item).user;
                    // The no-follow tag clears the flag on every post's user, whatever the uid.
                    if (this.model.NO_FOLLOW_TAG.equals(aimUid)) {
                        aimUser.isFollow = false;
                        continue;
                    }
                    // The new-follow tag recomputes each user's state through PostListMapper
                    // instead of using isFollow.
                    if (this.model.HAVE_NEW_FOLLOW_TAG.equals(aimUid)) {
                        PostListMapper.fillFollowState(aimUser);
                        continue;
                    }
                    // A real uid only touches posts by that user; a null list leaves everything
                    // unchanged.
                    if (aimUid.equals(aimUser.uid)) {
                        aimUser.isFollow = isFollow;
                    }
                }
            }
        }
    }

    @Override
    protected Void doInBackground(
            String... params) {
        applyFollowState(
                this.model.mListData, params[0], this.isFollow);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }

}
