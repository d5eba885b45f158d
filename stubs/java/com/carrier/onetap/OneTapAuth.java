// Stand-in for the mobile carrier's one-tap sign-in SDK (not rebuilt here): the carrier reads the
// SIM's phone number and hands out a token for it that only the backend can exchange for the
// number. Here the token carries the number (taken from TelephonyManager), and the stand-in
// server reads it back as the carrier would tell it.
package com.carrier.onetap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class OneTapAuth {

    /** Gets the token, or "" when the SIM's number can't be read. */
    public interface TokenListener {
        void onToken(String token);
    }

    public static void getToken(Context context, TokenListener listener) {
        String number = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            number = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // no permission: no number
        }
        String token = TextUtils.isEmpty(number) ? ""
                : "CT" + Base64.encodeToString(number.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        new Handler(Looper.getMainLooper()).post(() -> listener.onToken(token));
    }
}
