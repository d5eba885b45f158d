/*
 * Holds one flight's data read-only. It has only getters, so its values come from Gson parsing the
 * search reply (as in AirTicketGoBackListActivity), and no method shown changes them afterwards.
 * The flight list shows airlineCode followed by flightNo as the full number. The cabin step sends
 * airlineCode, flightNo, date and the two city codes to reprice a leg. Being Serializable lets it
 * travel in intent extras and inside FilterBean.
 */
package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import java.io.Serializable;

/**
 * One flight on one day, as the flight search returns it. flightNo is without the airline code.
 */
public class FlightEntity implements Serializable {

    /**
     * Joined in front of flightNo for display and sent beside it when repricing; for example, "MU"
     * and "5101" show as "MU5101".
     */
    private String airlineCode;
    private String airlineShortName;
    private String flightNo;
    /** yyyy-MM-dd */
    private String date;
    /** Day of the week, 0 Sunday .. 6 Saturday. */
    private int week;
    private String depTime;
    private String arriTime;
    private long depTimeLong;
    private String orgCityName;
    private String orgCityCode;
    private String dstCityName;
    /**
     * The destination's code is named arrCityCode while its name is dstCityName. The repricing
     * request sends this code under the key "arrCityCode".
     */
    private String arrCityCode;
    private String orgAirportShortName;
    private String orgJetquay;
    private String dstAirportShortName;
    private String dstJetquay;
    private String timeDifference;
    private int stopnum;
    private String stopCity;
    private String planeType;
    private String planeSize;
    private String showMealText;
    private boolean codeShare;
    /** The operating flight of a code share, e.g. "MU5101". */
    private String shareNum;
    private String shareAirlineShortName;

    public String getAirlineCode() {
        return airlineCode;
    }

    public String getAirlineShortName() {
        return airlineShortName;
    }

    public String getFlightNo() {
        return flightNo;
    }

    /**
     * Passed unchanged as the "date" of the repricing request.
     */
    public String getDate() {
        return date;
    }

    public int getWeek() {
        return week;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getArriTime() {
        return arriTime;
    }

    public long getDepTimeLong() {
        return depTimeLong;
    }

    public String getOrgCityName() {
        return orgCityName;
    }

    public String getOrgCityCode() {
        return orgCityCode;
    }

    public String getDstCityName() {
        return dstCityName;
    }

    public String getArrCityCode() {
        return arrCityCode;
    }

    public String getOrgAirportShortName() {
        return orgAirportShortName;
    }

    public String getOrgJetquay() {
        return orgJetquay;
    }

    public String getDstAirportShortName() {
        return dstAirportShortName;
    }

    public String getDstJetquay() {
        return dstJetquay;
    }

    public String getTimeDifference() {
        return timeDifference;
    }

    public int getStopnum() {
        return stopnum;
    }

    public String getStopCity() {
        return stopCity;
    }

    public String getPlaneType() {
        return planeType;
    }

    public String getPlaneSize() {
        return planeSize;
    }

    public String getShowMealText() {
        return showMealText;
    }

    /**
     * When true, shareNum and shareAirlineShortName describe the operating flight.
     */
    public boolean isCodeShare() {
        return codeShare;
    }

    public String getShareNum() {
        return shareNum;
    }

    public String getShareAirlineShortName() {
        return shareAirlineShortName;
    }
}
