/*
 * Handles the result of a Facebook native share dialog. When the dialog reports it completed with
 * the "post" gesture, it records a share for the list item bound to the helper's count view. If
 * that item is the helper's current post, it also increments the share count, shows the new value
 * and tells the adapter. Errors are only logged.
 */
package com.zaldarel.lita.share;

import android.os.Bundle;

import com.facebook.widget.FacebookDialog;
import com.zaldarel.lita.datatype.MultipleListPackClass;
import com.zaldarel.lita.datatype.item.PostItem;
import com.zaldarel.lita.module.stats.SocialRequests;
import com.zaldarel.lita.util.Logger;
import com.zaldarel.lita.R;

class FacebookShareCallback implements FacebookDialog.Callback {

    final ActivityResultForwarder owner;

    FacebookShareCallback(ActivityResultForwarder owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(FacebookDialog.PendingCall pendingCall, Bundle bundle) {
        boolean didComplete = FacebookDialog.getNativeDialogDidComplete(bundle);
        String completionGesture = FacebookDialog.getNativeDialogCompletionGesture(bundle);
        Logger.logVerbose("jdoe", "facebook Success!" + didComplete + "--" + completionGesture);
        // The count view's tag holds the list item it shows; when it is null nothing is recorded.
        Object o = owner.helper.countView.getTag(R.id.bind_data_key);
        if (didComplete && "post".equals(completionGesture) && o != null) {
            String classId = ((PostItem) ((MultipleListPackClass) o).getItemDate()).topic.pid;
            SocialRequests.visitType2(classId);
            // The counter only changes when the shared item's pid matches the helper's post, so a
            // mismatched tag still reports the visit but leaves the count alone.
            if (classId != null && classId.equals(owner.helper.post.topic.pid)) {
                owner.helper.post.active_count.share_count ++;
                owner.helper.countView.setText(String.valueOf(owner.helper.post.active_count.share_count));
                owner.helper.adapter.onShareClick(owner.helper.countView, o);
            }
        }
    }

    @Override
    public void onError(FacebookDialog.PendingCall pendingCall, Exception e, Bundle bundle) {
        Logger.logError("jdoe", "facebook " + String.format("Error: %s", e.toString()));
    }
}
