/*
 * One passenger: an id that NoBuyInfo matches against its psgIds, and a name; the English first
 * and last names are used when the name is empty.
 */
package com.fenlerex.thbao.business_trip.bean;

import java.io.Serializable;

/**
 * One passenger of a trip note.
 */
public class TripPsgListBean implements Serializable {

    private String id;
    private String employeeName;
    private String englishfirstname;
    private String englishlastname;

    public String getId() {
        return id;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEnglishfirstname() {
        return englishfirstname;
    }

    public String getEnglishlastname() {
        return englishlastname;
    }
}
