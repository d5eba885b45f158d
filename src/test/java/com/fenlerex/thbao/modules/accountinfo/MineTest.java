/*
 * Drives the Mine tab's wallet and message entries under Robolectric against the test server the
 * base class exposes as server, then checks screen text, toasts and the server's JSON. login()
 * maps token tok13 to user 1001 and seeds that wallet's balance before each test. openFromMine
 * builds a fresh MainActivity, taps an entry on its MyFragment tab and builds the
 * FragmentHostActivity from the started intent. It stores that screen in host, which text() and
 * click() then use.
 */
package com.fenlerex.thbao.modules.accountinfo;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.modules.accountinfo.ui.FragmentHostActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.mywallet.ui.fragment.TransferFragment;
import com.fenlerex.thbao.modules.sms.bean.SmsResult;
import com.fenlerex.thbao.modules.sms.ui.fragment.SMSListFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MineTest extends AppTestBase {

    /**
     * Screen most recently opened by openFromMine; null when the last tap started nothing, and
     * text() or click() would then throw.
     */
    private FragmentHostActivity host;

    @Before
    public void login() {
        // The server resolves each request's token through this map, so putting another user id
        // under tok13 later switches the account for every following request.
        server.sessions.put("tok13", "1001");
        App.getInstance().getDataManager().setToken("tok13");
        wallet("1001").addProperty("balance", "1280.50");
    }

    /**
     * Returns the server's own account object rather than a snapshot, so the seeding above and
     * later balance and withdrawal reads all see server-side changes.
     */
    private static JsonObject wallet(String userId) {
        return server.obj("wallet").getAsJsonObject("accounts").getAsJsonObject(userId);
    }

    /** Taps the entry on the mine tab; the started screen, built, or null when none starts. */
    private FragmentHostActivity openFromMine(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_btn4).performClick();
        // Only a MyFragment among the attached fragments gets the tap; if none is attached nothing
        // is clicked and openFromMine returns null.
        for (androidx.fragment.app.Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof com.fenlerex.thbao.modules.accountinfo.ui.fragment.MyFragment) {
                tab.getView().findViewById(entry).performClick();
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        host = intent == null ? null : Robolectric.buildActivity(FragmentHostActivity.class, intent).setup().get();
        settle();
        return host;
    }

    private String text(int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        host.findViewById(id).performClick();
        settle();
    }

    @Test
    public void walletAndMessageEntriesOpenTheirFragmentsOthersNothing() {
        openFromMine(R.id.rl_wallet);
        assertEquals("我的钱包", text(R.id.tv_title_view));
        assertEquals(TransferFragment.class, host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        openFromMine(R.id.view_msg);
        assertEquals("消息", text(R.id.tv_title_view));
        assertEquals(SMSListFragment.class, host.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
        // The address entry starts no screen, so openFromMine returns null.
        assertNull(openFromMine(R.id.rl_address));
    }

    @Test
    public void withdrawAllWithInvoice() {
        openFromMine(R.id.rl_wallet);
        assertEquals("可提现余额 ¥1280.50", text(R.id.tv_notice1));
        assertEquals("招商银行 储蓄卡 尾号5678", text(R.id.tv_back_card) + " " + text(R.id.tv_back_card_type) + " " + text(R.id.tv_card_tag));
        click(R.id.tv_out_all);
        assertEquals("1280.50", text(R.id.et_cash_out_price));
        click(R.id.sw_invoice);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ll_invoice).getVisibility());
        assertEquals("发票抬头：示例科技有限公司", text(R.id.invoice_title));
        click(R.id.cb_rule);
        click(R.id.tv_confirm_out);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Balance after withdrawing everything: 1280.50 - 1280.50 = 0.00, and the amount field is
        // emptied.
        assertEquals("可提现余额 ¥0.00", text(R.id.tv_notice1));
        assertEquals("", text(R.id.et_cash_out_price));
        assertEquals("0.00", wallet("1001").get("balance").getAsString());
        JsonObject record = wallet("1001").getAsJsonArray("withdrawals").get(0).getAsJsonObject();
        // The record keeps true for the invoice because the invoice switch was turned on before
        // confirming.
        assertEquals("1280.50 true", record.get("amount").getAsString() + " " + record.get("invoice").getAsBoolean());
    }

    /**
     * Checks run in order: an empty amount is reported before the unchecked rules, and only once
     * the rules are agreed are the amount's range and format tested.
     */
    @Test
    public void withdrawNeedsTheRulesAgreedAnAmountWithinTheBalanceAndACard() {
        openFromMine(R.id.rl_wallet);
        click(R.id.tv_confirm_out);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.et_cash_out_price)).setText("100");
        click(R.id.tv_confirm_out);
        assertEquals("请先阅读并同意提现规则", ShadowToast.getTextOfLatestToast());
        ((CheckBox) host.findViewById(R.id.cb_rule)).setChecked(true);
        // 1280.51 exceeds the 1280.50 balance by one cent; 0 is not a positive amount and 1.234
        // has three decimals, and both of those give the same format message.
        String[][] cases = {{"1280.51", "提现金额超过可提现余额"}, {"0", "请输入正确的提现金额"}, {"1.234", "请输入正确的提现金额"}};
        for (String[] c : cases) {
            ((EditText) host.findViewById(R.id.et_cash_out_price)).setText(c[0]);
            click(R.id.tv_confirm_out);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals("1280.50", wallet("1001").get("balance").getAsString());
        // Rebinds the same token to user 1002, whose wallet has no bank card, so the next screen
        // offers to add one.
        server.sessions.put("tok13", "1002");
        openFromMine(R.id.rl_wallet);
        assertEquals("添加银行卡", text(R.id.tv_back_card));
        ((EditText) host.findViewById(R.id.et_cash_out_price)).setText("10");
        ((CheckBox) host.findViewById(R.id.cb_rule)).setChecked(true);
        click(R.id.tv_confirm_out);
        assertEquals("请先添加银行卡", ShadowToast.getTextOfLatestToast());
        assertEquals("35.00", wallet("1002").get("balance").getAsString());
    }

    @SuppressWarnings("unchecked")
    private List<SmsResult.Sms> shown() {
        return ((BaseQuickAdapter<SmsResult.Sms, ?>) ((RecyclerView) host.findViewById(R.id.rv_sms)).getAdapter()).getData();
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        // Each title is followed by a comma, so expected strings end with one, and an empty list
        // gives an empty string.
        shown().forEach(sms -> titles.append(sms.title).append(','));
        return titles.toString();
    }

    @Test
    public void messagesFilterByTypeAndPullReloads() throws Exception {
        openFromMine(R.id.view_msg);
        assertEquals("行程 审批 系统", text(R.id.rb1) + " " + text(R.id.rb2) + " " + text(R.id.rb3));
        assertEquals("酒店入住,审批通过,出行提醒,系统通知,", titles());
        click(R.id.rb1);
        assertEquals("酒店入住,出行提醒,", titles());
        // Filters combine: checking rb3 as well shows the messages of both types.
        click(R.id.rb3);
        assertEquals("酒店入住,出行提醒,系统通知,", titles());
        click(R.id.rb1);
        click(R.id.rb3);
        assertEquals(4, shown().size());
        click(R.id.rb2);
        // Appends a type-2 message for user 1001 on the server; the screen shows it only after a
        // reload.
        server.obj("messages").getAsJsonArray("messages").add(JsonParser.parseString(
                "{\"userId\":\"1001\",\"type\":2,\"title\":\"新审批\",\"content\":\"c\",\"time\":\"2021-08-13 08:00\"}"));
        SwipeRefreshLayout ptr = host.findViewById(R.id.ptr_rv_layout);
        // setRefreshing(true) does not call the refresh listener, so the private mListener is read
        // by reflection and invoked to act as a pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ptr.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ptr)).onRefresh();
        waitFor(() -> !ptr.isRefreshing());
        // The reload keeps the rb2 filter and lists the added message ahead of the older one of
        // that type.
        assertEquals("新审批,审批通过,", titles());
        click(R.id.rb2);
        server.sessions.put("tok13", "1002");
        openFromMine(R.id.view_msg);
        assertEquals("待审批,", titles());
    }
}
