package com.fenlerex.thbao.common.port;

/**
 * The outcome of a WeChat or Alipay payment.
 */
public interface PayCallBack {

    void onPaySuccess();

    void onPayFailure();

    void onCancel();
}
