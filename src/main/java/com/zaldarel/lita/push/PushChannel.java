/*
 * Base for a push channel. Subclasses implement registration, token upload and the registration
 * check. Display text and intent parsing are handed to the PushData payload, and navigation to the
 * JumpHandler given to the constructor. PushManager drives it: handleIntent fills the payload,
 * then getTitle, getContent and getJumpMsg read it back.
 */
package com.zaldarel.lita.push;

import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Push 渠道的抽象(例如 GCM)
 */
public abstract class PushChannel {

    public PushData payload;

    public JumpHandler jumpHandler;

    public String token;

    public PushChannel(JumpHandler handler, PushData payload) {
        this.jumpHandler = handler;
        this.payload = payload;
    }

    /**
     * Static, so every channel instance shares it; GcmPushChannel writes the token here and
     * uploadToken sends the whole map.
     */
    public static Map<String, String> params = new HashMap<String, String>();

    /**
     * Maps a notification id string to its jump message; PushManager.showNotification adds entries
     * and PushHandleMessageReceiver removes them on tap. Each put and remove is synchronized.
     */
    public static Map<String, LTJumpMsg> pendingMsgs =
            Collections.synchronizedMap(new HashMap<String, LTJumpMsg>());

    /**
     * 注册
     */
    public abstract String register(Context context);

    /**
     * 上传注册得到的token
     */
    public abstract void uploadToken(Context context);

    /**
     * 获取需要显示到通道上的通知标题
     */
    public String getTitle() {
        return payload.getTitle();
    }

    /**
     * 获取需要显示到通道上的通知内容
     */
    public String getContent() {
        return payload.getContent();
    }

    /**
     * 拿到跳转的信息
     */
    public LTJumpMsg getJumpMsg() {
        return payload.getJumpMsg();
    }

    /**
     * 处理收到的所有消息并决定后续的操作
     */
    public void handleIntent(Context context, Intent intent) {
        payload.handleIntent(context, intent);
    }

    /**
     * 执行实际的跳转动作
     */
    public void jump(Context context, LTJumpMsg jumpMsg) {
        jumpHandler.jump(context, jumpMsg);
    }

    /**
     * 是否已经注册
     */
    public abstract boolean isRegistered(Context context);
}
