/*
 * Tags travel as ordinals in BaseEvent and valueOf(int) maps them back, so inserting or reordering
 * constants changes the meaning of every int tag.
 */
package com.fenlerex.thbao.common.event;

/**
 * Event tags; events carry the ordinal.
 */
public enum EnumEventTag {
    CLOSE,
    UN_LOGIN,
    LOGIN_SUCCESS,
    LOGOUT,
    CREDIT_MEMBLE,
    INTER_CITY_ADDRESS,
    UPDATE_INTER_ALL_CITY,
    REFRESH_DOWNLOAD_PROGRESS,
    TRIP_NOTE_CHANGE,
    TRIP_ORDER_NOTE_CHANGE,
    REFRESH_PLAN_LIST,
    PAY_ORDER_SUCCESS,
    TRAIN_PAY_RESULT,
    SET_SINA_PAY_PWD_SUCCED,
    CHANGE_PAY_PWD;

    public static EnumEventTag valueOf(int ordinal) {
        return values()[ordinal];
    }
}
