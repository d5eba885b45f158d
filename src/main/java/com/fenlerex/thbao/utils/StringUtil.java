/*
 * Null-tolerant string helpers: equality, text of any value, and the birthday held in a mainland
 * ID card number.
 */
package com.fenlerex.thbao.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * True when both are null or both hold the same characters, so no null check is needed before
     * calling.
     */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    /**
     * The value as text; null gives "".
     */
    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * The birthday (yyyy-MM-dd) an 18- or 15-digit ID card number holds; "" for anything else.
     */
    public static String getIdcardBirthday(String idNo) {
        String digits;
        // An 18-character number is 17 digits plus a digit or X check character, and its
        // characters 6 to 13 are the yyyyMMdd birthday.
        if (idNo != null && idNo.matches("\\d{17}[\\dXx]")) {
            digits = idNo.substring(6, 14);
        } else if (idNo != null && idNo.matches("\\d{15}")) {
            // A 15-digit number holds only yyMMdd at characters 6 to 11, so "19" is put in front;
            // for example "850312" becomes "19850312".
            digits = "19" + idNo.substring(6, 12);
        } else {
            return "";
        }
        java.text.SimpleDateFormat in = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        // Strict parsing turns impossible dates such as month 13 or February 30 into a
        // ParseException, and so into "", instead of rolling them over.
        in.setLenient(false);
        try {
            return new java.text.SimpleDateFormat(DateUtil.FORMAT_YMD, java.util.Locale.US).format(in.parse(digits));
        } catch (java.text.ParseException e) {
            return "";
        }
    }
}
