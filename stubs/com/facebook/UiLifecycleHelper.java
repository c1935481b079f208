// Stand-in for the Facebook SDK 3.x, which can't be had here: keeps the pending dialog call and resolves it from the matching activity result.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

/**
 * Only resolves the tracked dialog call from a matching result; unlike the SDK, it never calls the
 * stored session status callback.
 */
public class UiLifecycleHelper {

    private final Activity activity;
    private final Session.StatusCallback callback;
    private FacebookDialog.PendingCall pendingCall;

    public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
        pendingCall = call;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback facebookCallback) {
        FacebookDialog.PendingCall call = pendingCall;
        if (call == null || call.getRequestCode() != requestCode) {
            return;
        }
        pendingCall = null;
        Bundle results = data != null && data.getExtras() != null ? data.getExtras() : new Bundle();
        if (facebookCallback == null) {
            return;
        }
        String error = results.getString(FacebookDialog.EXTRA_ERROR);
        if (error != null) {
            facebookCallback.onError(call, new Exception(error), results);
        } else {
            if (resultCode != Activity.RESULT_OK) {
                results.putBoolean(FacebookDialog.EXTRA_DID_COMPLETE, false);
            }
            facebookCallback.onComplete(call, results);
        }
    }
}
