/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location, not served), written from this
 * project's callers. There is no location device: start() reports one fix, on the main looper,
 * to the listeners registered on this client, read from the system properties
 * "location.latitude", "location.longitude" (0 when unset) and "location.city" (given only when
 * the option asks for the address).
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

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        final BDLocation location = new BDLocation(
                Double.parseDouble(System.getProperty("location.latitude", "0")),
                Double.parseDouble(System.getProperty("location.longitude", "0")),
                option.isNeedAddress ? System.getProperty("location.city") : null);
        final List<BDAbstractLocationListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : targets) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }
}
