/*
 * Mutable holder for one companion on a plan: their name, seat and seat class. PlanBean keeps
 * these in its passengers list. All three fields stay null until their setters are called.
 */
package com.fenlerex.thbao.modules.plan;

public class PlanPassengerBean {
    private String passenger;
    private String seatInfo;//座位信息
    private String seatLevel;//座位类型
    public String getPassenger() {
        return passenger;
    }
    public void setPassenger(String passenger) {
        this.passenger = passenger;
    }
    public String getSeatInfo() {
        return seatInfo;
    }
    public void setSeatInfo(String seatInfo) {
        this.seatInfo = seatInfo;
    }
    public String getSeatLevel() {
        return seatLevel;
    }
    public void setSeatLevel(String seatLevel) {
        this.seatLevel = seatLevel;
    }
}
