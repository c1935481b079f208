/*
 * Applies a follow or unfollow to the matching user in the following/follower adapter's items
 * through the activity's updateFollowState. The adapter is then refreshed in onPostExecute on the
 * main thread. The direction is fixed when the task is built.
 */
package com.zaldarel.lita.module.personal;

import android.os.AsyncTask;

class FollowTask extends AsyncTask<String, Void, Void> {
    final LTFollowingAndFollowerActivity activity;
    final boolean follow;

    FollowTask(LTFollowingAndFollowerActivity activity, boolean follow) {
        this.activity = activity;
        this.follow = follow;
    }

    protected Void followInBackground(String... uids) {
        this.activity.updateFollowState(this.activity.adapter.getItems(), uids[0], this.follow);
        return null;
    }

    protected void onFollowed(Void result) {
        this.activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected Void doInBackground(String... uids) {
        return followInBackground(uids);
    }

    @Override
    protected void onPostExecute(Void result) {
        onFollowed(result);
    }
}
