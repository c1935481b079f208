/*
 * Receives GCM callbacks. Incoming messages go to PushManager to be shown, and a new registration
 * id is stored on the current channel and uploaded. Errors and unregistration are only logged.
 */
package com.zaldarel.lita.push.gcm;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.google.android.gcm.GCMRegistrar;
import com.zaldarel.lita.push.PushManager;

public class GCMIntentService extends GCMBaseIntentService {

    public GCMIntentService() {
        super("YOUR_GCM_SENDER_ID");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.d("lita-gcm", "onMessage");
        // GcmPushChannel.uploadToken sets this flag, so messages that arrive before the first
        // upload are only logged.
        if (GCMRegistrar.isRegisteredOnServer(context)) {
            PushManager.getInstance().handleMessage(context, intent);
        }
    }

    @Override
    protected void onError(Context context, String error) {

        Log.d("lita-gcm", "onError");
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {

        Log.d("lita-gcm", "onRegistered");
        try {
            // If no channel has been set, getChannel() returns null, and the resulting exception
            // is caught and printed.
            PushManager.getInstance().getChannel().token = registrationId;
            PushManager.getInstance().getChannel().uploadToken(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String[] getSenderIds(Context context) {
        return new String[]{"YOUR_GCM_SENDER_ID"};
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.d("lita-gcm", "onUnregistered");
    }
}
