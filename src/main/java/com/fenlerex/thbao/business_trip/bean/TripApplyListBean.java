/*
 * Holds one numbered leg of a trip application: departure and arrival city, their codes, two
 * dates, and up to five trip-way slots for hotel, train, plane and two cars. update() copies the
 * bean's own values down into the filled slots, and setIndex pushes the leg number into them.
 * getDataList builds beans back from a TripBean by grouping its trip ways on trip number. A new
 * bean starts from the default city pair and dates, and complete() reports whether any slot has
 * been filled.
 */
package com.fenlerex.thbao.business_trip.bean;

import android.text.TextUtils;

import com.fenlerex.thbao.utils.DateUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/**
 * describe: 差旅申请的机+酒子item 数据
 */
public class TripApplyListBean implements Serializable {
    /**
     * The default pair is read by index, 0 for departure and 1 for arrival, and the code array
     * matches the city array position by position.
     */
    private static final String[] defaultCitys = new String[]{"深圳", "北京"};
    private static final String[] defaultCityCodes = new String[]{"SZX", "BJS"};
    private String cityDepart;
    private String cityArrive;
    private long dateDepart;
    private long dateArrive;
    private int departCityInternational = 0;//0国内 1国外
    private int arriveCityInternational = 0;
    /**
     * Only slots of type 0 or 3 receive these codes in update(); every other slot gets null.
     */
    private String orgCityCode;
    private String arrCityCode;

    /**
     * Starts a fresh leg on the default cities and codes, departing now and arriving at
     * DateUtil.addDay(now, 2); getDataList keeps the default cities only when none of a leg's trip
     * ways sets them.
     */
    public TripApplyListBean() {
        this.cityDepart = defaultCitys[0];
        this.cityArrive = defaultCitys[1];
        this.orgCityCode = defaultCityCodes[0];
        this.arrCityCode = defaultCityCodes[1];
        this.dateDepart = new Date().getTime();
        this.dateArrive = DateUtil.addDay(new Date(), 2).getTime();
    }

    /**
     * Leg number, starting at 1; setIndex keeps it equal to the tripNum of the filled slots.
     */
    private int index = 1;

    private TripWay hotelArrive;
    private TripWay train;
    private TripWay plane;
    private TripWay carDepart;
    private TripWay carArrive;

    public int getIndex() {
        return index;
    }

    /**
     * Renumbers the leg and every filled slot, so the slots keep the same tripNum as the bean;
     * setIndex0 changes only the bean.
     */
    public void setIndex(int index) {
        this.index = index;
        if (hotelArrive != null) {
            hotelArrive.setTripNum(index);
        }
        if (train != null) {
            train.setTripNum(index);
        }
        if (plane != null) {
            plane.setTripNum(index);
        }
        if (carDepart != null) {
            carDepart.setTripNum(index);
        }
        if (carArrive != null) {
            carArrive.setTripNum(index);
        }
    }

    public void setIndex0(int index) {
        this.index = index;
    }

    /**
     * Copies the bean's cities, dates and codes into every filled slot; hotelArrive and carArrive
     * get the route reversed, so a leg from A to B gives them origin B and arrival A.
     */
    public void update() {
        updateTripWay(hotelArrive, true);
        updateTripWay(train);
        updateTripWay(plane);
        updateTripWay(carDepart);
        updateTripWay(carArrive, true);
    }

    /**
     * The optional flag is read only at position 0; passing nothing or false keeps the bean's
     * direction.
     */
    private void updateTripWay(TripWay tripWay, boolean... exchange) {
        if (tripWay != null) {
            if (exchange.length > 0 && exchange[0]) {
                tripWay.setArrCity(cityDepart);
                tripWay.setOrgCity(cityArrive);
            } else {
                tripWay.setArrCity(cityArrive);
                tripWay.setOrgCity(cityDepart);
            }
            // Both dates go unchanged into every slot, including the reversed ones.
            tripWay.setDepDate(dateDepart);
            tripWay.setLeaveDate(dateArrive);
            // Codes are kept only for types 0 and 3, the same types getDataList reads codes from;
            // other types are cleared to null.
            if (tripWay.getTripWay() == 0 || tripWay.getTripWay() == 3) {
                tripWay.setOrgCityCode(orgCityCode);
                tripWay.setArrCityCode(arrCityCode);
            } else {
                tripWay.setOrgCityCode(null);
                tripWay.setArrCityCode(null);
            }
        }
    }

    /**
     * True once at least one of the five slots is filled; cities and dates alone do not count.
     */
    public boolean complete() {
        return plane != null || train != null || hotelArrive != null
                || carDepart != null || carArrive != null;
    }

    public long getDateDepart() {
        return dateDepart;
    }

    public void setDateDepart(long dateDepart) {
        this.dateDepart = dateDepart;
    }

    public long getDateArrive() {
        return dateArrive;
    }

    public void setDateArrive(long dateArrive) {
        this.dateArrive = dateArrive;
    }

    public String getCityDepart() {
        return cityDepart;
    }

    public void setCityDepart(String cityDepart) {
        this.cityDepart = cityDepart;
    }

    public String getCityArrive() {
        return cityArrive;
    }

    public static String[] getDefaultCitys() {
        return defaultCitys;
    }

    public void setCityArrive(String cityArrive) {
        this.cityArrive = cityArrive;
    }

    public TripWay getHotelArrive() {
        return hotelArrive;
    }

