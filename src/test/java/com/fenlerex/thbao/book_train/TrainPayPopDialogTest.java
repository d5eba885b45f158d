/*
 * Robolectric tests of the train payment flow started from the train web page. A bridge message
 * opens a pay sheet dialog fragment built from an order's pay data; choosing a pay-way row and
 * tapping pay leads to an auth-code dialog, a password dialog, a set-password prompt or a result
 * toast. Pay data comes from the same server call the page uses, and the server's train_pay
 * document, reloaded before each test, records the order statuses and balances the tests check.
 * The host field decides which activity's fragment manager the dialog lookups search.
 */
package com.fenlerex.thbao.book_train;

import android.content.*;
import android.view.*;
import android.widget.*;
import androidx.fragment.app.*;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordermanager.ui.*;
import com.fenlerex.thbao.common.event.*;
import com.fenlerex.thbao.modules.mywallet.ui.*;
import com.fenlerex.thbao.server.*;
import com.google.gson.*;
import java.nio.charset.*;
import java.nio.file.*;
import java.util.*;
import org.greenrobot.eventbus.*;
import org.junit.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TrainPayPopDialogTest extends TrainWebTestBase {

    /**
     * The activity whose dialogs are checked: the web page, or the pay screen in the last test.
     */
    private FragmentActivity host;

    @Before
    public void freshOrders() throws Exception {
        // The server is shared across tests, so reloading its pay data resets orders that an
        // earlier test paid back to unpaid.
        server.data.put("train_pay", JsonParser.parseString(Files.readString(
                StandInServer.ROOT.resolve("data/train_pay.json"), StandardCharsets.UTF_8)));
    }

    /** The order's pay data as the page gets it from the server. */
    private static JsonObject payData(String orderNo) {
        // blockingFirst waits for the reply on this thread; only the reply's data object is passed
        // on.
        String reply = App.getInstance().getApiHelper().post("api/trainpay/order", Map.of("orderNo", orderNo), String.class)
                .blockingFirst();
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private void openSheet(JsonObject data) {
        openTrainWeb("{}");
        host = web;
        // The pay data goes in unchanged as the message's param object.
        js("{\"action\":\"native_pay_pop\",\"param\":" + data + "}");
    }

    private DialogFragment dialog(String tag) {
        DialogFragment f = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the dialog is missing or no longer showing, so assertNull also proves
        // it was dismissed.
        return f != null && f.getDialog() != null && f.getDialog().isShowing() ? f : null;
    }

    private View sheet(int id) {
        return dialog("train_pay_pop").getView().findViewById(id);
    }

    private void payWith(int row) {
        ((ViewGroup) sheet(R.id.ll_pay_way_list)).getChildAt(row).performClick();
        sheet(R.id.tv_pay_now).performClick();
        settle();
    }

    private void enter(String tag, int field, String text, int confirm) {
        View view = dialog(tag).getView();
        ((EditText) view.findViewById(field)).setText(text);
        view.findViewById(confirm).performClick();
        settle();
    }

    private static JsonObject order(String no) {
        // Returns null when no order has that number.
        for (JsonElement e : server.obj("train_pay").getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(no)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void sheetShowsTheOrderAndItsPayWays() throws Exception {
        login(true);
        openSheet(payData("T20250101001"));
        assertEquals("¥553.5", ((TextView) sheet(R.id.tv_pay_amount)).getText().toString());
        assertEquals("G1 北京南-上海虹桥 二等座×1", ((TextView) sheet(R.id.tv_pay_desc)).getText().toString());
        // The countdown reads as minutes followed by two-digit seconds.
        assertTrue(((TextView) sheet(R.id.tv_pay_time)).getText().toString().matches("\\d+分\\d\\d秒"));
        assertEquals("立即支付¥553.5", ((TextView) sheet(R.id.tv_pay_now)).getText().toString());
        ViewGroup ways = (ViewGroup) sheet(R.id.ll_pay_way_list);
        // The sheet lists five pay ways with the first preselected; choosing another row clears
        // the first, so only one stays checked.
        assertEquals(5, ways.getChildCount());
        assertEquals("微信支付", ((TextView) ways.getChildAt(3).findViewById(R.id.tv_pay_way_name)).getText().toString());
        assertTrue(((RadioButton) ways.getChildAt(0).findViewById(R.id.rb_pay_way)).isChecked());
        ways.getChildAt(2).performClick();
        assertFalse(((RadioButton) ways.getChildAt(0).findViewById(R.id.rb_pay_way)).isChecked());
        assertTrue(((RadioButton) ways.getChildAt(2).findViewById(R.id.rb_pay_way)).isChecked());
        sheet(R.id.iv_pay_close).performClick();
        settle();
        assertNull(dialog("train_pay_pop"));
    }

    @Test
    public void creditAuthCodeIsCheckedBeforeThePassword() throws Exception {
        login(true);
        openSheet(payData("T20250101001"));
        payWith(0);
        // A wrong code shows a toast and keeps the code dialog open without reaching the password
        // step; the right code moves on to the password dialog.
        enter("payAuthCode", R.id.et_auth_code, "000000", R.id.tv_code_confirm);
        assertEquals("授权码错误", ShadowToast.getTextOfLatestToast());
        assertNotNull(dialog("payAuthCode"));
        assertNull(dialog("thpay"));
        enter("payAuthCode", R.id.et_auth_code, "246810", R.id.tv_code_confirm);
        assertNull(dialog("payAuthCode"));
        enter("thpay", R.id.et_pay_pwd, "123456", R.id.tv_pwd_confirm);
        assertEquals("paid", order("T20250101001").get("status").getAsString());
        // After paying, the page is answered with a true payResult and the sheet closes.
        assertAnswer("payResult", "\"result\":true");
        assertNull(dialog("train_pay_pop"));
    }

    @Test
    public void passwordPayChecksThePasswordThenPays() throws Exception {
        login(true);
        openSheet(payData("T20250101001"));
        // Records every event tag posted on the bus while registered.
        TrainWebActivityTest.Events events = new TrainWebActivityTest.Events();
        EventBus.getDefault().register(events);
        payWith(2);
        // A wrong password leaves the order unpaid and the sheet open, so the second try picks the
        // row again.
        enter("thpay", R.id.et_pay_pwd, "111111", R.id.tv_pwd_confirm);
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order("T20250101001").get("status").getAsString());
        assertNotNull(dialog("train_pay_pop"));
        payWith(2);
        enter("thpay", R.id.et_pay_pwd, "123456", R.id.tv_pwd_confirm);
        EventManager.unregister(events);
        assertEquals("paid", order("T20250101001").get("status").getAsString());
        // The company balance of account 1001 drops by the order amount: 50000 - 553.5 = 49446.5.
        assertEquals(50000 - 553.5, server.obj("train_pay").getAsJsonObject("accounts").getAsJsonObject("1001")
                .get("companyBalance").getAsDouble(), 0.001);
        // The plan list is told to refresh before the pay-success event is posted.
        assertEquals(List.of(EnumEventTag.REFRESH_PLAN_LIST.ordinal(), EnumEventTag.PAY_ORDER_SUCCESS.ordinal()), events.tags);
        assertAnswer("\"result\":true");
        assertNull(dialog("train_pay_pop"));
    }

    @Test
    public void weChatAndAlipayEndUnpaid() throws Exception {
        login(true);
        openSheet(payData("T20250101001"));
        payWith(3);
        // Row 3 fails at once with the failure toast; row 4 ends in the cancel toast later, hence
        // the wait, and both leave the order unpaid with the sheet open.
        assertEquals(web.getString(R.string.pay_failture), ShadowToast.getTextOfLatestToast());
        assertAnswer("\"result\":false");
        payWith(4);
        waitFor(() -> web.getString(R.string.pay_cancel).equals(ShadowToast.getTextOfLatestToast()));
        assertAnswer("\"result\":false");
        assertNotNull(dialog("train_pay_pop"));
        assertEquals("unpaid", order("T20250101001").get("status").getAsString());
    }

    @Test
    public void expiredOrderCannotBePaid() throws Exception {
        login(true);
        JsonObject data = payData("T20190101003");
        openSheet(data);
        // Once the pay time has passed, the sheet shows the overdue text and disables the pay
        // button.
        assertEquals("已超时", ((TextView) sheet(R.id.tv_pay_time)).getText().toString());
        assertFalse(sheet(R.id.tv_pay_now).isEnabled());
        // a page that still shows the old pay time: the server refuses
        data.addProperty("payOverdueTime", System.currentTimeMillis() + 600_000);
        openSheet(data);
        payWith(0);
        enter("thpay", R.id.et_pay_pwd, "123456", R.id.tv_pwd_confirm);
        assertEquals("订单已超时，请重新下单", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", order("T20190101003").get("status").getAsString());
    }

    @Test
    public void withoutPayPasswordTheUserIsSentToSetOne() throws Exception {
        login(false);
        openSheet(payData("T20250101001"));
        // A user without a pay password gets a prompt instead of the password dialog; its right
        // button leads to the screen that sets one.
        payWith(1);
        assertNull(dialog("thpay"));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(CheckPayPwdCodeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void payScreenPaysTheOrderAndThePageHearsIt() throws Exception {
        login(true);
        openTrainWeb("{}");
        // The ord value must be a JSON string, so the pay data's quotes are escaped and the result
        // reparsed as a string literal; for example {"a":1} becomes "{\"a\":1}".
        js("{\"action\":\"train_native_to_pay\",\"param\":{\"ord\":" + JsonParser.parseString(
                "\"" + payData("T20250101002").toString().replace("\"", "\\\"") + "\"") + "}}");
        PayOrderActivity pay = Robolectric.buildActivity(PayOrderActivity.class, shadowOf(web).getNextStartedActivity())
                .setup().get();
        // Dialogs are now looked up on the pay screen, which opens the sheet itself.
        host = pay;
        assertTrue(((TextView) pay.findViewById(R.id.tv_info)).getText().toString().contains("D301"));
        pay.findViewById(R.id.tv_pay).performClick();
        settle();
        payWith(0);
        // Forget-password leads to the set-password screen without paying, so the pay way is
        // chosen again before entering the password.
        dialog("thpay").getView().findViewById(R.id.tv_forget_pwd).performClick();
        settle();
        assertEquals(CheckPayPwdCodeActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        payWith(0);
        enter("thpay", R.id.et_pay_pwd, "123456", R.id.tv_pwd_confirm);
        assertEquals("paid", order("T20250101002").get("status").getAsString());
        // A successful payment closes the pay screen and reports the result back to the page.
        assertTrue(pay.isFinishing());
        assertAnswer("payResult", "\"result\":true");
    }
}
