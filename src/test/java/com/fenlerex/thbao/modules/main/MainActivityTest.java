/*
 * Robolectric tests for MainActivity, the four-tab home screen. Each test starts the activity
 * through start or an ActivityController, sometimes after login has put a session and member info
 * into the app's data manager. The tests then drive tabs, new intents, events posted by ordinal
 * through EventManager, back presses and the update and hot-patch flows. They check views, toasts,
 * dialogs, the activities and services that were started, and the test server's records. reset
 * runs after every test and puts the server's update entry and the patch flag back, so the next
 * test starts without a newer update or a pending patch.
 */
package com.fenlerex.thbao.modules.main;

import android.Manifest;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.service.DownLoadService;
import com.fenlerex.thbao.utils.aop.permissionlib.PermissionRequestActivity;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.taobao.sophix.SophixManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    private App app() {
        return App.getInstance();
    }

    /**
     * grantLocation decides whether fine location is granted before the start; without it the
     * location guide dialog shows, as locationGuideAsksThroughThePermissionAspectAndReportsADenial
     * expects. settle lets the start-up work finish before the activity is returned.
     */
    private MainActivity start(boolean grantLocation) {
        if (grantLocation) {
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Registers tok-main for user 1001 on the server, makes it the app's token and saves member
     * info with the two given flags. The tests call it before start so that the activity finds a
     * logged-in member.
     */
    private void login(boolean redPoint, boolean creditMain) {
        server.sessions.put("tok-main", "1001");
        app().getDataManager().setToken("tok-main");
        UserInfoResult info = new UserInfoResult();
        info.setData(new UserInfoResult.DataBean());
        info.getData().tripRedPoint = redPoint;
        info.getData().creditMain = creditMain;
        app().getDataManager().saveUserMemberInfo(info);
    }

    @After
    public void reset() throws Exception {
        // A process restart applies the patch; the test JVM keeps the stand-in's state.
        Field waiting = SophixManager.class.getDeclaredField("patchWaiting");
        // setAccessible is needed because the field is private; false puts back the state in which
        // a test expects to start.
        waiting.setAccessible(true);
        waiting.set(SophixManager.getInstance(), false);
        // Version 8 with must false is the entry that anUpdateThatIsNotNewerShowsNothing expects,
        // undoing what mandatoryUpdateDownloadsWithProgressAndInstalls sets.
        server.obj("app").addProperty("version", 8);
        server.obj("app").addProperty("must", false);
    }

    @Test
    public void homeOpensWithFourTabs() {
        MainActivity activity = start(true);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // Four pages, opening on page 0 with the first radio button checked.
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_btn1)).isChecked());
        assertEquals(0, pager.getCurrentItem());
        // The international city list from the server is kept for the city pickers.
        assertEquals("东京", MainActivity.interAllCityList.get(0).getNickName());
        // The trip-apply cities are stored for the trip-city picker, a second after start.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        // idleFor moves the main looper 1100 ms ahead, past the one-second delay; waitFor then
        // polls until the list has been stored.
        waitFor(() -> com.fenlerex.thbao.utils.PreferenceUtils.readObject(app(), "APPLY_CITY_LIST") != null);
        assertNotNull(com.fenlerex.thbao.utils.PreferenceUtils.readObject(app(), "APPLY_CITY_LIST"));
    }

    @Test
    public void planTabHidesTheRedDotAndMarksTripsRead() {
        login(true, false);
        // The server record of tok-main's user also carries the red point, so the test can watch
        // the mark-read request clear it.
        server.userOf("tok-main").addProperty("tripRedPoint", true);
        MainActivity activity = start(true);
        // After CREDIT_MEMBLE is posted, the red dot is expected to be visible.
        EventManager.post(EnumEventTag.CREDIT_MEMBLE.ordinal());
        View redDot = activity.findViewById(R.id.main_icon_new);
        assertEquals(View.VISIBLE, redDot.getVisibility());
        // Selecting PLAN moves the pager to page 2 and hides the dot. It must also clear
        // tripRedPoint on the server and in the saved member info; waitFor gives the server call
        // time to finish.
        activity.selectTab(MainActivity.PLAN);
        settle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(View.GONE, redDot.getVisibility());
        waitFor(() -> !server.userOf("tok-main").get("tripRedPoint").getAsBoolean());
        assertFalse(app().getDataManager().getUserMemberInfo().hasTripRedPoint());
        // MINE maps to page 3.
        activity.selectTab(MainActivity.MINE);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void firstLaunchWithNotificationsOffPromptsAndOpensTheSettings() {
        // With notifications off at first launch, the start is expected to toast a request and,
        // after 600 ms of main-looper time, to open the app notification settings.
        shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        start(true);
        assertEquals(app().getString(R.string.please_turn_on_the_app_notification_permission_to_ensure_that_you_can_receive_important_push_messages),
                ShadowToast.getTextOfLatestToast());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(app()).getNextStartedActivity().getAction());
    }

    @Test
    public void locationGuideAsksThroughThePermissionAspectAndReportsADenial() {
        MainActivity activity = start(false);
        // Without location, the guide dialog's right button starts PermissionRequestActivity. That
        // activity is then built from the same Intent and given a denied result for request code
        // 2009, which must toast permission_denied.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), request.getComponent().getClassName());
        PermissionRequestActivity requester = Robolectric.buildActivity(PermissionRequestActivity.class, request).setup().get();
        requester.onRequestPermissionsResult(2009, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals(app().getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        // Once per install: a new home screen does not show it again.
        ShadowDialog.reset();
        start(false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mandatoryUpdateDownloadsWithProgressAndInstalls() throws Exception {
        // Version 11 with must set is a newer, mandatory update; storage write is granted
        // beforehand for the download.
        server.obj("app").addProperty("version", 11);
        server.obj("app").addProperty("must", true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = start(true);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View left = ShadowDialog.getLatestDialog().findViewById(R.id.tv_left);
        // A mandatory update hides the left button, so the dialog can only be confirmed.
        assertEquals(View.GONE, left.getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // The right button starts DownLoadService with must true. Robolectric only records a
        // started service, so the service is then created and run by hand.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(DownLoadService.class.getName(), service.getComponent().getClassName());
        assertTrue(service.getBooleanExtra("must", false));
        Robolectric.buildService(DownLoadService.class, service).create().startCommand(0, 1);
        // The download's progress dialog must reach 100 before the install activity, with the APK
        // MIME type, is expected to start.
        waitFor(() -> progressDialog(activity) != null && progressDialog(activity).getProgress() == 100);
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Reads MainActivity's private progressDialog field, which stays null until the download shows
     * the dialog; waitFor above allows for that. Reflection errors are rethrown unchecked so the
     * lambda needs no throws clause.
     */
    private static ProgressDialog progressDialog(MainActivity activity) {
        try {
            Field field = MainActivity.class.getDeclaredField("progressDialog");
            field.setAccessible(true);
            return (ProgressDialog) field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void anUpdateThatIsNotNewerShowsNothing() {
        // Without the newer entry that the mandatory-update test sets, no dialog is expected.
        start(true);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newIntentSelectsTheTabAndHandsOnTheTrainQuery() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        SerachTrain query = new SerachTrain();
        query.setStartCity("北京");
        Intent intent = new Intent(activity, MainActivity.class);
        // The Intent asks for BUSINESS while the activity sits on MINE, so the check below shows
        // newIntent switching tabs. The SerachTrain params carry the start city on to the train
        // page.
        intent.putExtra(MainActivity.CURRENT_TAB, MainActivity.BUSINESS);
        intent.putExtra("params", query);
        activity.selectTab(MainActivity.MINE);
        controller.newIntent(intent);
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_btn1)).isChecked());
        // The business tab shows its train page with the query's cities.
        settle();
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_from)).getText().toString());
    }

    @Test
    public void backHomeStartsTheHomeScreenOnTheTab() {
        // The last argument is not checked here; the int extra under CURRENT_TAB must name the tab
        // that was asked for.
        MainActivity.BackHome(app(), MainActivity.PLAN, 0);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainActivity.PLAN, intent.getIntExtra(MainActivity.CURRENT_TAB, -1));
    }

    @Test
    public void backExitsOnlyOnASecondQuickPress() {
        MainActivity activity = start(true);
        // The first press only toasts and keeps the activity; a second press right after is
        // expected to finish it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app().getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sessionEventsUpdateTheTabsAndWipeTheSession() {
        login(false, true);
        // With creditMain true, CREDIT_MEMBLE labels the plan tab need_to_deal. After LOGOUT has
        // wiped the token and member info, the same event shows trip_main.
        MainActivity activity = start(true);
        TextView planTab = activity.findViewById(R.id.radio_btn3);
        EventManager.post(EnumEventTag.CREDIT_MEMBLE.ordinal());
        assertEquals(app().getString(R.string.need_to_deal), planTab.getText().toString());
        EventManager.post(EnumEventTag.LOGOUT.ordinal());
        assertFalse(app().getDataManager().isLogin());
        assertNull(app().getDataManager().getUserMemberInfo());
        EventManager.post(EnumEventTag.CREDIT_MEMBLE.ordinal());
        assertEquals(app().getString(R.string.trip_main), planTab.getText().toString());
        // UPDATE_INTER_ALL_CITY clears the static international city list at once and is expected
        // to refill it from the server, which waitFor polls for.
        EventManager.post(EnumEventTag.UPDATE_INTER_ALL_CITY.ordinal());
        assertNull(MainActivity.interAllCityList);
        waitFor(() -> MainActivity.interAllCityList != null);
    }

    @Test
    public void aHotPatchBroadcastOffersARestart() {
        start(true);
        // onPatchLoaded is called directly to deliver the load event; settle lets the restart
        // dialog with hot_repair_tip show.
        SophixManager.getInstance().onPatchLoaded(app());
        settle();
        assertEquals(app().getString(R.string.hot_repair_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
    }

    @Test
    public void theSelectedTabSurvivesRecreation() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // PRIVATE is page 1 with radio_btn2. The tab is saved into the Bundle and the old activity
        // is torn down. A new activity set up from that Bundle must restore both the checked
        // button and the page.
        controller.get().selectTab(MainActivity.PRIVATE);
        Bundle state = new Bundle();
        controller.saveInstanceState(state).pause().stop().destroy();
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup(state).get();
        assertTrue(((RadioButton) again.findViewById(R.id.radio_btn2)).isChecked());
        assertEquals(1, ((ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void eventTagsMapFromTheirOrdinals() {
        // Events are posted by ordinal throughout these tests, so each tag must map back to itself
        // through valueOf.
        for (EnumEventTag tag : EnumEventTag.values()) {
            assertEquals(tag, EnumEventTag.valueOf(tag.ordinal()));
        }
    }
}
