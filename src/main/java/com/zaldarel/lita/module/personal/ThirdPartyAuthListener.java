/*
 * Turns ShareSDK authorization callbacks into messages on the given handler, so they are processed
 * on that handler's thread. Success sends 4096 with the returned user data map as obj, cancel
 * sends 4097 and an error sends 4098. ThirdPartyBindRequestHandler handles these three codes.
 */
package com.zaldarel.lita.module.personal;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zaldarel.lita.util.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class ThirdPartyAuthListener implements PlatformActionListener {
    final LTPersonalSettingsActivity activity;
    final Handler handler;

    ThirdPartyAuthListener(LTPersonalSettingsActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        handler.sendEmptyMessage(4097);
    }

    @Override
    public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
        // Logs each returned key and value at error level before forwarding the map.
        Set<Map.Entry<String, Object>> entrySet = arg2.entrySet();
        Iterator<Map.Entry<String, Object>> iterator = entrySet.iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> next = iterator.next();
            Logger.logError("devuser", next.getKey() + " ---- " + next.getValue());
        }

        // Message.obtain reuses a pooled message instead of allocating a new one.
        Message message = Message.obtain();
        message.what = 4096;
        message.obj = arg2;
        handler.sendMessage(message);

    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        handler.sendEmptyMessage(4098);
    }
}
