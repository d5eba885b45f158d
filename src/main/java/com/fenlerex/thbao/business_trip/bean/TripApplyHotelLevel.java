package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;

/**
 * The hotel standard of a trip level in one city (or the default, without a city).
 */
public class TripApplyHotelLevel implements Serializable {

    private String city;
    private boolean domestic = true;
    /** The highest room price per night; 0 means no limit. */
    private int maxPrice;
    /** The highest star class, "1".."5"; empty means no limit. */
    private String star;

    public String getCity() {
        return city;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getStarInt() {
        try {
            return star == null ? 0 : Integer.parseInt(star.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
