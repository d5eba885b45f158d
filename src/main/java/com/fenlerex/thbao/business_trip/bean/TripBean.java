/*
 * Trip note filled by Gson: identity, status codes, reason, settlement unit, and lists of trip
 * ways, passenger groups and approval steps.
 */
package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One trip note (application) as the server returns it.
 */
public class TripBean implements Serializable {

    private long id;
    private String tripNo;
    /** "0" in approval, "1" passed, "2" rejected, "3" cancelled. */
    private String status;
    private int noteState;
    /** 0 applicant note, 1/2 order notes. */
    private int noteType;
    private String reason;
    private String settleCompanyName;
    private String settleDeptName;
    private int settleUnitId;
    /**
     * May be null; TripNoteGroupAdapter counts a null list as no cards.
     */
    private List<TripWay> tripWayList;
    /**
     * Passenger groups by level; NoBuyInfo and the level adapter look groups up here by id, and
     * both accept null.
     */
    private List<TripPsgInfo> tripPersonList;
    /**
     * Approval steps; TripDetailPresenter looks for the step with status 3 to find the current
     * auditor.
     */
    private List<TripNoteAuditBean> tripNoteAuditList;

    public long getId() {
        return id;
    }

    public String getTripNo() {
        return tripNo;
    }

    public String getStatus() {
        return status;
    }

    public int getNoteState() {
        return noteState;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getReason() {
        return reason;
    }

    public String getSettleCompanyName() {
        return settleCompanyName;
    }

    public String getSettleDeptName() {
        return settleDeptName;
    }

    public int getSettleUnitId() {
        return settleUnitId;
    }

    public List<TripWay> getTripWayList() {
        return tripWayList;
    }

    /**
     * Only the trip-way list can be replaced after parsing.
     */
    public void setTripWayList(List<TripWay> tripWayList) {
        this.tripWayList = tripWayList;
    }

    public List<TripPsgInfo> getTripPersonList() {
        return tripPersonList;
    }

    public List<TripNoteAuditBean> getTripNoteAuditList() {
        return tripNoteAuditList;
    }
}
