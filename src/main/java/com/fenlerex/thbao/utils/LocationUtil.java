package com.fenlerex.thbao.utils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one Baidu location client: start asks for a fix with its address and hands it to the
 * given callback until stop.
 */
public class LocationUtil {

    public interface OnLocationListener {
        void onLocation(BDLocation location);
    }

    private static LocationUtil instance;
    private Context appContext;
    private LocationClient client;
    private OnLocationListener callback;

    public static synchronized LocationUtil getInstance() {
        if (instance == null) {
            instance = new LocationUtil();
        }
        return instance;
    }

    /** Builds the client for the application of context, once per application. */
    public void setInitLocationClient(Context context) {
        if (client != null && appContext == context.getApplicationContext()) {
            return;
        }
        stop();
        appContext = context.getApplicationContext();
        client = new LocationClient(appContext);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        client.setLocOption(option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                OnLocationListener listener = callback;
                if (listener != null) {
                    listener.onLocation(location);
                }
            }
        });
    }

    public void start(OnLocationListener listener) {
        callback = listener;
        client.stop();
        client.start();
    }

    public void stop() {
        callback = null;
        if (client != null) {
            client.stop();
        }
    }

    /** The city's short name as the city lists hold it: "广东省深圳市" and "深圳市" give "深圳". */
    public static String splitProvince(Context context, String city) {
        if (TextUtils.isEmpty(city)) {
            return city;
        }
        String name = city.trim();
        int province = name.indexOf('省');
        if (province >= 0 && province < name.length() - 1) {
            name = name.substring(province + 1);
        }
        if (name.length() > 2 && name.endsWith("市")) {
            name = name.substring(0, name.length() - 1);
        }
        return name;
    }
}
