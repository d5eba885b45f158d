package com.fenlerex.thbao.book_train.bean.pay;

/**
 * A train order the page hands to the native pay screen: the pay data plus the journey.
 */
public class TrainOrderData extends TrainWebPayData {

    private String trainNo;
    private String fromStation;
    private String toStation;
    private String departTime;

    public String getTrainNo() {
        return trainNo;
    }

    public String getFromStation() {
        return fromStation;
    }

    public String getToStation() {
        return toStation;
    }

    public String getDepartTime() {
        return departTime;
    }
}
