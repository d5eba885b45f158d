package com.fenlerex.thbao.modules.mywallet.bean;

import java.io.Serializable;

/**
 * A payment request: the order (outTradeNo), what it pays, who pays, and for how long it may be
 * paid (expireTime, seconds). rways 12 marks a WeChat payment.
 */
public class Recharge implements Serializable {

    private final String outTradeNo;
    private final String body;
    private final double amount;
    private final String userId;
    private final String type;
    private final String creditOrReal;
    private long expireTime;
    private int rways;

    public Recharge(String outTradeNo, String body, double amount, String userId, String type, String creditOrReal) {
        this.outTradeNo = outTradeNo;
        this.body = body;
        this.amount = amount;
        this.userId = userId;
        this.type = type;
        this.creditOrReal = creditOrReal;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public void setRways(int rways) {
        this.rways = rways;
    }
}
