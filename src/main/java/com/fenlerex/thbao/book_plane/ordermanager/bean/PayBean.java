package com.fenlerex.thbao.book_plane.ordermanager.bean;

import java.io.Serializable;

/**
 * One pay way of an order. Types: 11 credit with auth code, 12 credit (or, for a private trip, the
 * user's balance) with the pay password, 13 company pay, 14 company balance, 15 WeChat, 16 Alipay.
 */
public class PayBean implements Serializable {

    private final int payType;
    private final String name;
    private final int imgId;
    private final boolean privatePay;
    private double payMoney;

    public PayBean(int payType, String name, int imgId, boolean privatePay) {
        this.payType = payType;
        this.name = name;
        this.imgId = imgId;
        this.privatePay = privatePay;
    }

    public int getPayType() {
        return payType;
    }

    public String getName() {
        return name;
    }

    public int getImgId() {
        return imgId;
    }

    public boolean isPrivate() {
        return privatePay;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }
}
