// Stand-in for the Baidu location SDK (com.baidu.location), written for this project: only the members the app calls.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device from Android's last known location (GPS, then network provider), fills city
 * and province through Geocoder when asked to, and hands the result to the listeners on the main
 * thread. With no fix the result has locType 62 and no city. Repeats every scanSpan ms when
 * scanSpan is at least 1000, until stop().
 */
public class LocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable locateTask = this::locateAndDeliver;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        mainHandler.post(locateTask);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    private void locateAndDeliver() {
        if (!started) return;
        BDLocation result = locate();
        for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
            if (!started) break;
            listener.onReceiveLocation(result);
        }
        if (started && option.scanSpan >= 1000) mainHandler.postDelayed(locateTask, option.scanSpan);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        Location fix = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            if (manager != null && option.openGps) fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (manager != null && fix == null) fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException noAccess) {
            fix = null;
        }
        if (fix == null) {
            result.setLocType(BDLocation.TypeCriteriaException);
            return result;
        }
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        result.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    result.setCity(address.getLocality() != null ? address.getLocality() : address.getSubAdminArea());
                    result.setProvince(address.getAdminArea());
                }
            } catch (Exception noAnswer) {
                // no address: city stays null
            }
        }
        return result;
    }
}
