package com.fenlerex.thbao.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One location fix at a time through the location client, with the city's address.
 */
public class LocationUtil {

    private static final LocationUtil INSTANCE = new LocationUtil();
    private LocationClient client;

    public interface OnLocationListener {
        void onReceiveLocation(BDLocation location);
    }

    public static LocationUtil getInstance() {
        return INSTANCE;
    }

    public void setInitLocationClient(Context context) {
        stop();
        client = new LocationClient(context);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setScanSpan(0);
        client.setLocOption(option);
    }

    public void start(OnLocationListener listener) {
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                listener.onReceiveLocation(location);
            }
        });
        client.start();
    }

    public void stop() {
        if (client != null) {
            client.stop();
        }
    }

    /**
     * The city's short name, as the city lists have it: "北京市" gives "北京".
     */
    public static String splitProvince(Context context, String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.length() > 2 && city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}