    public void setHotelArrive(TripWay hotelArrive) {
        this.hotelArrive = hotelArrive;
    }

    public TripWay getTrain() {
        return train;
    }

    public void setTrain(TripWay train) {
        this.train = train;
    }

    public TripWay getPlane() {
        return plane;
    }

    public void setPlane(TripWay plane) {
        this.plane = plane;
    }

    public TripWay getCarDepart() {
        return carDepart;
    }

    public void setCarDepart(TripWay carDepart) {
        this.carDepart = carDepart;
    }

    public TripWay getCarArrive() {
        return carArrive;
    }

    public void setCarArrive(TripWay carArrive) {
        this.carArrive = carArrive;
    }

    /**
     * Builds one bean per distinct tripNum in ascending order, so trip ways numbered 3, 1, 3 give
     * two beans numbered 1 and 3; an empty trip-way list gives an empty result.
     */
    public static List<TripApplyListBean> getDataList(TripBean tripBean) {
        List<TripApplyListBean> list = new ArrayList<>();
        //找出所有的num
        HashSet<Integer> numSet = new HashSet<>();
        for (TripWay tripWay : tripBean.getTripWayList()) {
            numSet.add(tripWay.getTripNum());
        }
        // The set drops duplicate numbers, and the sort supplies the order a HashSet does not.
        ArrayList<Integer> numList = new ArrayList<>(numSet);
        Collections.sort(numList);
        for (int num : numList) {
            TripApplyListBean data = new TripApplyListBean();
            // The dates and codes are read from the trip ways below, not kept from the defaults.
            data.dateDepart = data.dateArrive = 0;
            data.orgCityCode = data.arrCityCode = null;
            // No slot is filled yet at this point, so only the bean's own number is set.
            data.setIndex0(num);
            for (TripWay tripWay : tripBean.getTripWayList()) {
                if (tripWay.getTripNum() != num) continue;
                // The type picks the slot: 2 and 4 fill hotelArrive with the route swapped, 1
                // train, 0 and 3 plane with codes, 5 carDepart, then carArrive. A later entry of the same kind
                // replaces an earlier one, and the last entry that sets cities decides them. Other
                // types change nothing here.
                switch (tripWay.getTripWay()) {
                    case 2:
                        data.hotelArrive = tripWay;
                        data.setCityDepart(tripWay.getArrCity());
                        data.setCityArrive(tripWay.getOrgCity());
                        break;
                    case 1:
                        data.train = tripWay;
                        data.setCityDepart(tripWay.getOrgCity());
                        data.setCityArrive(tripWay.getArrCity());
                        break;
                    case 0:
                    case 3:
                        data.setCityDepart(tripWay.getOrgCity());
                        data.setCityArrive(tripWay.getArrCity());
                        data.setOrgCityCode(tripWay.getOrgCityCode());
                        data.setArrCityCode(tripWay.getArrCityCode());
                        data.plane = tripWay;
                        // Only type 3 marks the arrival as foreign; type 0 leaves the default 0,
                        // and departCityInternational is never set here.
                        if (tripWay.getTripWay() == 3) data.arriveCityInternational = 1;
                        break;
                    case 4:
                        data.hotelArrive = tripWay;
                        data.setCityDepart(tripWay.getArrCity());
                        data.setCityArrive(tripWay.getOrgCity());
                        break;
                    case 5:
                        // The first type-5 entry of a leg fills carDepart and sets the cities; any
                        // later one goes to carArrive without touching the cities.
                        if (data.carDepart != null) { data.carArrive = tripWay; break; }
                        data.carDepart = tripWay;
                        data.setCityDepart(tripWay.getOrgCity());
                        data.setCityArrive(tripWay.getArrCity());
                        break;
                }
                // The dates are taken from the first entry that leaves both of them nonzero; after
                // that, later entries no longer change them.
                if (data.dateDepart == 0 || data.dateArrive == 0) {
                    // Example: a trip way that departs before the value DateUtil.formatDateToZero
                    // gives for now moves the leg to that value, arriving at DateUtil.addDay of it
                    // by 2; a departure at or after that value keeps the trip way's own two dates.
                    long currentDateTimeStap = DateUtil.formatDateToZero(new Date()).getTime();
                    if (tripWay.getDepDate() < currentDateTimeStap) {
                        data.dateDepart = currentDateTimeStap;
                        data.dateArrive = DateUtil.addDay(new Date(currentDateTimeStap), 2).getTime();
                        // continue only skips the assignment below, since nothing else follows in
                        // the loop body.
                        continue;
                    }

                    data.dateDepart = tripWay.getDepDate();
                    data.dateArrive = tripWay.getLeaveDate();
                }
            }
            // A leg with one empty city takes the other one, an empty arrival copying the
            // departure and the reverse; if both are empty, both stay empty.
            if (TextUtils.isEmpty(data.getCityArrive())) {
                data.setCityArrive(data.getCityDepart());
            }
            if (TextUtils.isEmpty(data.getCityDepart())) {
                data.setCityDepart(data.getCityArrive());
            }
            list.add(data);
        }
        return list;
    }

    public int getDepartCityInternational() {
        return departCityInternational;
    }

    public void setDepartCityInternational(int departCityInternational) {
        this.departCityInternational = departCityInternational;
    }

    public int getArriveCityInternational() {
        return arriveCityInternational;
    }

    public void setArriveCityInternational(int arriveCityInternational) {
        this.arriveCityInternational = arriveCityInternational;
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
}
