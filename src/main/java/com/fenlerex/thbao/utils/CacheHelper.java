/*
 * Stores each value as a Java-serialized file, named by its key, in a subfolder of the cache
 * folder. put overwrites an earlier value, and reads return null or an empty string on any
 * failure.
 */
package com.fenlerex.thbao.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A file cache in the app's cache folder: one file a key, holding a serialized value.
 */
public class CacheHelper {

    private final File dir;

    public CacheHelper(Context context) {
        dir = new File(context.getCacheDir(), "cache_helper");
        dir.mkdirs();
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // A failed write removes the partial file, so a later read treats the key as absent.
            new File(dir, key).delete();
        }
    }

    public Object getAsSerializable(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsSerializable(key);
        // A missing key, an unreadable file or a non-String value all give the empty string.
        return value instanceof String ? (String) value : "";
    }
}
