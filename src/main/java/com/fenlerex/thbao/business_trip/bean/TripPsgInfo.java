package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of a note's passengers that share one trip level.
 */
public class TripPsgInfo implements Serializable {

    private int id;
    private TripLevel tripLevel;
    private List<TripPsgListBean> tripPsgList;

    public int getId() {
        return id;
    }

    public TripLevel getTripLevel() {
        return tripLevel;
    }

    public List<TripPsgListBean> getTripPsgList() {
        return tripPsgList;
    }
}
