/*
 * Holds one itinerary entry whose orderType decides which group of fields applies: flight, train
 * or hotel. A transfer order carries its own legs as a nested list of PlanBean. The two date
 * helpers parse startDate or a given string with DateUtil.FORMAT_YMD and turn a failure into an
 * empty string or 0. Most fields have only getters here.
 */
package com.fenlerex.thbao.modules.plan;

import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.LanguageUtil;

import java.util.Date;
import java.util.List;

public class PlanBean {
    /**
     * These codes are compared with orderType. TRAIN_TRANSFER is 9 and does not follow on from 0
     * to 2.
     */
    public static final int PLANE = 0;
    public static final int TRAIN = 1;
    public static final int HOTEL = 2;
    public static final int TRAIN_TRANSFER = 9; // 转签

    // All
    private int id;
    private int orderType;
    private String orderNo;
    // Plane
    private String airlines;
    private String flightNo;
    private String oriCity;
    private String arrCity;
    private String oriAirPort;
    private String arrAirPort;
    private String startDate; // Parsed with DateUtil.FORMAT_YMD
    /**
     * Unlike startDate, no method here parses endDate. Its format is not fixed by this class.
     */
    private String endDate;
    private String flyTime;
    private String arrTime;
    private String diffTime;

    // Hotel
    private String hotelName;
    private String address;
    private String roomName;
    private String days;

    // Train
    private String trainNum;

    private String seatLevel;
    private String seatInfo;
    private String passenger;
    //同行人信息包括乘客、座位的信息
    private List<PlanPassengerBean> passengers;

    private int isSelf;

    // 此订单是否为转签订单
    private boolean transferOrder;
    // 转签订单的行程信息
    private List<PlanBean> transferList;
    //路线信息
    private String route;

    /**
     * This is the only constructor. Every field except orderType starts as null, 0 or false until
     * it is set.
     */
    public PlanBean(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Parses date with FORMAT_YMD. When the language is Chinese it formats the result with
     * FORMAT_MONTH_WEEK; otherwise it formats it back with the same FORMAT_YMD pattern. Any
     * exception, including a null parse result reaching getTime, returns an empty string.
     */
    public String getMMdd(String date) {
        Date parsedDate = null;
        try {
            parsedDate = DateUtil.parse(date, DateUtil.FORMAT_YMD);
            if (LanguageUtil.isChinese()) {
                return DateUtil.getFormatTimeString(parsedDate.getTime(), DateUtil.FORMAT_MONTH_WEEK);
            } else {
                return DateUtil.getFormatTimeString(parsedDate.getTime(), DateUtil.FORMAT_YMD);
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns startDate as epoch milliseconds. A null startDate, a null parse result and a parse
     * exception all return 0, so callers cannot tell a missing date from a bad one.
     */
    public long getPlanTime() {
        try {
            Date date = DateUtil.parse(startDate, DateUtil.FORMAT_YMD);
            return date == null ? 0 : date.getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public String getOriAirPort() {
        return oriAirPort;
    }

    public String getArrAirPort() {
        return arrAirPort;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getAirlines() {
        return airlines;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getOriCity() {
        return oriCity;
    }

    public String getArrCity() {
        return arrCity;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFlyTime() {
        return flyTime;
    }

    public String getArrTime() {
        return arrTime;
    }

    public String getDiffTime() {
        return diffTime;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getAddress() {
        return address;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDays() {
        return days;
    }

    public String getTrainNum() {
        return trainNum;
    }

    public String getSeatLevel() {
        return seatLevel;
    }

    public String getSeatInfo() {
        return seatInfo;
    }

    public String getPassenger() {
        return passenger;
    }

    /**
     * The stored list is returned and set as the same reference, so a change made through either
     * side shows up in this bean.
     */
    public List<PlanPassengerBean> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<PlanPassengerBean> passengers) {
        this.passengers = passengers;
    }

    public int getIsSelf() {
        return isSelf;
    }

    /**
     * The nested legs of a transfer order. This stays null until setTransferList is called.
     */
    public List<PlanBean> getTransferList() {
        return transferList;
    }

    public void setTransferList(List<PlanBean> transferList) {
        this.transferList = transferList;
    }

    /**
     * This flag is set apart from orderType. Nothing here keeps it in step with TRAIN_TRANSFER.
     */
    public boolean isTransferOrder() {
        return transferOrder;
    }

    public void setTransferOrder(boolean transferOrder) {
        this.transferOrder = transferOrder;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
