/*
 * Builds a new map on each call from values that DeviceInfo supplies.
 */
package com.zaldarel.lita.net;

import android.content.Context;

import com.zaldarel.lita.util.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The device facts sent with every request as global params.
 */
public class DeviceIdProvider {

    public static Map<String, String> getParams(Context context) {
        Map<String, String> params = new HashMap<String, String>();
        String mac = DeviceInfo.getMacAddress2(context);
        // device_id is left out when no MAC address is known; the other keys are always put, even
        // when their value is null.
        if (mac != null) {
            params.put("device_id", mac);
        }
        params.put("version_code", DeviceInfo.getVersionCode(context));
        params.put("screen_width", DeviceInfo.getScreenWidth(context));
        params.put("screen_height", DeviceInfo.getScreenHeight(context));
        // network_type takes only the first entry of the array that DeviceInfo returns.
        params.put("network_type", DeviceInfo.getNetworkType(context)[0]);
        return params;
    }
}
