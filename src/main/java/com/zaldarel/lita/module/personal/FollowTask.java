package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

/**
 * Updates follow state in the adapter's list on a background thread, then refreshes the adapter on
 * the main thread.
 */
class FollowTask extends AsyncTask<String, Void, Void> {
    final LTFollowingAndFollowerActivity activity;
    final boolean follow;

    FollowTask(LTFollowingAndFollowerActivity paramLTFollowingAndFollowerActivity, boolean paramBoolean) {
        this.activity = paramLTFollowingAndFollowerActivity;
        this.follow = paramBoolean;
    }

    /**
     * Only the first argument is used, and the adapter's list is changed off the main thread.
     */
    protected Void followInBackground(String... paramVarArgs) {
        this.activity.updateFollowState(this.activity.adapter.getItems(), paramVarArgs[0], this.follow);
        return null;
    }

    protected void onFollowed(Void paramVoid) {
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(String... paramVarArgs) {
        return followInBackground(paramVarArgs);
    }

    @Override
    protected void onPostExecute(Void paramVoid) {
        onFollowed(paramVoid);
    }
}
