/*
 * Completes a follow or unfollow request for one person, given as a User or, when that is null, as
 * a FollowingItem; following is the state that was asked for. An OK reply stores that state,
 * updates DataManager's following list, signals CallbackRegistry and shows a toast. A reply that
 * is not OK goes through onRequestError, as a network error does, and that method restores the
 * earlier state.
 */
package com.zaldarel.lita.module.personal;

import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.datatype.RespProtocol;
import com.zaldarel.lita.datatype.bean.User;
import com.zaldarel.lita.datatype.item.FollowingItem;
import com.zaldarel.lita.module.core.DataManager;
import com.zaldarel.lita.module.core.callback.AsyncResult;
import com.zaldarel.lita.module.core.callback.CallbackRegistry;
import com.zaldarel.lita.net.ResponseListener;

final class FollowToggleCallback implements ResponseListener {
    final User user;
    final boolean following;
    final FollowingItem followingItem;
    final View itemView;

    FollowToggleCallback(User user, boolean following, FollowingItem followingItem,View itemView) {
        this.user = user;
        this.following = following;
        this.followingItem = followingItem;
        this.itemView= itemView;
    }

    public void handleToggleResponse(final int id, RespProtocol<Object> response) {
        if (response.requestOk()) {
            if (user != null) {
                user.isFollow = following;
            }

            if (following) {
                FollowingItem item;
                if (user != null) {
                    item = new FollowingItem().copyByUser(user);
                } else {
                    item = followingItem;
                }
                // Add to following list.
                if (DataManager.getInstance().getFollowingManager().addFollowing(item)) {
                    // Code 102 with the uid is delivered only when addFollowing returns true; the
                    // success toast shows either way.
                    CallbackRegistry.getInstance().deliver(102,
                            new AsyncResult(null, item.uid, null));
                }
                // Show text
                Toast.makeText(LTApplication.appContext, R.string.follow_success,
                        Toast.LENGTH_SHORT).show();
            } else {
                // Delete from following list.
                String uid;
                if (user != null) {
                    uid = user.uid;
                } else {
                    uid = followingItem.uid;
                }

                if (DataManager.getInstance().getFollowingManager().removeFollowing(uid)) {
                    // Code 103 likewise carries the uid only when removeFollowing returns true.
                    CallbackRegistry.getInstance().deliver(103,
                            new AsyncResult(null, uid, null));
                }
                Toast.makeText(LTApplication.appContext, R.string.cancel_follow_success,
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Shows the server's message, then reuses the error path with a null error, which
            // skips the stack trace.
            response.showMsg(null);
            onRequestError(id, null);
        }
    }

    @Override
    public void onRequestError(final int id, VolleyError e) {
        // Update UI
        if (itemView != null &&
            itemView.getTag() !=null &&
            (user !=null?user.uid :followingItem.uid).equals((String)itemView.getTag())) {
            // Resets the button only if its tag still equals this person's uid, so a recycled row
            // now showing someone else is left alone; for example, a failed follow (following
            // true) deselects it.
            itemView.setSelected(!following);
        }
        // Update status.
        if (user != null) {
            user.isFollow = following ? false : true;
        } else {
            // The string "1" or "0" is what FollowingAdapter reads to select the follow button.
            followingItem.is_follow = following ? "0" : "1";
        }

        if (e != null) {
            e.printStackTrace();
        }
        // Show text
        if (following) {
            Toast.makeText(LTApplication.appContext, R.string.follow_failed,
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(LTApplication.appContext, R.string.cancel_follow_failed,
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSuccess(final int id, Object result) {
        // The unchecked cast needs only RespProtocol, since the payload itself is never read.
        handleToggleResponse(id, (RespProtocol<Object>) result);
    }
}
