/*
 * GCM version of PushChannel. It registers the device through GCMRegistrar, uploads the token to
 * the collect endpoint and marks it as sent to the server. It pairs a GcmJumpHandler with a
 * GcmPushData payload.
 */
package com.zaldarel.lita.push.gcm;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;
import com.zaldarel.lita.application.LTApplication;
import com.zaldarel.lita.net.ApiConfig;
import com.zaldarel.lita.net.ResponseListener;
import com.zaldarel.lita.push.PushChannel;

import java.lang.reflect.Type;

public class GcmPushChannel extends PushChannel {
    @Override
    public String register(Context context) {
        // GCMRegistrar throws if the device or manifest does not support GCM;
        // PushManager.setChannel catches this.
        GCMRegistrar.checkDevice(context);
        GCMRegistrar.checkManifest(context);

        this.token = GCMRegistrar.getRegistrationId(context);
        // An empty id means the device is not yet registered. Registration then runs in the
        // background, its id arrives in GCMIntentService.onRegistered, and "" is returned here.
        if ("".equals(this.token)) {
            GCMRegistrar.register(context, "YOUR_GCM_SENDER_ID");
        } else {
            params.put("token", token);
        }

        return this.token;
    }

    @Override
    public void uploadToken(Context context) {
        final GcmPushChannel channel = this;
        ResponseListener resp = new GcmCallback(channel);
        Type retType = new GcmRespType(channel).getType();
        // params is the static map shared by all channels, and all of it is sent.
        params.put("token", token);

        // The registered-on-server flag below is set right after sending, without waiting for the
        // response.
        // The collect path under the server setting (ApiConfig.BASE_URL), as PushManager's callback.
        LTApplication.apiClient.sendRaw(0, params, retType, resp, ApiConfig.BASE_URL + "/push/collect/uinfo");
        //在本地记住已向服务器注册的状态
        GCMRegistrar.setRegisteredOnServer(context, true);
    }

    @Override
    public boolean isRegistered(Context context) {
        // Asks GCMRegistrar whether this device already holds a registration id locally.
        return GCMRegistrar.isRegistered(context);
    }

    public GcmPushChannel() {
        super(new GcmJumpHandler(), new GcmPushData());
    }

}
