package com.fenlerex.thbao.book_train.bean.pay;

import java.io.Serializable;

/**
 * What the train page hands the pay sheet: the order, its payment info, a description and the
 * time (epoch ms) after which it can no longer be paid.
 */
public class TrainWebPayData implements Serializable {

    private String orderNo;
    private String desc;
    private long payOverdueTime;
    private PaymentInfo paymentInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getDesc() {
        return desc;
    }

    public long getPayOverdueTime() {
        return payOverdueTime;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }
}
