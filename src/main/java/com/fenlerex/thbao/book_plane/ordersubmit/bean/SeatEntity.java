package com.fenlerex.thbao.book_plane.ordersubmit.bean;

import java.io.Serializable;

/**
 * One cabin (fare) of a flight.
 */
public class SeatEntity implements Serializable {

    /** The booking class, e.g. "Y", "B", "C". */
    private String seatCode;
    /** The cabin class: "1" economy, "2" business, "3" first. */
    private String seatLevel;
    private String seatName;
    private double discount;
    /** The ticket's face price. */
    private int parPrice;
    /** What the traveller pays for the leg (face price plus fees). */
    private int settlePrice;
    /** 0 not bookable, 1 bookable, 2 bookable after an application. */
    private int canUse;
    /** The same for a business trip booked for oneself. */
    private int publicCanUse;
    /** A round-trip package fare: already priced together with its return. */
    private boolean goBackCheap;
    private String segmentNo;
    private String refundRule;
    private String changeRule;

    public String getSeatCode() {
        return seatCode;
    }

    public String getSeatLevel() {
        return seatLevel;
    }

    public String getSeatName() {
        return seatName;
    }

    public double getDiscount() {
        return discount;
    }

    public int getParPrice() {
        return parPrice;
    }

    public int getSettlePrice() {
        return settlePrice;
    }

    public int getCanUse() {
        return canUse;
    }

    public void setCanUse(int canUse) {
        this.canUse = canUse;
    }

    public int getPublicCanUse() {
        return publicCanUse;
    }

    public void setPublicCanUse(int publicCanUse) {
        this.publicCanUse = publicCanUse;
    }

    public boolean isGoBackCheap() {
        return goBackCheap;
    }

    public String getSegmentNo() {
        return segmentNo;
    }

    public void setSegmentNo(String segmentNo) {
        this.segmentNo = segmentNo;
    }

    public String getRefundRule() {
        return refundRule;
    }

    public String getChangeRule() {
        return changeRule;
    }
}
