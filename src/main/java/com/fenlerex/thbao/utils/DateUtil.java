/*
 * Formats and parses dates with SimpleDateFormat in the default locale, and shifts them with
 * Calendar in the default time zone.
 */
package com.fenlerex.thbao.utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and arithmetic.
 */
public class DateUtil {

    public static final String FORMAT_YMD = "yyyy-MM-dd";
    public static final String FORMAT_YMD_CN = "yyyy年MM月dd日";
    public static final String FORMAT_MONTH_WEEK = "MM月dd日";
    public static final String FORMAT_MMDD = "MM-dd";

    public static String getFormatTimeString(long time, String format) {
        // A new formatter on each call means no SimpleDateFormat instance is shared between
        // callers or threads.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(time));
    }

    public static Date parse(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The weekday name in the app's language.
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so week_days needs seven entries
        // starting with Sunday at index 0.
        return App.getInstance().getResources().getStringArray(R.array.week_days)[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static Date addDay(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar carries any overflow into the month and year, so adding 1 to a month's last day
        // lands on the 1st of the next month; negative days go back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * The start (00:00:00.000) of the date's day.
     */
    public static Date formatDateToZero(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static String dateTostr(Date date) {
        return getFormatTimeString(date.getTime(), FORMAT_YMD);
    }

    public static String getShowDateMMdd(Date date) {
        return getFormatTimeString(date.getTime(), FORMAT_MMDD);
    }

    public static String date2Str(Date date, String format) {
        return getFormatTimeString(date.getTime(), format);
    }

    /** yyyy-MM-dd to the short month-day form (MM月dd日, or MM-dd outside Chinese). */
    public static String transDate2(String date) {
        Date d = parse(date, FORMAT_YMD);
        // Input not in yyyy-MM-dd form is passed to StringUtil.getString instead of being
        // reformatted.
        return d == null ? StringUtil.getString(date)
                : getFormatTimeString(d.getTime(), LanguageUtil.isChinese() ? FORMAT_MONTH_WEEK : FORMAT_MMDD);
    }
}
