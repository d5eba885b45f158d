package com.fenlerex.thbao.utils;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;

/**
 * Weekday names.
 */
public class WeekUtils {

    /** The name of a weekday number, 0 Sunday .. 6 Saturday (7 is Sunday too). */
    public static String getWeek(int week) {
        return App.getInstance().getResources().getStringArray(R.array.week_days)[((week % 7) + 7) % 7];
    }
}
