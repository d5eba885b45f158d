/*
 * Reads this app's own package info and returns its version name or code.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed version.
 */
public class AppUtils {

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Falling back to an empty PackageInfo makes getVerName return null and getVerCode
            // return 0 instead of throwing.
            return new PackageInfo();
        }
    }

    public static String getVerName(Context context) {
        return packageInfo(context).versionName;
    }

    public static int getVerCode(Context context) {
        return packageInfo(context).versionCode;
    }
}
