/*
 * Creates a location client for the holder, configures an option object in high-accuracy mode with
 * the "gcj02" string, registers a new LocationListener, and starts the client. The listener later
 * writes the result into the holder and releases the client.
 */
package com.zaldarel.lita.module.core;

import com.baidu.location.LocationClientOption;
import com.baidu.location.k;
import com.zaldarel.lita.application.LTApplication;

public class LocationRequester {

    final LocationHolder holder;
    /**
     * Set in request and cleared by LocationListener once a result has been handled.
     */
    public k client;

    public LocationRequester(LocationHolder holder) {
        this.holder = holder;
    }

    final void request() {
        client = new k(LTApplication.appContext);
        // Any exception during setup is printed and not rethrown, so request never fails to its
        // caller.
        try {
            LocationClientOption locOption = new LocationClientOption();
            locOption.a(LocationClientOption.LocationMode.Hight_Accuracy);
            locOption.a("gcj02");
            locOption.b(false);
            locOption.a(false);
            client.a(locOption);
            startLocating();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startLocating() {
        client.b(new LocationListener(this));
        client.d();
        if (client.c()) {
            client.b();
        }
    }

}
