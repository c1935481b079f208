/*
 * Logs the outcome of a OnekeyShare share. Only a completed share also posts an empty message 0 to
 * the handler, which ShareResultHandler turns into a visit report for the post; cancel and error
 * are logged and nothing more.
 */
package com.zaldarel.lita.share;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.zaldarel.lita.util.Logger;

import java.util.HashMap;

final class LoggingPlatformListener implements PlatformActionListener {
    final Handler handler;

    LoggingPlatformListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.logVerbose("ShareLog", "分享取消");
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        Logger.logVerbose("ShareLog", "分享成功");
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Logger.logVerbose("ShareLog", "分享错误");
    }
}
