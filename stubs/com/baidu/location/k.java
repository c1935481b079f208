// Stand-in for the Baidu location SDK's client, which can't be had here: a request reports Android LocationManager's last known position.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class k {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d> listeners = new ArrayList<d>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public k(Context context) {
        this.context = context;
    }

    /** Sets the options. */
    public void a(LocationClientOption option) {
        this.option = option;
    }

    /** Registers a listener. */
    public void b(d listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Unregisters a listener. */
    public void c(d listener) {
        listeners.remove(listener);
    }

    /** Starts the client. */
    public void d() {
        started = true;
    }

    /** Whether the client is started. */
    public boolean c() {
        return started;
    }

    /** Stops the client. */
    public void e() {
        started = false;
    }

    /** Requests a position; the listeners get it on the main thread. */
    public void b() {
        if (!started) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (d listener : new ArrayList<d>(listeners)) {
                    listener.a(location);
                }
            }
        });
    }

    private BDLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                try {
                    Location l = manager.getLastKnownLocation(provider);
                    if (l != null && (best == null || l.getTime() > best.getTime())) {
                        best = l;
                    }
                } catch (SecurityException | IllegalArgumentException e) {
                    // no permission or no such provider: try the next one
                }
            }
        }
        if (best == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE);
        }
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        return new BDLocation(type, best.getLatitude(), best.getLongitude());
    }
}
