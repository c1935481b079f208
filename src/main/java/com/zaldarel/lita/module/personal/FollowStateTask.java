package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;

import java.util.Iterator;
import java.util.List;

/**
 * Sets isFollow on the user of every listed post whose uid matches, then notifies 108 so views
 * refresh.
 */
class FollowStateTask extends AsyncTask<String, Void, Void> {
    final boolean follow;
    final LTCollectionModel model;

    FollowStateTask(LTCollectionModel paramLTCollectionModel, boolean paramBoolean) {
        this.model = paramLTCollectionModel;
        this.follow = paramBoolean;
    }

    /**
     * Every item is cast to PostItem and its user is read without checks, so the list must hold
     * only PostItems that have users.
     */
    private void setFollowState(List<MultipleListPackClass<?>> paramList, String paramString, boolean paramBoolean) {
        if (paramList == null) {
            return;
        }
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
            User user = ((PostItem) ((MultipleListPackClass) localIterator.next()).getItemDate()).user;
            if (paramString.equals(user.uid)) {
                user.isFollow = paramBoolean;
            }
        }
    }

    protected Void setFollowInBackground(String... paramVarArgs) {
        setFollowState(this.model.mListData, paramVarArgs[0], this.follow);
        return null;
    }

    /**
     * 108 is sent even when no uid matched.
     */
    protected void onFollowStateSet(Void paramVoid) {
        CallbackRegistry.getInstance().notifyEmpty(108);
    }

    @Override
    protected Void doInBackground(String... paramVarArgs) {
        return setFollowInBackground(paramVarArgs);
    }

    @Override
    protected void onPostExecute(Void paramVoid) {
        onFollowStateSet(paramVoid);
    }
}
