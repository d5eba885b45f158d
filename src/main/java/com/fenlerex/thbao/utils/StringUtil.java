package com.fenlerex.thbao.utils;

import android.text.TextUtils;

public class StringUtil {

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /** The object as text; null gives "". */
    public static String getString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
