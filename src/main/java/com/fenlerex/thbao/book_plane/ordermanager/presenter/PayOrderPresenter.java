package com.fenlerex.thbao.book_plane.ordermanager.presenter;

import com.fenlerex.thbao.book_train.bean.pay.PaymentInfo;
import com.fenlerex.thbao.modules.mywallet.bean.Recharge;

/**
 * Builds the payment request of an order.
 */
public class PayOrderPresenter {

    /**
     * The request for paying amount of order tradeNo; type names the business ("trainPay"),
     * creditOrReal is "1" for credit, "0" for real money. The server takes the pay ways from its
     * own copy of paymentInfo, so the request does not carry it.
     */
    public static Recharge setRecharge(String tradeNo, String body, double amount, String userId, String type,
                                       String creditOrReal, PaymentInfo paymentInfo) {
        return new Recharge(tradeNo, body, amount, userId, type, creditOrReal);
    }
}
