/*
 * Serializable hotel search request, filled in through setters. It holds the business status, the
 * domestic flag, the stay's start and end dates, the city, the level id, a page index and count,
 * and a filters object. Several fields have setters but no getters, so they are only written and
 * travel with the serialized object.
 */
package com.fenlerex.thbao.book_hotel.orderquery.bean;

import java.io.Serializable;

/**
 * The hotel search request: stay dates (yyyy-MM-dd), city, kind, trip level, filters and the
 * page (index, count).
 */
public class HotelSearchListEntity implements Serializable {

    private String businessStatus;
    private boolean domestic;
    private String start;
    private String end;
    /**
     * Starts as an empty FiltersBean, so callers can set price and star at once. setFilters can
     * still put null here, so readers of getFilters must allow for that.
     */
    private FiltersBean filters = new FiltersBean();
    /**
     * count and index describe the page to fetch; both stay 0 until set.
     */
    private int count;
    private int index;
    private String city;
    /**
     * A primitive, so an unset level id is 0, not absent.
     */
    private int levelId;

    public void setBusinessStatus(String businessStatus) {
        this.businessStatus = businessStatus;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public FiltersBean getFilters() {
        return filters;
    }

    public void setFilters(FiltersBean filters) {
        this.filters = filters;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    /** The price range ("0-500") and the star classes ("1,2,3") to keep. */
    public static class FiltersBean implements Serializable {
        /**
         * Both filter items stay null until their setters run; there are no getters on this class.
         */
        private FilterItemBean price;
        private FilterItemBean star;

        public void setPrice(FilterItemBean price) {
            this.price = price;
        }

        public void setStar(FilterItemBean star) {
            this.star = star;
        }

        /** One filter: its keys, comma separated, and their labels. */
        public static class FilterItemBean implements Serializable {
            /**
             * key holds the comma-separated filter values, such as "1,2,3" for three star classes;
             * name is their label, carried beside them.
             */
            private String key;
            private String name;

            public FilterItemBean(String key, String name) {
                this.key = key;
                this.name = name;
            }

            public String getKey() {
                return key;
            }
        }
    }
}
