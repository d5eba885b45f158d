package com.fenlerex.thbao.business_trip.bean;

import com.fenlerex.thbao.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One leg or product of a trip note. tripWay: 0 domestic plane, 1 train, 2 domestic hotel,
 * 3 international plane, 4 international hotel, 5 car. tripType: 0 one-way, else round trip.
 * Dates are epoch milliseconds.
 */
public class TripWay implements Serializable {

    private String wayId;
    private int tripWay;
    private String orgCity;
    private String arrCity;
    private String orgCityCode;
    private String arrCityCode;
    private long depDate;
    private long leaveDate;
    private int tripType;
    private int applyCount;
    private int tripNum;
    /** The passenger groups of this leg that have not booked it yet. */
    private List<NoBuyInfo> noBuyInfoList;

    public TripWay() {
    }

    public TripWay(int tripWay, String orgCity, String arrCity, long depDate, long leaveDate, int tripType,
                   int applyCount, int tripNum) {
        this.tripWay = tripWay;
        this.orgCity = orgCity;
        this.arrCity = arrCity;
        this.depDate = depDate;
        this.leaveDate = leaveDate;
        this.tripType = tripType;
        this.applyCount = applyCount;
        this.tripNum = tripNum;
    }

    public String getWayId() {
        return wayId;
    }

    public int getTripWay() {
        return tripWay;
    }

    public void setTripWay(int tripWay) {
        this.tripWay = tripWay;
    }

    public String getOrgCity() {
        return orgCity;
    }

    public void setOrgCity(String orgCity) {
        this.orgCity = orgCity;
    }

    public String getArrCity() {
        return arrCity;
    }

    public void setArrCity(String arrCity) {
        this.arrCity = arrCity;
    }

    public String getOrgCityCode() {
        return orgCityCode;
    }

    public void setOrgCityCode(String orgCityCode) {
        this.orgCityCode = orgCityCode;
    }

    public String getArrCityCode() {
        return arrCityCode;
    }

    public void setArrCityCode(String arrCityCode) {
        this.arrCityCode = arrCityCode;
    }

    public long getDepDate() {
        return depDate;
    }

    public void setDepDate(long depDate) {
        this.depDate = depDate;
    }

    public long getLeaveDate() {
        return leaveDate;
    }

    public void setLeaveDate(long leaveDate) {
        this.leaveDate = leaveDate;
    }

    /** The departure day as yyyy-MM-dd. */
    public String getDepDateStr() {
        return DateUtil.getFormatTimeString(depDate, DateUtil.FORMAT_YMD);
    }

    /** The leave (return) day as yyyy-MM-dd. */
    public String getLeaveDateStr() {
        return DateUtil.getFormatTimeString(leaveDate, DateUtil.FORMAT_YMD);
    }

    public int getTripType() {
        return tripType;
    }

    public void setTripType(int tripType) {
        this.tripType = tripType;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getTripNum() {
        return tripNum;
    }

    public void setTripNum(int tripNum) {
        this.tripNum = tripNum;
    }

    public boolean isDomesticHotel() {
        return tripWay == 2;
    }

    public List<NoBuyInfo> getNoBuyInfoList() {
        return noBuyInfoList;
    }

    /**
     * The passengers of one group (one trip level) who have not booked this leg yet.
     */
    public static class NoBuyInfo implements Serializable {
        /** The id of the passenger group (TripPsgInfo) whose level applies. */
        private int id;
        private String levelName;
        /** The ids of the group's passengers who have not booked; none listed means all. */
        private List<String> psgIds;

        public int getId() {
            return id;
        }

        public String getLevelName() {
            return levelName;
        }

        /**
         * The group's passengers (from the note's person list) who have not booked this leg.
         */
        public List<TripPsgListBean> getNobuyPsgList(TripBean tripBean) {
            ArrayList<TripPsgListBean> list = new ArrayList<>();
            if (tripBean == null || tripBean.getTripPersonList() == null) {
                return list;
            }
            for (TripPsgInfo info : tripBean.getTripPersonList()) {
                if (info.getId() != id || info.getTripPsgList() == null) {
                    continue;
                }
                for (TripPsgListBean psg : info.getTripPsgList()) {
                    if (psgIds == null || psgIds.isEmpty() || psgIds.contains(psg.getId())) {
                        list.add(psg);
                    }
                }
            }
            return list;
        }
    }
}
