// Stand-in for the Baidu location SDK (com.baidu.location), written for this project: only the members the app calls.
package com.baidu.location;

/** Settings read by LocationClient. */
public class LocationClientOption {
    boolean needAddress, openGps;
    int scanSpan;
    String coorType = "gcj02";

    /** Whether city and province are looked up for the fix. */
    public void setIsNeedAddress(boolean isNeed) {
        needAddress = isNeed;
    }

    /** Whether the GPS provider is asked (else only the network provider). */
    public void setOpenGps(boolean open) {
        openGps = open;
    }

    /** Milliseconds between fixes; below 1000 means one fix per start(). */
    public void setScanSpan(int span) {
        scanSpan = span;
    }

    /** Kept only: coordinates are delivered as the platform gives them (WGS84). */
    public void setCoorType(String type) {
        coorType = type;
    }
}
