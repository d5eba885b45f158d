/*
 * Answers connectivity questions from the active network that ConnectivityManager reports, queried
 * fresh on every call through one shared instance.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenlerex.thbao.application.App;

/**
 * The state of the network connection.
 */
public class Network {

    private static final Network INSTANCE = new Network();

    public static Network getInstance() {
        return INSTANCE;
    }

    private NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service reads as no active network, which both checks treat as disconnected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        // A connected mobile or other non-Wi-Fi network gives false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
