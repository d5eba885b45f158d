/*
 * Turns an order's allowed pay-way codes into PayBean rows and sends each kind of payment to the
 * server. Every payment goes through pay, which posts behind the loading dialog and parses the
 * reply into the given BaseResponse subtype. With error 0 it runs the success callback, and each
 * callback hands the result to a matching view method. params builds the request map from a
 * Recharge and adds the pay type and password when they are given.
 */
package com.fenlerex.thbao.book_plane.ordermanager.presenter;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordermanager.bean.PayBean;
import com.fenlerex.thbao.book_plane.ordermanager.view.PayWayListMvpView;
import com.fenlerex.thbao.book_train.bean.pay.PaymentInfo;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.network.ApiHelper;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.base.BasePresenter;
import com.fenlerex.thbao.modules.entity.BaseResponse;
import com.fenlerex.thbao.modules.entity.result.ResultWeChat;
import com.fenlerex.thbao.modules.mywallet.bean.AlipaySign;
import com.fenlerex.thbao.modules.mywallet.bean.Recharge;
import com.fenlerex.thbao.utils.rx.SchedulerProvider;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

/**
 * The pay ways of an order and the payments through each of them.
 */
public class PayWayListPresenter<V extends PayWayListMvpView> extends BasePresenter<V> {

    @Inject
    public PayWayListPresenter(DataManager dataManager, ApiHelper apiHelper, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
        super(dataManager, apiHelper, schedulerProvider, compositeDisposable);
    }

    /**
     * One PayBean for each pay way the order allows, in the order's order.
     */
    public List<PayBean> initPayWays(PaymentInfo paymentInfo) {
        List<PayBean> list = new ArrayList<>();
        // No pay ways gives an empty list, never null.
        if (paymentInfo.getPayWays() == null) {
            return list;
        }
        boolean privatePay = paymentInfo.isPrivatePay();
        // Rows keep the codes' order, and a repeated code gives a repeated row.
        for (int type : paymentInfo.getPayWays()) {
            int name;
            switch (type) {
                case 11: name = R.string.pay_way_auth_code; break;
                // Code 12 is named as the user's balance for a private trip and as credit
                // otherwise.
                case 12: name = privatePay ? R.string.pay_way_balance : R.string.pay_way_credit; break;
                case 13: name = R.string.pay_way_company; break;
                case 14: name = R.string.pay_way_company_balance; break;
                case 15: name = R.string.pay_way_wechat; break;
                case 16: name = R.string.pay_way_alipay; break;
                // Codes outside 11 to 16 get no row. For example, [15, 99, 11] gives the WeChat
                // row and then the auth code row.
                default: continue;
            }
            // Every row uses the same icon. The name is looked up now through the application's
            // resources.
            list.add(new PayBean(type, App.getInstance().getString(name), R.drawable.web_pay_credit, privatePay));
        }
        return list;
    }

    /** Pays from the user's (private) or the company's balance with the pay password. */
    public void balancePay(String pwd, PayBean payBean, Recharge recharge) {
        // The map carries the Recharge fields plus payType and payPwd, and on success the view
        // gets the reply together with the same recharge and pay way.
        pay(AppConfig.URL_TRAIN_PAY_BALANCE, params(recharge, payBean, pwd), BaseResponse.class,
                response -> getMvpView().balancePay(response, recharge, payBean));
    }

    /** Pays on the company's credit with the pay password. */
    public void shouxinPay(String pwd, Recharge recharge, PayBean payBean) {
        pay(AppConfig.URL_TRAIN_PAY_CREDIT, params(recharge, payBean, pwd), BaseResponse.class,
                response -> getMvpView().shouxinPay(response, recharge, payBean));
    }

    /** Checks the credit auth code of the order before the password step. */
    public void authCodePay(String outTradeNo, String authCode, PayBean payBean) {
        Map<String, Object> map = new HashMap<>();
        map.put("outTradeNo", outTradeNo);
        map.put("authCode", authCode);
        map.put("payType", payBean.getPayType());
        map.put("payMoney", payBean.getPayMoney());
        // Builds its own map rather than using params, because it sends the trade number, the auth
        // code and the pay way's money. On success the view is only told that this pay way's code
        // passed.
        pay(AppConfig.URL_TRAIN_PAY_AUTH_CODE, map, BaseResponse.class, response -> getMvpView().checkAuthCode(payBean));
    }

    public void signAliPay(Recharge recharge) {
        // Sign requests send only the Recharge fields, with no pay type and no password.
        pay(AppConfig.URL_TRAIN_PAY_ALI_SIGN, params(recharge, null, null), AlipaySign.class,
                sign -> getMvpView().signAliPay(sign));
    }

    public void signWxPay(Recharge recharge) {
        pay(AppConfig.URL_TRAIN_PAY_WX_SIGN, params(recharge, null, null), ResultWeChat.class,
                result -> getMvpView().signWxPay(result));
    }

    private Map<String, Object> params(Recharge recharge, PayBean payBean, String pwd) {
        // The Gson round trip copies Recharge's serialized fields into a mutable map. Numbers come
        // back as Double, so an amount of 100 is sent as 100.0.
        Map<String, Object> map = gson.fromJson(gson.toJson(recharge), new TypeToken<Map<String, Object>>() {
        }.getType());
        if (payBean != null) {
            map.put("payType", payBean.getPayType());
        }
        if (pwd != null) {
            map.put("payPwd", pwd);
        }
        return map;
    }

    /**
     * Posts with the loading dialog; a refusal shows the server's message.
     */
    private <T extends BaseResponse> void pay(String url, Map<String, Object> map, Class<T> type, Consumer<T> success) {
        httpPost(LOADING_DIALOG, url, map, data -> {
            T response = gson.fromJson(data, type);
            // A reply that parses to null runs neither the success callback nor showMessage.
            if (response != null && response.getError() == 0) {
                success.accept(response);
            } else if (response != null) {
                // A refusal passes the server's message through unchanged, and the success
                // callback is skipped.
                getMvpView().showMessage(response.getMessage());
            }
        }, throwable -> {
        });
    }
}
