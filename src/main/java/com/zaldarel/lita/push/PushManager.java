/*
 * Single coordinator between the current channel and the system. setChannel installs a channel and
 * either uploads its existing GCM registration id or starts registration. handleMessage lets the
 * channel parse an incoming intent and then posts a notification. That notification's tap
 * broadcast carries a generated id that keys the jump message in PushChannel.pendingMsgs.
 * reportPush sends a tapped push id to the callback endpoint.
 */
package com.zaldarel.lita.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gcm.GCMRegistrar;
import com.zaldarel.lita.R;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.net.ApiConfig;
import com.zaldarel.lita.net.ResponseListener;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Push 管理器单例
 */
public class PushManager {

    private static PushManager instance = null;

    private PushManager() {

    }

    public static PushManager getInstance() {
        if (instance == null) {
            instance = new PushManager();
        }
        return instance;
    }

    //当前接收Push消息的渠道
    private PushChannel channel;

    /**
     * 将当前的Push信息显示在通知栏
     */
    public void showNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(channel.getTitle())
                .setContentText(channel.getContent());

        //创建一个intent给PushHandleMessageReceiver接收，通知栏上的按钮跳转需要用PendngIntent搭配此intent使用
        Intent intent = new Intent("lita_push_action");
        // Names the app's package so the broadcast reaches the manifest's PushHandleMessageReceiver.
        intent.setPackage(context.getPackageName());

        // The cast keeps the low 32 bits of the millisecond clock, so 4294967297 becomes 1. The
        // same value is the notification id, the PendingIntent request code and the pendingMsgs
        // key.
        int nid = (int) System.currentTimeMillis();

        //在消息队列中写入当前通知id 和 jumpmsg的映射
        PushChannel.pendingMsgs.put(nid + "", channel.getJumpMsg());

        //把通知id和push id 传递过去
        Bundle bundle = new Bundle();
        // A null pushId becomes the text "null" here.
        bundle.putString("pushid", channel.getJumpMsg().pushId + "");
        bundle.putString("nid", nid + "");

        //设置到intent
        //传递数字因为PendingIntent 默认是通过Intent拷贝进行匹配的
        intent.putExtras(bundle);

        // Using nid as the request code keeps each notification's PendingIntent distinct. Extras
        // are ignored when matching, so with a fixed code FLAG_UPDATE_CURRENT would give older
        // notifications the newest pushid and nid.
        PendingIntent pi = PendingIntent.getBroadcast(context, nid, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Tapping dismisses the notification.
        nb.setContentIntent(pi).setAutoCancel(true);
        nm.notify(nid, nb.build());
    }

    /**
     * 处理收到的消息，并显示到通知栏上
     */
    public void handleMessage(Context context, Intent intent) {
        // handleIntent has to run first, because it replaces the title, content and jump message
        // that showNotification reads.
        channel.handleIntent(context, intent);
        showNotification(context);
    }

    /**
     * 为当前的Push管道设备注册并上传token
     */
    public void setChannel(Context context, PushChannel channel) {
        this.channel = channel;
        // If registered, the stored GCM id is reused and uploaded. Otherwise register runs, and
        // for GcmPushChannel it may finish later in GCMIntentService.onRegistered. Exceptions in
        // either branch are printed and swallowed, and the channel stays set.
        if (channel.isRegistered(context)) {
            try {
                this.channel.token = GCMRegistrar.getRegistrationId(context);
                this.channel.uploadToken(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.channel.register(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public PushChannel getChannel() {
        return this.channel;
    }

    /**
     * Reports the push id of the tapped notification.
     */
    public void reportPush(String pushId) {

        final PushManager manager = this;

        ResponseListener resp = new PushCallback(manager);
        Type retType = new PushRespType(manager).getType();
        Map<String, String> params = new HashMap<String, String>();
        params.put("pushid", pushId);
        // Cookie 0 comes back to PushCallback, which only logs the result.
        LTApplication.apiClient.sendToEndpoint(0, params, retType, resp, CALLBACK_URL);
    }

    public static final String CALLBACK_URL = ApiConfig.BASE_URL + "/push/callback";
}
