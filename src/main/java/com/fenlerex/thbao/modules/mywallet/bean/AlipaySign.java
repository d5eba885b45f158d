package com.fenlerex.thbao.modules.mywallet.bean;

import com.fenlerex.thbao.modules.entity.BaseResponse;

/**
 * The signed Alipay order string for a payment.
 */
public class AlipaySign extends BaseResponse {

    private String data;

    public String getData() {
        return data;
    }
}
