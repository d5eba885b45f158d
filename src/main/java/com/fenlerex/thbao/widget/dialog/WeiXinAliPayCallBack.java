/*
 * Starts a payment in one of two ways and turns its outcome into a call of success, failure or
 * cancel on the PayCallBack set beforehand. aliPay runs the SDK call on a new thread and posts the
 * mapped status back to the main looper. wxEncharge only hands a PayReq to the WeChat app, whose
 * answer arrives later through onEvent, which the owner must feed with bus events. When a Recharge
 * is set, its out trade number is written into extData on the way out and compared on the way
 * back, so responses for other orders are dropped. Both setters belong before the pay call, since
 * the outcome methods read those fields when the result arrives.
 */
package com.fenlerex.thbao.widget.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alipay.sdk.app.PayTask;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.common.event.BaseEvent;
import com.fenlerex.thbao.common.port.PayCallBack;
import com.fenlerex.thbao.modules.entity.result.ResultWeChat;
import com.fenlerex.thbao.modules.mywallet.bean.Recharge;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Pays a signed order through the Alipay SDK or WeChat, and reports the outcome to the PayCallBack.
 * WeChat answers through its result screen, whose PayResp is relayed on the event bus.
 */
public class WeiXinAliPayCallBack {

    private final FragmentActivity activity;
    /**
     * The Alipay result is read on a worker thread; posting through this handler makes the
     * PayCallBack run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PayCallBack payCallBack;
    /**
     * Identifies this payment: its out trade number tags the WeChat request and filters the
     * responses; while null, every pay response is taken as this payment's.
     */
    private Recharge recharge;

    public WeiXinAliPayCallBack(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setPayCallBack(PayCallBack payCallBack) {
        this.payCallBack = payCallBack;
    }

    public void setRecharge(Recharge recharge) {
        this.recharge = recharge;
    }

    /**
     * Runs the Alipay payment (it blocks, so off the main thread): 9000 paid, 6001 cancelled.
     */
    public void aliPay(String orderInfo) {
        new Thread(() -> {
            // payV2 blocks until the user leaves the payment screen, which is why this runs on its
            // own thread rather than the caller's.
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            mainHandler.post(() -> {
                // TextUtils.equals accepts null, so a result map without resultStatus falls
                // through to failure instead of throwing.
                if (TextUtils.equals(status, "9000")) {
                    success();
                } else if (TextUtils.equals(status, "6001")) {
                    cancel();
                } else {
                    failure();
                }
            });
        }).start();
    }

    /**
     * Sends the prepay request to WeChat; the outcome comes back in onEvent.
     */
    public void wxEncharge(ResultWeChat.DataBean data) {
        // The API object is created and registered with the order's appid on each call, so the
        // prepay data decides which app id is used.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, data.appid);
        api.registerApp(data.appid);
        // Without the app installed no response would ever come back, so failure is reported right
        // after the toast.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.wechat_not_installed, Toast.LENGTH_SHORT).show();
            failure();
            return;
        }
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.packageValue = data.packageValue;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        // extData travels to WeChat and back in the PayResp, where onEvent compares it with the
        // same out trade number; without a recharge an empty string is sent and onEvent does not
        // filter.
        req.extData = recharge == null ? "" : recharge.getOutTradeNo();
        // A false return means the request never reached WeChat, so no event will follow and
        // failure is reported here.
        if (!api.sendReq(req)) {
            failure();
        }
    }

    /**
     * A WeChat pay result for this payment: 0 paid, -2 cancelled, else failed.
     */
    public void onEvent(BaseEvent event) {
        // The bus carries other events too; only a PayResp payload is a pay result.
        if (!(event.getData() instanceof PayResp)) {
            return;
        }
        PayResp resp = (PayResp) event.getData();
        // Drops responses of other command types and, when a recharge is set, responses tagged
        // with another out trade number, such as one for an earlier order.
        if (resp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX
                || (recharge != null && !TextUtils.equals(resp.extData, recharge.getOutTradeNo()))) {
            return;
        }
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            success();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            cancel();
        } else {
            failure();
        }
    }

    /**
     * Each outcome does nothing when no PayCallBack was set.
     */
    private void success() {
        if (payCallBack != null) payCallBack.onPaySuccess();
    }

    private void failure() {
        if (payCallBack != null) payCallBack.onPayFailure();
    }

    private void cancel() {
        if (payCallBack != null) payCallBack.onCancel();
    }
}
