/*
 * Robolectric tests of account login, phone-code login and password recovery, run against the test
 * server of HomeTestBase. Its sessions map tokens to user ids, and its sms object keeps each sent
 * code under its purpose and phone. Each test builds the screens itself; next() asserts which
 * activity a screen started and builds it from that intent, so a flow is followed screen by
 * screen. Results are checked in the DataManager, in the server's data and in what the home screen
 * shows after login.
 */
package com.fenlerex.thbao.modules.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenlerex.thbao.HomeTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.modules.login.ui.FindPwdActivity;
import com.fenlerex.thbao.modules.login.ui.LoginDialogActivity;
import com.fenlerex.thbao.modules.login.ui.LoginSettingPwdActivity;
import com.fenlerex.thbao.modules.login.ui.ResetPwdSuccessActivity;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.ui.fragment.PlaneHomeFragment;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends HomeTestBase {


    private static DataManager data() {
        return App.getInstance().getDataManager();
    }

    /**
     * Consumes the next started intent of from, fails unless it targets type, then builds that
     * activity with the intent so its extras arrive.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String sentCode(String type, String phone) {
        // Reads the code the server stored under a key of the form type:phone, such as
        // login:<phone>; throws if none was sent.
        return server.obj("sms").getAsJsonObject(type + ":" + phone).get("code").getAsString();
    }

    @Test
    public void accountLoginFromMineTabUpdatesHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.radio_btn4).performClick();
        // tv_login is on the Mine tab selected just above.
        main.findViewById(R.id.tv_login).performClick();
        LoginDialogActivity login = next(main, LoginDialogActivity.class);
        type(login, R.id.cet_account, "zhangsan");
        type(login, R.id.cet_password, "123456");
        // ll_agree ticks the agreement, without which login is refused.
        login.findViewById(R.id.ll_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The token saved locally is one the server mapped to user 1001, and the user object
        // carries the same token.
        assertEquals("1001", server.sessions.get(data().getToken()));
        assertEquals(data().getToken(), data().getUser().getToken());
        assertEquals("示例科技有限公司", data().getUserMemberInfo().getData().companyName);
        // LOGIN_SUCCESS and CREDIT_MEMBLE reached the home screen and the Mine tab.
        settle();
        // Once logged in, the third tab's label changes to need_to_deal.
        assertEquals(main.getString(R.string.need_to_deal), ((RadioButton) main.findViewById(R.id.radio_btn3)).getText().toString());
        assertEquals("张三", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        View plane = fragment(main.getSupportFragmentManager(), PlaneHomeFragment.class).getView();
        assertEquals(View.VISIBLE, plane.findViewById(R.id.tv_trip_apply).getVisibility());
    }

    @Test
    public void agreementAndWrongPasswordStopLogin() {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        type(login, R.id.cet_account, "zhangsan");
        type(login, R.id.cet_password, "wrong1");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal is checked right after the tap, with no waitFor.
        assertEquals(login.getString(R.string.agree_first), ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.ll_agree).performClick();
        login.findViewById(R.id.btn_login).performClick();
        // The wrong password is refused with the server's message; the user stays logged out and
        // the dialog stays open.
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(data().isLogin());
        assertFalse(login.isFinishing());
        // The agreement links open the rule pages.
        login.findViewById(R.id.tv_private_policy).performClick();
        Intent web = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The rule page URL is built on the test server's host.
        assertEquals("http://" + server.host() + "/rule/private_policy.html", web.getStringExtra(WebViewActivity.KEY_URL));
        login.findViewById(R.id.tv_register_agreement).performClick();
        assertTrue(shadowOf(login).getNextStartedActivity().getStringExtra(WebViewActivity.KEY_URL).endsWith("/rule/register_agreement.html"));
    }

    @Test
    public void phoneCodeLogin() {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        login.findViewById(R.id.tv_login_type).performClick();
        // Both pages hold cet_account and btn_login: look inside the phone page.
        View page = (View) login.findViewById(R.id.ll_content).getParent();
        ((EditText) page.findViewById(R.id.cet_account)).setText("13800000001");
        login.findViewById(R.id.ll_agree).performClick();
        page.findViewById(R.id.bt_send_code).performClick();
        // The test waits until the send button is disabled before reading the stored code.
        waitFor(() -> !page.findViewById(R.id.bt_send_code).isEnabled());
        String code = sentCode("login", "13800000001");
        // Picks a code sure to differ from the real one: 111111 if the server sent 000000,
        // otherwise 000000.
        type(login, R.id.cet_code, code.equals("000000") ? "111111" : "000000");
        page.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.cet_code, code);
        page.findViewById(R.id.btn_login).performClick();
        waitFor(login::isFinishing);
        // The right code logs in the account bound to that phone, user 1001.
        assertEquals("1001", server.sessions.get(data().getToken()));
    }

    @Test
    public void findPasswordResetsTheServersPassword() {
        LoginDialogActivity login = Robolectric.buildActivity(LoginDialogActivity.class).setup().get();
        login.findViewById(R.id.bt_find_pwd).performClick();
        FindPwdActivity find = next(login, FindPwdActivity.class);
        type(find, R.id.cet_account, "13800000002");
        find.findViewById(R.id.bt_send_code).performClick();
        // Waits for the server to hold the code before typing it.
        waitFor(() -> server.obj("sms").has("findPwd:13800000002"));
        type(find, R.id.cet_code, sentCode("findPwd", "13800000002"));
        find.findViewById(R.id.btn_login).performClick();
        waitFor(find::isFinishing);
        // Only after the code is accepted does the screen finish and start the new-password step.
        LoginSettingPwdActivity set = next(find, LoginSettingPwdActivity.class);
        type(set, R.id.et_pwd, "newpass1");
        type(set, R.id.et_pwd_new, "newpass2");
        set.findViewById(R.id.btn_login).performClick();
        // Mismatched passwords are refused with a toast that is checked right away.
        assertEquals(set.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_pwd_new, "newpass1");
        set.findViewById(R.id.btn_login).performClick();
        waitFor(set::isFinishing);
        ResetPwdSuccessActivity done = next(set, ResetPwdSuccessActivity.class);
        done.findViewById(R.id.btn_login).performClick();
        // The success screen's button just closes it.
        assertTrue(done.isFinishing());
        // The second user in the server's list now has the new password.
        assertEquals("newpass1", server.data.get("users").getAsJsonArray().get(1).getAsJsonObject().get("password").getAsString());
        // The code was spent with the reset.
        assertFalse(server.obj("sms").has("findPwd:13800000002"));
    }
}
