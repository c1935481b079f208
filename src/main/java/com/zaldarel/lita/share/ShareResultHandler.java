/*
 * Reports a visit for the shared post through SocialRequests.visitType2 on any message, provided
 * the post id is non-empty; LoggingPlatformListener sends one on share completion.
 */
package com.zaldarel.lita.share;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zaldarel.lita.module.stats.SocialRequests;

final class ShareResultHandler extends Handler {
    final String postId;

    ShareResultHandler(String postId) {
        this.postId = postId;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!TextUtils.isEmpty(postId)) {
            SocialRequests.visitType2(postId);
        }
    }
}
