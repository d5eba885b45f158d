// Stand-in for the Alipay SDK (com.alipay.sdk.app), written for this project: only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Pays an order string. There is no payment service behind this stand-in, so every payment ends
 * unpaid, reported as cancelled by the user (resultStatus 6001), which is how callers treat a
 * payment that did not happen.
 */
public class PayTask {
    public PayTask(Activity activity) {
    }

    /** Result keys: resultStatus, result, memo. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new LinkedHashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", orderInfo == null || orderInfo.isEmpty() ? "订单信息为空" : "用户中途取消");
        return result;
    }

    /** The same result as payV2, as "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        Map<String, String> r = payV2(orderInfo, showLoading);
        return "resultStatus={" + r.get("resultStatus") + "};memo={" + r.get("memo") + "};result={" + r.get("result") + "}";
    }
}
