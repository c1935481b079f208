/*
 * ShareSDK action listener that turns each outcome into a message code on the given handler: 4096
 * for completion, 4097 for cancel and 4098 for error. ToastHandler reads these same codes, calling
 * shareToPlatform on 4096 and showing a toast on the other two.
 */
package com.zaldarel.lita.share;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareResultHandlerListener implements PlatformActionListener {

    final Handler handler;

    final ShareManager owner;

    ShareResultHandlerListener(ShareManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onCancel(Platform arg0, int arg1) {
        handler.sendEmptyMessage(4097);
    }

    @Override
    public void onComplete(Platform arg0, int arg1,
            HashMap<String, Object> arg2) {
        handler.sendEmptyMessage(4096);
    }

    @Override
    public void onError(Platform arg0, int arg1, Throwable arg2) {
        handler.sendEmptyMessage(4098);
    }
}
