package com.fenlerex.thbao.webview.bean;

import java.io.Serializable;

/**
 * A train search: from, to, the date (yyyy-MM-dd), high-speed only, and business or private.
 */
public class SerachTrain implements Serializable {

    private String startCity;
    private String endCity;
    private String date;
    private boolean onlyHSRail;
    private boolean travelBusiness;

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public boolean isOnlyHSRail() {
        return onlyHSRail;
    }

    public void setOnlyHSRail(boolean onlyHSRail) {
        this.onlyHSRail = onlyHSRail;
    }

    public boolean isTravelBusiness() {
        return travelBusiness;
    }

    public void setTravelBusiness(boolean travelBusiness) {
        this.travelBusiness = travelBusiness;
    }
}
