package com.fenlerex.thbao.utils;

import android.text.TextUtils;

public class StringUtil {

    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
