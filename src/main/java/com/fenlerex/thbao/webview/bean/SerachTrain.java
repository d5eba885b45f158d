/*
 * Describes a train search as two Serializable beans: the outer one holds the route, the date and
 * the high-speed filter, and a nested TravelBusiness holds the business-trip limits. Both are
 * plain get and set pairs with no checks, so dates, ids and the reason stay strings in whatever
 * form the caller set, and the fields are read and written only by callers outside this file.
 */
package com.fenlerex.thbao.webview.bean;

import java.io.Serializable;

/**
 * A train search: from, to, the date (yyyy-MM-dd), high-speed only, and for a business trip
 * its limits (none: private).
 */
public class SerachTrain implements Serializable {

    private String startCity;
    private String endCity;
    /**
     * Kept as text; nothing here parses it or checks it against the trip's date range.
     */
    private String date;
    /**
     * Defaults to false, which means every kind of train.
     */
    private boolean onlyHSRail;
    /**
     * Must be Serializable, like the outer class, or serializing a business-trip search would
     * throw NotSerializableException.
     */
    private TravelBusiness travelBusiness;

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isOnlyHSRail() {
        return onlyHSRail;
    }

    public void setOnlyHSRail(boolean onlyHSRail) {
        this.onlyHSRail = onlyHSRail;
    }

    public TravelBusiness getTravelBusiness() {
        return travelBusiness;
    }

    public void setTravelBusiness(TravelBusiness travelBusiness) {
        this.travelBusiness = travelBusiness;
    }

    /**
     * A business trip's limits on the search: the trip level, the note and trip way, and the
     * dates (yyyy-MM-dd) the trip allows.
     */
    public static class TravelBusiness implements Serializable {
        /**
         * The trip level's id, kept as a string.
         */
        private String levelId;
        private String tripNo;
        /**
         * The earliest and latest dates the trip allows; nothing here checks that minDate comes
         * before maxDate.
         */
        private String minDate;
        private String maxDate;
        /**
         * The trip's reason, carried along with the search.
         */
        private String reason;
        /**
         * Names the trip way this search belongs to, alongside tripNo for the note.
         */
        private String tripWayId;

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getTripNo() {
            return tripNo;
        }

        public void setTripNo(String tripNo) {
            this.tripNo = tripNo;
        }

        public String getMinDate() {
            return minDate;
        }

        public void setMinDate(String minDate) {
            this.minDate = minDate;
        }

        public String getMaxDate() {
            return maxDate;
        }

        public void setMaxDate(String maxDate) {
            this.maxDate = maxDate;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getTripWayId() {
            return tripWayId;
        }

        public void setTripWayId(String tripWayId) {
            this.tripWayId = tripWayId;
        }
    }
}
