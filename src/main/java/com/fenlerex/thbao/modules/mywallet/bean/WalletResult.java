package com.fenlerex.thbao.modules.mywallet.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The user's wallet: the balance, the bound bank card and the invoice details.
 */
public class WalletResult extends BaseResponse {

    private Wallet data;

    public Wallet getData() {
        return data;
    }

    /** bankName is null while no card is bound. */
    public static class Wallet {
        public String balance, bankName, cardType, cardTail;
        public String invoiceType, invoiceTitle, taxNo, invoiceName, address, bank, postAddress, receiver;
    }
}
