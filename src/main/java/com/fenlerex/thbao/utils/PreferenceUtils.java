/*
 * Wraps the app's default SharedPreferences for strings and booleans. It stores any Serializable
 * as a Base64 string of its Java serialization under the given key, so saveObject and readObject
 * must be used as a pair. Writes use apply, which updates memory at once and the disk in the
 * background.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The default preferences; objects are stored serialized.
 */
public class PreferenceUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveObject(Context context, String key, Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            // If serialization fails nothing is written, so any value saved earlier under the key
            // remains.
            return;
        }
        setPrefString(context, key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
    }

    public static Object readObject(Context context, String key) {
        String text = getPrefString(context, key, null);
        if (text == null) {
            // A missing key gives null, and so does a stored value that fails to deserialize or
            // whose class cannot be found.
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public static void clearObject(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void clearPreference(Context context, SharedPreferences preferences) {
        // Clears every key of the preferences object passed in, which need not be the default
        // preferences.
        preferences.edit().clear().apply();
    }
}
