// Stand-in for the Baidu location SDK (com.baidu.location), written for this project: only the members the app calls.
package com.baidu.location;

/** Receives fixes from a LocationClient, on the main thread. */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
