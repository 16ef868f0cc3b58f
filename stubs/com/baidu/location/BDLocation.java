/*
 * Stand-in for Baidu location's BDLocation (com.baidu.location, not served), written from this
 * project's callers: one location fix, or a failed one (its type none of the fix types below).
 */
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    /** The type of a failed fix. */
    static final int TYPE_NO_FIX = 0;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;

    BDLocation(int locType, double latitude, double longitude, String city) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
    }

    public int getLocType() {
        return locType;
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
