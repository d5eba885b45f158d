/*
 * Gives train web tests a logged-in session and the train page opened the way the app opens it. It
 * also offers helpers that stand in for the page: js() calls the bridge and lets the main looper
 * run, and lastAnswer and assertAnswer read back what the screen evaluated in the WebView. login()
 * should be called before openTrainWeb, because the page URL is built with the stored token.
 */
package com.fenlerex.thbao.book_train;

import android.content.Intent;
import android.webkit.WebView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.webview.javascript.JsToBrowser;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * Logs user 1001 in and opens the train page as the train search does; calls the page's bridge.
 */
public abstract class TrainWebTestBase extends AppTestBase {

    /**
     * The most recently opened train screen. openTrainWeb replaces it, so tests that reopen the
     * page must read views again.
     */
    protected TrainWebActivity web;

    protected static void login(boolean payPwdSet) {
        // Registers tok1 with the test server as a session of user 1001, so requests made with
        // that token are accepted.
        server.sessions.put("tok1", "1001");
        DataManager dm = App.getInstance().getDataManager();
        dm.setToken("tok1");
        User user = new User();
        user.setId("1001");
        user.setToken("tok1");
        dm.saveUser(user);
        UserInfoResult info = new UserInfoResult();
        info.setData(new UserInfoResult.DataBean());
        // Whether the member info reports a pay password as set, for screens that branch on it.
        info.getData().setPayPwd = payPwdSet;
        dm.saveUserMemberInfo(info);
    }

    protected TrainWebActivity openTrainWeb(String jsParam) {
        // A plain activity acts as the caller, so TrainWebActivity.loadUrl builds and starts its
        // intent as it does in the app. That intent is then used to create the real screen.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        TrainWebActivity.loadUrl("train", host, App.h5Host + AppConfig.URL_TRAINTICKET_SERACH
                + App.getInstance().getApiHelper().getH5Params(), "火车票", jsParam, "");
        Intent intent = shadowOf(host).getNextStartedActivity();
        web = Robolectric.buildActivity(TrainWebActivity.class, intent).setup().get();
        settle();
        return web;
    }

    protected WebView webView() {
        // The WebView is expected as the first child of the rl_web_view container.
        return (WebView) ((android.view.ViewGroup) web.findViewById(com.fenlerex.thbao.R.id.rl_web_view)).getChildAt(0);
    }

    protected JsToBrowser bridge() {
        // The bridge object is the one added to the WebView under the name fenlerex.
        return (JsToBrowser) shadowOf(webView()).getJavascriptInterface("fenlerex");
    }

    /** The page calls window.fenlerex.callAndroidCommon(json). */
    protected void js(String json) {
        bridge().callAndroidCommon(json);
        settle();
    }

    protected String lastAnswer() {
        // Robolectric keeps only the last script evaluated, so each check must follow the action
        // it checks.
        return shadowOf(webView()).getLastEvaluatedJavascript();
    }

    /** The last answer to the page holds each part (JSON, quoted as the string argument). */
    protected void assertAnswer(String... parts) {
        for (String part : parts) {
            // Quotes are escaped because the answer carries its JSON inside a quoted string. The
            // full answer is used as the failure message.
            org.junit.Assert.assertTrue(lastAnswer(), lastAnswer().contains(part.replace("\"", "\\\"")));
        }
    }
}
