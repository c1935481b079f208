/*
 * Callback registered with the location client by LocationRequester. In a(), when the two
 * coordinate values differ, it stores them as strings in the requester's holder; otherwise it only
 * logs. In both cases it then passes itself to client.c, calls client.e, and clears the
 * requester's client reference.
 */
package com.zaldarel.lita.module.core;

import com.baidu.location.BDLocation;
import com.baidu.location.d;
import com.zaldarel.lita.util.Logger;

class LocationListener implements d {

    final LocationRequester requester;

    LocationListener(LocationRequester requester) {
        this.requester = requester;
    }

    @Override
    public void a(BDLocation location) {
        int code = location.e();
        double latitude = location.c();
        double longitude = location.b();
        // Equal values are taken as a failed fix; for example, if both are 0.0 the else branch
        // runs and the holder keeps its old value.
        if (latitude != longitude) {
            String la = String.valueOf(latitude);
            String ln = String.valueOf(longitude);
            requester.holder.location = new String[]
                    {""+la,""+ln};
            Logger.logVerbose("jdoe", code + "   获取到gps位置信息" + requester.holder.location[0] + "---" + requester.holder.location[1]);
        } else {
            Logger.logVerbose("jdoe", code + "   定位失败==" + latitude + longitude);
        }
        requester.client.c(this);
        requester.client.e();
        requester.client = null;
    }

    @Override
    public void b(BDLocation location) {
        Logger.logVerbose("jdoe", location.toString());
    }
}
