// Stand-in for the Facebook SDK 3.x, which can't be had here: the share dialog, which the Facebook app presents when the device has it.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Builds a share request and starts the Facebook app for a result with one fixed request code.
 * Unlike the SDK, canPresentShareDialog ignores its features and only checks that the app is
 * installed, and setDataErrorsFatal is stored but never passed on.
 */
public class FacebookDialog {

    public static final String EXTRA_DID_COMPLETE = "com.facebook.platform.extra.DID_COMPLETE";
    public static final String EXTRA_COMPLETION_GESTURE = "com.facebook.platform.extra.COMPLETION_GESTURE";
    public static final String EXTRA_ERROR = "com.facebook.platform.status.ERROR_DESCRIPTION";
    private static final int REQUEST_CODE = 0xface;
    private static final String FACEBOOK_APP = "com.facebook.katana";

    public enum ShareDialogFeature {
        SHARE_DIALOG
    }

    public interface Callback {
        void onComplete(PendingCall pendingCall, Bundle data);

        void onError(PendingCall pendingCall, Exception error, Bundle data);
    }

    public static class PendingCall {
        private final int requestCode;
        private final Bundle params;

        PendingCall(int requestCode, Bundle params) {
            this.requestCode = requestCode;
            this.params = params;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }

    public static class ShareDialogBuilder {
        private final Activity activity;
        private final Bundle params = new Bundle();
        private boolean dataErrorsFatal;

        public ShareDialogBuilder(Activity activity) {
            this.activity = activity;
        }

        public ShareDialogBuilder setLink(String link) {
            params.putString("link", link);
            return this;
        }

        public ShareDialogBuilder setName(String name) {
            params.putString("name", name);
            return this;
        }

        public ShareDialogBuilder setCaption(String caption) {
            params.putString("caption", caption);
            return this;
        }

        public ShareDialogBuilder setPlace(String place) {
            params.putString("place", place);
            return this;
        }

        public ShareDialogBuilder setPicture(String picture) {
            params.putString("picture", picture);
            return this;
        }

        public ShareDialogBuilder setDataErrorsFatal(boolean fatal) {
            dataErrorsFatal = fatal;
            return this;
        }

        public FacebookDialog build() {
            return new FacebookDialog(activity, params);
        }
    }

    private final Activity activity;
    private final Bundle params;

    private FacebookDialog(Activity activity, Bundle params) {
        this.activity = activity;
        this.params = params;
    }

    /** The native share dialog is there when the device has the Facebook app. */
    public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the Facebook app's share activity for a result with the call's request code. */
    public PendingCall present() {
        PendingCall call = new PendingCall(REQUEST_CODE, new Bundle(params));
        activity.startActivityForResult(new Intent(Intent.ACTION_SEND).setPackage(FACEBOOK_APP).putExtras(call.params),
                call.getRequestCode());
        return call;
    }

    public static boolean getNativeDialogDidComplete(Bundle result) {
        return result != null && result.getBoolean(EXTRA_DID_COMPLETE, false);
    }

    public static String getNativeDialogCompletionGesture(Bundle result) {
        return result == null ? null : result.getString(EXTRA_COMPLETION_GESTURE);
    }
}
