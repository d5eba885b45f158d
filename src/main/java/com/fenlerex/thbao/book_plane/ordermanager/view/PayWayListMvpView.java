/*
 * Callbacks for the pay sheet's routes. shouxinPay and balancePay get the reply together with the
 * recharge and pay details, signAliPay and signWxPay get the signing data for the two wallets, and
 * checkAuthCode gets the pay details.
 */
package com.fenlerex.thbao.book_plane.ordermanager.view;

import com.fenlerex.thbao.book_plane.ordermanager.bean.PayBean;
import com.fenlerex.thbao.modules.base.MvpView;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.modules.entity.result.ResultWeChat;
import com.fenlerex.thbao.modules.mywallet.bean.AlipaySign;
import com.fenlerex.thbao.modules.mywallet.bean.Recharge;

/**
 * The pay sheet: each call is a successful answer of the server.
 */
public interface PayWayListMvpView extends MvpView {

    void shouxinPay(BaseResponse response, Recharge recharge, PayBean payBean);

    void balancePay(BaseResponse response, Recharge recharge, PayBean payBean);

    void signAliPay(AlipaySign sign);

    void signWxPay(ResultWeChat resultWeChat);

    void checkAuthCode(PayBean payBean);
}
