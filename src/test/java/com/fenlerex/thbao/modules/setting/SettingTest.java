/*
 * Robolectric tests for the settings screen. Each test builds activities through a full lifecycle
 * and drives them with clicks and touch events. The assertions cover started intents and services,
 * dialogs, toasts, stored preferences, AppConfig's host and the server's shared state. Update
 * tests first write a version number and a mandatory flag into the server's app object, then tap
 * the update row and wait for the reply. The helpers open, click, dialog and in wrap the repeated
 * steps. click and the @After method idle the main looper, so work posted by a click runs before
 * the next assertion or test.
 */
package com.fenlerex.thbao.modules.setting;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.data.DataManager;
import com.fenlerex.thbao.common.data.db.entity.User;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.config.AppConfig;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.setting.ui.SettingActivity;
import com.fenlerex.thbao.modules.test.ui.TestActivity;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.fenlerex.thbao.service.DownLoadService;
import com.fenlerex.thbao.utils.LanguageUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.widget.dialog.CommonDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingTest extends AppTestBase {

    @After
    public void letClicksThrough() {
        // ButterKnife's click filter opens again on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds a SettingActivity with no intent extras and runs it through setup (create, start,
     * resume, visible), so its views are attached and clickable.
     */
    private static SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets handlers, dialogs and toasts posted by the click appear
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CommonDialog dialog() {
        // The cast throws ClassCastException when the latest dialog is another kind, such as a
        // ProgressDialog. Callers that race an asynchronous reply therefore wait on an instanceof
        // check first.
        return (CommonDialog) ShadowDialog.getLatestDialog();
    }

    private static TextView in(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    /**
     * Sets the version number and mandatory flag that the server reports for the app. The next tap
     * on the update row compares against these values.
     */
    private static void newVersion(int version, boolean must) {
        server.obj("app").addProperty("version", version);
        server.obj("app").addProperty("must", must);
    }

    @Test
    public void opensFromMineTabWithVersionAndTestRowHidden() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // radio_btn4 switches to the fourth tab. Its not-logged-in settings icon starts the
        // settings screen, and the captured intent is then used to build that screen.
        main.findViewById(R.id.radio_btn4).performClick();
        main.findViewById(R.id.iv_setting_no_login).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        assertEquals("设置", ((TextView) setting.findViewById(R.id.tv_title_view)).getText().toString());
        assertEquals("检测更新 ( 当前v1.0.6 )", ((TextView) setting.findViewById(R.id.tv_version_update)).getText().toString());
        // With no token stored, the logout button stays hidden; logoutWipesTheSessionAndHomeReacts
        // shows it visible once logged in.
        assertEquals(View.GONE, setting.findViewById(R.id.tv_out).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.rl_setting_test).getVisibility());
        // performClick reaches the row even while it is GONE, so this checks that the row's
        // listener is wired although users cannot see it.
        click(setting, R.id.rl_setting_test);
        assertEquals(TestActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void clearCacheBlanksTheListDigests() {
        // Seeds both digests with values so that blanking them after confirmation is observable.
        App.cacheHelper.put("md5AllCityData", "abc");
        App.cacheHelper.put("md5TrainHotCity", "def");
        SettingActivity setting = open();
        click(setting, R.id.rl_clear_cache);
        assertEquals("确定清除缓存吗？", in(dialog(), R.id.tv_message).getText().toString());
        // Clicking tv_right confirms the dialog; the blanked digests and the toast follow.
        in(dialog(), R.id.tv_right).performClick();
        assertEquals("", App.cacheHelper.getAsString("md5AllCityData"));
        assertEquals("", App.cacheHelper.getAsString("md5TrainHotCity"));
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAppOpensTheMarket() {
        SettingActivity setting = open();
        click(setting, R.id.rl_good_comment);
        Intent market = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The market URI carries the app's own package name as its id.
        assertEquals("market://details?id=com.fenlerex.thbao", market.getDataString());
    }

    @Test
    public void aboutUsAndPrivacyPolicyOpenTheServersPages() throws Exception {
        SettingActivity setting = open();
        // Each row pairs a page file with the title expected in the intent extra and inside the
        // page; row i belongs to ids[i].
        String[][] rows = {{"about_us.html", "关于我们"}, {"private_policy.html", "隐私政策"}};
        int[] ids = {R.id.rl_about_us, R.id.rl_rules};
        for (int i = 0; i < ids.length; i++) {
            click(setting, ids[i]);
            Intent web = shadowOf(setting).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(rows[i][1], web.getStringExtra(WebViewActivity.KEY_TITLE));
            String url = web.getStringExtra(WebViewActivity.KEY_URL);
            // The page URL is RULE_HOST followed by the file name, e.g. RULE_HOST +
            // "about_us.html".
            assertEquals(App.getInstance().RULE_HOST + rows[i][0], url);
            // Fetches the page over the network and decodes it as UTF-8, so the server must
            // actually serve a page containing the title.
            try (InputStream in = new URL(url).openStream()) {
                assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(rows[i][1]));
            }
        }
    }

    @Test
    public void versionCompareOffersOnlyANewerVersion() {
        SettingActivity setting = open();
        // Versions 7 and 8 must both be answered with the already-latest toast; only version 9,
        // below, brings up the update dialog.
        for (int version : new int[]{7, 8}) {
            newVersion(version, false);
            click(setting, R.id.rl_version_update);
            waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the toast record stops the second round's wait from matching the first
            // round's toast.
            ShadowToast.reset();
        }
        newVersion(9, false);
        click(setting, R.id.rl_version_update);
        // Checks both the class and isShowing, because the reply arrives after the click and an
        // older dialog may still be the latest one.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && dialog().isShowing());
        assertEquals("下次再说", in(dialog(), R.id.tv_left).getText().toString());
        // An optional update offers the left "later" button; the mandatory case hides it.
        assertEquals(View.VISIBLE, in(dialog(), R.id.tv_left).getVisibility());
    }

    @Test
    public void mandatoryUpdateOnWifiDownloadsWithProgress() {
        // A connected Wi-Fi network lets the confirm button start the download directly. Without
        // it, the screen asks about mobile data, as in mandatoryUpdateDeclinedOffWifiExits.
        shadowOf(App.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        newVersion(11, true);
        SettingActivity setting = open();
        click(setting, R.id.rl_version_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && dialog().isShowing());
        assertEquals(View.GONE, in(dialog(), R.id.tv_left).getVisibility());
        in(dialog(), R.id.tv_right).performClick();
        // The confirm click only records a started service. Its intent carries the download URL
        // under UpdateUrl and the mandatory flag under must.
        Intent download = shadowOf(setting).getNextStartedService();
        assertEquals("http://" + server.host() + "/download/travelapp.apk", download.getStringExtra("UpdateUrl"));
        assertTrue(download.getBooleanExtra("must", false));
        // Robolectric does not run started services by itself, so the service is built from the
        // captured intent and given one start command (flags 0, start id 1).
        Robolectric.buildService(DownLoadService.class, download).create().startCommand(0, 1);
        // Progress is awaited until it reaches 100; the dialog's message then reads download
        // complete.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog
                && ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress() == 100);
        assertEquals("下载完成", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aReopenedScreenShowsTheDownloadInItsOwnDialog() {
        DownLoadService.DownLoadBean progress = new DownLoadService.DownLoadBean();
        progress.isMust = true;
        progress.progress = 40;
        ActivityController<SettingActivity> closed = Robolectric.buildActivity(SettingActivity.class).setup();
        // The first post lets the still-living screen create its own progress dialog, kept as
        // ofClosed.
        EventManager.post(progress, EnumEventTag.REFRESH_DOWNLOAD_PROGRESS.ordinal());
        Dialog ofClosed = ShadowDialog.getLatestDialog();
        // Pause, stop and destroy run in lifecycle order, so the first screen is gone before a
        // fresh one opens.
        closed.pause().stop().destroy();
        open();
        EventManager.post(progress, EnumEventTag.REFRESH_DOWNLOAD_PROGRESS.ordinal());
        // The same payload posted again must produce a new dialog at 40, not reuse the destroyed
        // screen's dialog.
        assertNotSame(ofClosed, ShadowDialog.getLatestDialog());
        assertEquals(40, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
    }

    @Test
    public void mandatoryUpdateDeclinedOffWifiExits() {
        // No Wi-Fi network is configured here, so the screen asks before downloading over mobile
        // data.
        newVersion(11, true);
        SettingActivity setting = open();
        click(setting, R.id.rl_version_update);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && dialog().isShowing());
        in(dialog(), R.id.tv_right).performClick();
        CommonDialog tip = dialog();
        // The prompt names the mobile network and the package size, 12.5M.
        assertEquals("当前为移动网络，更新包大小 12.5M，确定使用流量下载吗？", in(tip, R.id.tv_message).getText().toString());
        // Declining a mandatory update finishes the screen, kills the process and starts no
        // download service.
        in(tip, R.id.tv_left).performClick();
        assertTrue(setting.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(null, shadowOf(setting).getNextStartedService());
    }

    @Test
    public void logoutWipesTheSessionAndHomeReacts() {
        DataManager data = App.getInstance().getDataManager();
        // Maps token tok1 to user 1001 on the server, then stores that token and a named user
        // locally, so both sides treat the app as logged in.
        server.sessions.put("tok1", "1001");
        data.setToken("tok1");
        User user = new User();
        user.setName("张三");
        data.saveUser(user);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.radio_btn4).performClick();
        // In this state the logged-in settings icon, not iv_setting_no_login, starts the settings
        // screen.
        main.findViewById(R.id.iv_setting_login).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, setting.findViewById(R.id.tv_out).getVisibility());
        click(setting, R.id.tv_out);
        // Confirms the logout; settle then lets the logout and the home screen's reaction run.
        in(dialog(), R.id.tv_right).performClick();
        settle();
        assertTrue(setting.isFinishing());
        assertFalse(data.isLogin());
        assertEquals(null, data.getUser());
        // After logout the home screen shows its login prompt again and hides the user name.
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_name).getVisibility());
    }

    @Test
    public void changeLanguageRestartsHomeInEnglish() {
        SettingActivity setting = open();
        // One tap toggles the stored language from its default zh to en.
        click(setting, R.id.rl_change_language);
        assertEquals("en", PreferenceUtils.getPrefString(App.getInstance(), LanguageUtil.KEY_LANGUAGE, "zh"));
        // The application's resources now resolve to English strings.
        assertEquals("Settings", App.getInstance().getString(R.string.setting));
        assertTrue(setting.isFinishing());
        Intent home = shadowOf(setting).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exact flag equality: home restarts in a new, cleared task with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    /**
     * Dispatches eleven ACTION_DOWN events, all at time 0, at the centre of the title bar. It
     * returns the environment list dialog they bring up and fails if that dialog is not showing.
     */
    private static Dialog openSwitchList(SettingActivity setting) {
        View title = setting.findViewById(R.id.title_layout);
        for (int i = 0; i < 11; i++) {
            title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, title.getWidth() / 2f, title.getHeight() / 2f, 0));
        }
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(list.isShowing());
        return list;
    }

    @Test
    public void tenTapsOnTitleSwitchTheEnvironment() throws Exception {
        SettingActivity setting = open();
        ListView items = openSwitchList(setting).findViewById(R.id.lv_alert_items);
        // Position 3 is the custom-host entry; it opens an input prefilled with the current host
        // plus a trailing slash.
        items.performItemClick(null, 3, 3);
        Dialog custom = ShadowDialog.getLatestDialog();
        EditText host = custom.findViewById(R.id.et_token);
        assertEquals(server.host() + "/", host.getText().toString());
        // 300 lies outside the 0–255 range of an IPv4 part, so this host is refused with a toast
        // and the host does not change.
        host.setText("300.1.2.3:8080");
        custom.findViewById(R.id.rightTextView).performClick();
        assertEquals("请输入正确的IP或域名", ShadowToast.getTextOfLatestToast());
        host.setText(server.host());
        custom.findViewById(R.id.rightTextView).performClick();
        assertEquals("已切换到 http://" + server.host() + "/", ShadowToast.getTextOfLatestToast());
        assertEquals("http://" + server.host() + "/", AppConfig.getHost());
        Thread.sleep(600);
        items = openSwitchList(setting).findViewById(R.id.lv_alert_items);
        // Position 1 switches to the fixed test-environment host.
        items.performItemClick(null, 1, 1);
        assertEquals("https://test-api.thbao.com/", AppConfig.getHost());
        assertEquals("已切换测试环境", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customHostRule() {
        // Accepted forms: IPv4 with or without a port, a full http URL with port and slash, a
        // dotted domain, and localhost with a port. Each input doubles as the assertion message,
        // so a failure names the host.
        for (String good : new String[]{"192.168.1.10", "192.168.1.10:8080", "http://10.0.0.2:80/", "api.example.com", "localhost:8080"}) {
            assertTrue(good, AppConfig.isValidCustomHost(good));
        }
        // Refused forms: empty, an octet over 255, three octets, a port over 65535, a colon
        // without a port, a single label other than localhost, an inner space, and a leading
        // hyphen.
        for (String bad : new String[]{"", "256.1.1.1", "1.2.3", "1.2.3.4:70000", "1.2.3.4:", "abc", "exa mple.com", "-a.com"}) {
            assertFalse(bad, AppConfig.isValidCustomHost(bad));
        }
    }
}
