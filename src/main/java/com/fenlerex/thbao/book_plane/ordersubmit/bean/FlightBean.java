package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A flight of the search result with its cabins.
 */
public class FlightBean implements Serializable {

    private FlightEntity flightEntity;
    private ArrayList<SeatEntity> seatList = new ArrayList<>();

    public FlightEntity getFlightEntity() {
        return flightEntity;
    }

    public List<SeatEntity> getSeatList() {
        return seatList;
    }

    /** The cheapest cabin (by settle price) of those in the list now; null without cabins. */
    public SeatEntity getLowSeatEnttiy() {
        SeatEntity low = null;
        for (SeatEntity seat : seatList) {
            if (low == null || seat.getSettlePrice() < low.getSettlePrice()) {
                low = seat;
            }
        }
        return low;
    }
}
