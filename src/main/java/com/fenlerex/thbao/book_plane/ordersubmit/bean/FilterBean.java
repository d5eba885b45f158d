package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One bookable option: a flight with one of its cabins, and how it stands against the rules.
 */
public class FilterBean implements Serializable {

    private FlightEntity flightEntity;
    private SeatEntity seatEntity;
    /** The flight's cheapest cabin. */
    private SeatEntity lowSeatEnttiy;
    /** 0 not bookable, 1 bookable, 2 bookable after an application. */
    private int canUse;
    /** Over the trip standard's lowest-N rule. */
    private boolean isOverLimit;
    /** For a business booking: whether the pair was among the lowest N, per rule. */
    private List<Boolean> isLowestNList;

    public FlightEntity getFlightEntity() {
        return flightEntity;
    }

    public void setFlightEntity(FlightEntity flightEntity) {
        this.flightEntity = flightEntity;
    }

    public SeatEntity getSeatEntity() {
        return seatEntity;
    }

    public void setSeatEntity(SeatEntity seatEntity) {
        this.seatEntity = seatEntity;
    }

    public SeatEntity getLowSeatEnttiy() {
        return lowSeatEnttiy;
    }

    public void setLowSeatEnttiy(SeatEntity lowSeatEnttiy) {
        this.lowSeatEnttiy = lowSeatEnttiy;
    }

    public boolean isGoBackCheap() {
        return seatEntity != null && seatEntity.isGoBackCheap();
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public boolean getIsOverLimit() {
        return isOverLimit;
    }

    public void setIsOverLimit(boolean isOverLimit) {
        this.isOverLimit = isOverLimit;
    }

    public List<Boolean> getIsLowestNList() {
        return isLowestNList;
    }

    public void setIsLowestNList(List<Boolean> isLowestNList) {
        this.isLowestNList = isLowestNList;
    }
}
