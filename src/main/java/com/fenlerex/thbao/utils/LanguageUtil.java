package com.fenlerex.thbao.utils;

import android.content.Context;

import com.fenlerex.thbao.application.App;

/**
 * The app language, kept in the "LANGUAGE" preference ("zh" or "en"; Chinese by default).
 */
public class LanguageUtil {

    public static final String KEY_LANGUAGE = "LANGUAGE";

    public static boolean isChinese() {
        return !"en".equals(PreferenceUtils.getPrefString(App.getInstance(), KEY_LANGUAGE, "zh"));
    }

    /**
     * Saves the language code; App.changeLanguage applies it.
     */
    public static void changeLanguage(Context context, String code, String country) {
        PreferenceUtils.setPrefString(context, KEY_LANGUAGE, code);
    }
}
