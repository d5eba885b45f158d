package com.fenlerex.thbao.modules.main.bean;

/**
 * City list entry types.
 */
public class HotelCityBean {

    /** The located city. */
    public static final int LOCATION = 2;
    /** Locating is under way. */
    public static final int LOCATING = 3;
    /** Locating failed; tapping retries. */
    public static final int GPS_FAIL = 4;
}
