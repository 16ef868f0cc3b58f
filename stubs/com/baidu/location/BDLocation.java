/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location, not served), written from this
 * project's callers: one location fix.
 */
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(double latitude, double longitude, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The city, when the option asked for the address; else null. */
    public String getCity() {
        return city;
    }
}
