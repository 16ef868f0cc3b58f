/*
 * Stand-in for Baidu location's BDAbstractLocationListener (com.baidu.location, not served),
 * written from this project's callers: receives the fixes of a LocationClient.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
