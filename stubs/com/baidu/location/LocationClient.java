/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location, not served), written from this
 * project's callers. There is no location device: start() reports one fix, on the main looper,
 * to the listeners registered on this client unless stop() came first, read from the system
 * properties "location.latitude", "location.longitude" (0 when unset) and "location.city" (given
 * only when the option asks for the address). With "location.latitude" unset the fix fails.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        String latitude = System.getProperty("location.latitude");
        final BDLocation location = new BDLocation(
                latitude == null ? BDLocation.TYPE_NO_FIX : BDLocation.TypeNetWorkLocation,
                latitude == null ? 0 : Double.parseDouble(latitude),
                Double.parseDouble(System.getProperty("location.longitude", "0")),
                option.isNeedAddress ? System.getProperty("location.city") : null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
