/*
 * Robolectric tests for the test screen's one-tap login, plan-card buttons, payment and grab
 * entry. open grants READ_PHONE_STATE and sets the SIM line number before building the activity,
 * so the number is readable when the screen starts. Login results are checked against the server's
 * session map, the stored member info and the home screen's user name.
 */
package com.fenlerex.thbao.modules.test;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.test.ui.TestActivity;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.server.StandInServer;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TestActivityTest extends AppTestBase {

    private static TestActivity open(String simNumber) {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(App.getInstance().getSystemService(TelephonyManager.class)).setLine1Number(simNumber);
        return Robolectric.buildActivity(TestActivity.class).setup().get();
    }

    @Test
    public void oneTapLoginWithTheSimsNumber() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting the mine tab first lets the test check that the home screen shows the
        // logged-in user's name once the test screen finishes.
        main.selectTab(MainActivity.MINE);
        TestActivity test = open("13800000002");
        test.findViewById(R.id.btn_auth_login).performClick();
        waitFor(test::isFinishing);
        DataManager data = App.getInstance().getDataManager();
        assertEquals(Activity.RESULT_OK, shadowOf(test).getResultCode());
        // The stored token must be a server session for user 1002, the account that the number
        // 13800000002 logs into.
        assertEquals("1002", server.sessions.get(data.getToken()));
        assertEquals("标准二级", data.getUserMemberInfo().getData().tripLevelName);
        assertEquals("李四", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void oneTapLoginFailsWithoutAKnownNumber() {
        // Without a SIM number the failure toast appears at once, so settle suffices. The unknown
        // number below fails only after the server answers, so its toast is awaited.
        TestActivity test = open(null);
        test.findViewById(R.id.btn_auth_login).performClick();
        settle();
        assertEquals(test.getString(R.string.login_faile), ShadowToast.getTextOfLatestToast());
        test = open("13900000000");
        test.findViewById(R.id.btn_auth_login).performClick();
        waitFor(() -> "一键登录失败，请使用其他方式登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(App.getInstance().getDataManager().isLogin());
    }

    @Test
    public void planButtonsShowTheirCardsGrabAndPay() {
        // The plan list as the trip-list route gives it: a leg of two travellers, a hotel of one,
        // and a transfer (two legs) of one.
        server.route("api/plan/list", (request, user) -> StandInServer.ok(JsonParser.parseString("["
                + "{id:1,orderType:1,orderNo:'T1',startDate:'2027-01-02',oriCity:'北京',arrCity:'上海',passenger:'张三'},"
                + "{id:1,orderType:1,orderNo:'T1',startDate:'2027-01-02',oriCity:'北京',arrCity:'上海',passenger:'李四'},"
                + "{id:3,orderType:2,orderNo:'H1',startDate:'2027-01-03',hotelName:'如家',passenger:'张三'},"
                + "{id:5,orderType:1,orderNo:'T2',startDate:'2027-01-04',oriCity:'南京',arrCity:'杭州',passenger:'张三'},"
                + "{id:4,orderType:1,orderNo:'T2',startDate:'2027-01-04',oriCity:'北京',arrCity:'南京',passenger:'张三'}]")));
        TestActivity test = open(null);
        // Rows sharing order T1 merge into one card listing both travellers. The two T2 legs,
        // listed 南京-杭州 before 北京-南京, chain into one 北京-杭州 card.
        String[] cards = {"2027-01-02 北京-上海: 张三 李四", "2027-01-04 北京-杭州: 张三"};
        int[] buttons = {R.id.btn_single_multi_person, R.id.btn_transfer_multi_person};
        for (int i = 0; i < buttons.length; i++) {
            // Resetting dialogs keeps the wait from matching the card left by the previous button.
            ShadowDialog.reset();
            test.findViewById(buttons[i]).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            assertEquals(cards[i], ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
            settle(); // lets ButterKnife's click filter open again
        }
        test.findViewById(R.id.btn_pay).performClick();
        // Payment is expected to end with the user-cancelled toast.
        waitFor(() -> "用户中途取消".equals(ShadowToast.getTextOfLatestToast()));
        test.findViewById(R.id.btn_grab).performClick();
        settle(); // lets ButterKnife's click filter open again
        Intent web = shadowOf(test).getNextStartedActivity();
        // Grab opens the train H5 page with the login token as a query parameter.
        assertTrue(web.getStringExtra(WebViewActivity.KEY_URL).startsWith("http://" + server.host() + "/h5/train/index.html?token="));
    }
}
