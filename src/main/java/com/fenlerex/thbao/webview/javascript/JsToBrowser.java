package com.fenlerex.thbao.webview.javascript;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.webview.ui.BaseWebActivity;

/**
 * The object the page calls as window.fenlerex: each call goes to the screen as a Message whose
 * obj is the argument.
 */
public class JsToBrowser {

    private final Activity activity;
    private final BaseWebActivity.WebHandler handler;

    public JsToBrowser(Activity activity, BaseWebActivity.WebHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    /**
     * A common call: json is {"action": ..., "param": ...}.
     */
    @JavascriptInterface
    public void callAndroidCommon(String json) {
        send(R.id.js_call_android_common, json);
    }

    /**
     * The page's transfer (payment) finished.
     */
    @JavascriptInterface
    public void setTransferResult(String result) {
        send(R.id.set_transfer_result, result);
    }

    /**
     * The page set the pay password.
     */
    @JavascriptInterface
    public void setPayPwdResult(String result) {
        send(R.id.set_pay_pwd_result, result);
    }

    private void send(int what, String data) {
        if (!activity.isFinishing()) {
            handler.obtainMessage(what, data == null ? "" : data).sendToTarget();
        }
    }
}
