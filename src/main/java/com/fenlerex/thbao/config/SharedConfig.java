/*
 * Records the signed-in user id under signin_user on sign-in, sets it to an empty string on
 * sign-off, and ends the app by killing its own process.
 */
package com.fenlerex.thbao.config;

import android.content.Context;

import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.utils.PreferenceUtils;

/**
 * Session hooks: the signed-in user id (the push alias) and ending the process.
 */
public class SharedConfig {

    public static final String KEY_SIGNIN_USER = "signin_user";

    public static void onSignin(String userId) {
        PreferenceUtils.setPrefString(App.getInstance(), KEY_SIGNIN_USER, userId);
    }

    public static void onSignoff() {
        PreferenceUtils.setPrefString(App.getInstance(), KEY_SIGNIN_USER, "");
    }

    public static void killProcess(Context context) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
