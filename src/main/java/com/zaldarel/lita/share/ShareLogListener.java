/*
 * ShareSDK action listener that logs the cancel, success and error outcomes. Only success does
 * more: it sends an empty message with what 0 to the handler it was given.
 */
package com.zaldarel.lita.share;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zaldarel.lita.util.Logger;

import java.util.HashMap;

class ShareLogListener implements PlatformActionListener {

    final Handler handler;

    final ShareManager owner;

    ShareLogListener(ShareManager owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Logger.logVerbose("jdoe", "分享取消");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
        Logger.logVerbose("jdoe", "分享成功");
        handler.sendEmptyMessage(0); // triggers the share count update
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.logVerbose("jdoe", "分享错误");
    }
}
