/*
 * Sends received GCM broadcasts to GCMIntentService in this package instead of the library's
 * default service name.
 */
package com.zaldarel.lita.push.gcm;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

/**
 * 指定处理GCM消息的Service
 */
public class LTGCMBroadcastReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return GCMIntentService.class.getName();
    }

}
