package com.fenlerex.thbao.business_trip.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * A travel policy level.
 */
public class TripLevel implements Serializable {

    private String id;
    private String levelName;
    /** 1: an over-standard booking may be applied for. */
    private int overproof;
    /** Only the N cheapest options are within the standard; 0 means no such rule. */
    private int priceLowestN;
    /** The product codes the level may book, e.g. "0,1,2,5" (0 plane, 1 train, 2 hotel, 5 car). */
    private String canRsrvServer;
    /** The same products by name, for display. */
    private String canRsrvServerStr;
    /** Hotel standards by city; an entry without a city is the default. */
    private List<TripApplyHotelLevel> tripHotelLevelList;

    public String getId() {
        return id;
    }

    public int getIdInt() {
        try {
            return Integer.parseInt(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getLevelName() {
        return levelName;
    }

    public int getOverproof() {
        return overproof;
    }

    public int getPriceLowestN() {
        return priceLowestN;
    }

    public String getCanRsrvServer() {
        return canRsrvServer;
    }

    public String getCanRsrvServerStr() {
        return canRsrvServerStr;
    }

    /**
     * The hotel standard for a city: the city's own entry, else the default entry of the same
     * kind (domestic or international), else an empty standard. Never null.
     */
    public TripApplyHotelLevel getTripHotelLevel(String city, boolean domestic) {
        TripApplyHotelLevel fallback = null;
        if (tripHotelLevelList != null) {
            for (TripApplyHotelLevel level : tripHotelLevelList) {
                if (level.isDomestic() != domestic) {
                    continue;
                }
                if (!TextUtils.isEmpty(city) && city.equals(level.getCity())) {
                    return level;
                }
                if (TextUtils.isEmpty(level.getCity()) && fallback == null) {
                    fallback = level;
                }
            }
        }
        return fallback != null ? fallback : new TripApplyHotelLevel();
    }
}
