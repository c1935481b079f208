/*
 * Turns a tapped notification's jump message into activities. buildIntent reads the PushMsg stored
 * in the message's intent, parses its url into parameters and picks a target activity by tag. jump
 * then starts that target on top of the main page, so Back returns there. A null message, or any
 * tag other than 0 or 1, opens the main page alone.
 */
package com.zaldarel.lita.push.gcm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.TaskStackBuilder;

import com.zaldarel.lita.module.EventPageActivity;
import com.zaldarel.lita.module.mainpage.LTMainPageActivity;
import com.zaldarel.lita.module.postdetail.LTPostDetailActivity;
import com.zaldarel.lita.push.JumpHandler;
import com.zaldarel.lita.push.LTJumpMsg;

import java.util.HashMap;
import java.util.Map;

public class GcmJumpHandler implements JumpHandler {

    /**
     * Maps JumpInfo.type to the tag that buildIntent switches on: 0 opens post detail, 1 the event
     * page. GcmPushData uses -1 for a type not in the map.
     */
    public static Map<String, Integer> tagCodes;

    static {
        tagCodes = new HashMap<String, Integer>();
        tagCodes.put("ATC", 0);
        tagCodes.put("ATU", 1);
    }

    private Map<String, String> parseParams(String oriUrl) {
        Map<String, String> map = new HashMap<String, String>();
        String msgUrl = oriUrl;

        if (msgUrl.startsWith("http")) {
            String[] nativeUrl = msgUrl.split("=");
            if (nativeUrl.length > 1) {
                map.put(nativeUrl[0], nativeUrl[1]);
            }
        } else {
            // Any other value is read as a query string: "pid=42&from=push" gives
            // {post_detail_by_post_id: 42, from: push}. Pairs without '=' are skipped, values may
            // contain '=', and a repeated key keeps its last value.
            String[] rules = msgUrl.split("&");
            for (int i = 0; i < rules.length; i++) {
                String[] params = rules[i].split("=", 2);
                if (params.length < 2) {
                    continue;
                }
                if ("pid".equals(params[0])) {
                    map.put("post_detail_by_post_id", params[1]);
                } else {
                    map.put(params[0], params[1]);
                }
            }
        }
        return map;
    }

    @Override
    public void jump(Context context, LTJumpMsg msg) {

        Intent intent = buildIntent(context, msg);

        // 这个过程使用了系统提供了TaksStackBuilder
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        //使用addParentStack(Class)方法来把父级栈逐个添加到堆栈中去
        stackBuilder.addParentStack(LTMainPageActivity.class);
        //添加完毕父级栈后，添加主页和目标页的Intent
        stackBuilder.addNextIntent(new Intent(context, LTMainPageActivity.class));
        // buildIntent sets a class only for tags 0 and 1, so an intent with no component adds
        // nothing after the main page.
        if (intent.getComponent() != null) {
            stackBuilder.addNextIntent(intent);
        }

        stackBuilder.startActivities();
    }

    public Intent buildIntent(Context context, LTJumpMsg msg) {
        //构造最终跳转的Intent
        if (msg == null) {
            return new Intent();
        }
        int tag = msg.tag;
        Intent intent = msg.intent;
        // Expects the intent built by GcmPushData.handleIntent, which carries a PushMsg with a
        // JMsg.
        PushMsg pushMsg = (PushMsg) intent.getSerializableExtra("jump_intent");
        String url = pushMsg.JMsg.url;

        Map<String, String> urlParams = parseParams(url);

        Intent resultIntent = new Intent();
        // Tag 0 passes every parsed parameter as a string extra; tag 1 passes only "url", which is
        // null if the url had no such key.
        switch (tag) {
            case 0: {
                resultIntent.setClass(context, LTPostDetailActivity.class);
                for (Map.Entry<String, String> e : urlParams.entrySet()) {
                    resultIntent.putExtra(e.getKey(), e.getValue());
                }
                break;
            }
            case 1: {
                resultIntent.setClass(context, EventPageActivity.class);
                resultIntent.putExtra("url", urlParams.get("url"));
                break;
            }
        }
        return resultIntent;
    }
}
