package com.fenlerex.thbao.book_train.bean.pay;

import java.io.Serializable;
import java.util.List;

/**
 * The amount of one order and the pay ways it can be paid with (PayBean types 11-16).
 */
public class PaymentInfo implements Serializable {

    private double payAmount;
    /** Paid on the company's credit (else in real money). */
    private boolean credit;
    /** A private trip: password pay takes the user's own balance. */
    private boolean privatePay;
    private List<Integer> payWays;

    public double getPayAmount() {
        return payAmount;
    }

    public boolean isCredit() {
        return credit;
    }

    public boolean isPrivatePay() {
        return privatePay;
    }

    public List<Integer> getPayWays() {
        return payWays;
    }
}
