/*
 * Stores one boolean flag under key in the app's default SharedPreferences; apply() writes to disk
 * in the background, so the call never blocks the caller.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Flags in the default preferences.
 */
public class SPUtils {

    public static void setPreference(String key, Context context, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
