/*
 * Turns ShareSDK platform callbacks into Handler messages: completion posts 0x1000, cancel 0x1001
 * and error 0x1002, each carrying the platform name in obj. ShareManager.authorizeWithHandler
 * installs it and sends the same codes itself when it answers without the SDK, so the handler sees
 * one scheme.
 */
package com.zaldarel.lita.share;

import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

final class HandlerPlatformListener implements PlatformActionListener {
    final Handler handler;

    HandlerPlatformListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // The throwable is dropped; the handler learns only which platform failed.
        Message succMsg = handler.obtainMessage();
        succMsg.what = 0x1002;
        succMsg.obj = platform.getName();
        handler.sendMessage(succMsg);
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Message successMsg = handler.obtainMessage();
        successMsg.what = 0x1000;
        successMsg.obj = platform.getName();
        handler.sendMessage(successMsg);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message succMsg = handler.obtainMessage();
        succMsg.what = 0x1001;
        succMsg.obj = platform.getName();
        handler.sendMessage(succMsg);
    }
}
