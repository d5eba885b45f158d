// Stand-in for the Baidu location SDK (com.baidu.location), written for this project: only the members the app calls.
package com.baidu.location;

import java.io.Serializable;

/** One location fix: coordinates, the address parts found for them, and how it was obtained. */
public class BDLocation implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;

    private double latitude, longitude;
    private String city, province;
    private int locType = TypeCriteriaException;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    /** 61 GPS, 161 network, 62 no fix. */
    public int getLocType() {
        return locType;
    }

    public void setLocType(int locType) {
        this.locType = locType;
    }
}
