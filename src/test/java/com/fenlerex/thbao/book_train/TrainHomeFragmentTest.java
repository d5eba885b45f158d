/*
 * Robolectric tests of the train search form, which sits in both the business and the private tab
 * of the main screen. Tests seed saved cities and dates, open the form through the business tab's
 * train button, then drive its views and check the shown text, saved values and the intents it
 * starts. Activities launched by the form are built from those intents, and their results are fed
 * back through receiveResult. A @Before clears the fragment's static saleDay by reflection so each
 * test starts without sale days; other tests swap a server route, post app events, or deliver a
 * new intent to the main activity.
 */
package com.fenlerex.thbao.book_train;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerex.thbao.HomeTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_train.ui.TrainCityActivity;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.book_train.ui.fragment.TrainHomeFragment;
import com.fenlerex.thbao.business_trip.ui.BusinessApplyBookActivity;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.main.ui.fragment.BusinessFragment;
import com.fenlerex.thbao.modules.main.ui.fragment.PrivateFragment;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.utils.aop.permissionlib.PermissionRequestActivity;
import com.fenlerex.thbao.webview.bean.SerachTrain;
import com.fenlerex.thbao.widget.calendarlibrary.TimeSelectionActivity;
import com.fenlerex.thbao.server.StandInServer;
import com.google.gson.Gson;
import com.google.gson.JsonNull;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class TrainHomeFragmentTest extends HomeTestBase {

    /**
     * Both are set by openTrainPage; the last test rebinds view to the private tab's form.
     */
    private TrainHomeFragment form;
    private View view;

    @Before
    public void noSaleDaysYet() throws Exception {
        // saleDay is static, so Field.set takes null as its target; clearing it makes a date click
        // load the sale days again.
        java.lang.reflect.Field saleDay = TrainHomeFragment.class.getDeclaredField("saleDay");
        saleDay.setAccessible(true);
        saleDay.set(null, null);
    }

    /** The business tab's train page. */
    private void openTrainPage() {
        startHome();
        fragment(main.getSupportFragmentManager(), BusinessFragment.class).getView().findViewById(R.id.rb_train).performClick();
        settle();
        // Looked up in the business tab's child manager, because the private tab holds a second
        // instance of the same fragment.
        form = fragment(fragment(main.getSupportFragmentManager(), BusinessFragment.class).getChildFragmentManager(), TrainHomeFragment.class);
        view = form.getView();
    }

    private String text(int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void formShowsSavedCitiesAndDateAndSwapsThem() {
        // Only the departure city is saved, so the arrival field shows its default 上海.
        App.getInstance().getDataManager().saveString("train_cityfrom", "广州");
        // Midnight five days ahead stays in the future, so the form keeps it as is.
        Date date = DateUtil.addDay(DateUtil.formatDateToZero(new Date()), 5);
        PreferenceUtils.saveObject(App.getInstance(), "train_go_time", date);
        openTrainPage();
        assertEquals("广州", text(R.id.tv_from));
        assertEquals("上海", text(R.id.tv_to));
        assertEquals(DateUtil.getShowDateMMdd(date), text(R.id.tv_date_go));
        // Swapping also saves the new arrival city under train_cityto.
        view.findViewById(R.id.rl_exchange).performClick();
        assertEquals("上海", text(R.id.tv_from));
        assertEquals("广州", App.getInstance().getDataManager().getAsString("train_cityto"));
    }

    @Test
    public void pastSavedDateBecomesToday() {
        // A date three days back is replaced by today's midnight, both on screen and in the saved
        // preference.
        PreferenceUtils.saveObject(App.getInstance(), "train_go_time", DateUtil.addDay(new Date(), -3));
        openTrainPage();
        Date today = DateUtil.formatDateToZero(new Date());
        assertEquals(DateUtil.getShowDateMMdd(today), text(R.id.tv_date_go));
        assertEquals(today, PreferenceUtils.readObject(App.getInstance(), "train_go_time"));
    }

    @Test
    public void datePickerOpensWithTheServersSaleDays() throws Exception {
        openTrainPage();
        // Waits for the first load to land in the cache, then clears the static copy, so the click
        // must fetch the sale days again before opening the picker.
        waitFor(() -> App.getCacheHelper().getAsSerializable("sale_day") != null);
        noSaleDaysYet();
        view.findViewById(R.id.ll_date_go).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent pick = started(main, TimeSelectionActivity.class);
        // The picker's limit of 14 days comes from the server's sale days.
        assertEquals(14, pick.getSerializableExtra("max_select_day"));
        assertEquals("出发日期", pick.getStringExtra("first_tip"));
        TimeSelectionActivity picker = Robolectric.buildActivity(TimeSelectionActivity.class, pick).setup().get();
        ListView dates = picker.findViewById(R.id.lv_dates);
        assertEquals(15, dates.getCount());
        // Row 3 is three days after today, as the expected date below shows.
        dates.performItemClick(null, 3, 3);
        // Delivers the picker's result to the main activity under the request that started it,
        // which is how the fragment receives the chosen date.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Date chosen = DateUtil.addDay(DateUtil.formatDateToZero(new Date()), 3);
        assertEquals(DateUtil.getShowDateMMdd(chosen), text(R.id.tv_date_go));
        assertEquals(chosen, PreferenceUtils.readObject(App.getInstance(), "train_go_time"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void saleDaysWithoutDataCloseTheLoadingAndOpenNoPicker() throws Exception {
        // Keeps the original sale-day handler so it can be put back, then makes that route answer
        // with null data.
        java.lang.reflect.Field routes = StandInServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        StandInServer.Route saleDays = ((java.util.Map<String, StandInServer.Route>) routes.get(server)).get("api/train/saleDay");
        server.route("api/train/saleDay", (request, user) -> StandInServer.ok(JsonNull.INSTANCE));
        // The server is shared with other tests, so the finally block restores the route even if
        // an assertion fails.
        try {
            openTrainPage();
            view.findViewById(R.id.ll_date_go).performClick();
            // The click shows a loading dialog before the reply arrives.
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            // Settling delivers the null-data reply: the loading dialog closes and no date picker
            // is launched.
            settle();
            assertFalse(loading.isShowing());
            assertNull(shadowOf(main).peekNextStartedActivity());
        } finally {
            server.route("api/train/saleDay", saleDays);
        }
    }

    @Test
    public void pickedArrivalCityIsShownAndSaved() {
        openTrainPage();
        view.findViewById(R.id.view_to).performClick();
        Intent pick = started(main, TrainCityActivity.class);
        // The arrival field opens the picker with searchType 1.
        assertEquals(1, pick.getIntExtra("searchType", -1));
        TrainCityActivity picker = Robolectric.buildActivity(TrainCityActivity.class, pick).setup().get();
        waitFor(() -> { layout(); return withText(picker.getWindow().getDecorView(), "杭州") != null; });
        click(picker, "杭州");
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("杭州", text(R.id.tv_to));
        assertEquals("杭州", App.getInstance().getDataManager().getAsString("train_cityto"));
    }

    /**
     * Ticks the high-speed-only box and taps search; search passes through a permission request
     * screen, answered here for request code 2000 with the given grant result, and the train page
     * opens whether storage is granted or denied.
     */
    private void search(int permission) {
        ((CheckBox) view.findViewById(R.id.checkbox)).setChecked(true);
        view.findViewById(R.id.tv_query).performClick();
        PermissionRequestActivity ask = Robolectric.buildActivity(PermissionRequestActivity.class,
                started(main, PermissionRequestActivity.class)).setup().get();
        ask.onRequestPermissionsResult(2000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{permission});
        settle();
        Intent web = started(main, TrainWebActivity.class);
        assertEquals("train", web.getStringExtra("type"));
        // The page URL is the H5 host plus the train path, carrying the logged-in user's token.
        assertTrue(web.getStringExtra(TrainWebActivity.URL_KEY).startsWith(App.h5Host + "train/index.html?token=tok1"));
        // JS_PARAM holds the search condition as JSON, parsed back into SerachTrain to check each
        // field.
        SerachTrain condition = new Gson().fromJson(web.getStringExtra(TrainWebActivity.JS_PARAM), SerachTrain.class);
        // With nothing saved, the form uses its default cities and today's date.
        assertEquals("北京", condition.getStartCity());
        assertEquals("上海", condition.getEndCity());
        assertEquals(DateUtil.dateTostr(new Date()), condition.getDate());
        assertTrue(condition.isOnlyHSRail());
    }

    @Test
    public void searchOpensTheTrainPageWithOrWithoutTheStoragePermission() {
        openTrainPage();
        search(PackageManager.PERMISSION_DENIED);
        search(PackageManager.PERMISSION_GRANTED);
    }

    @Test
    public void tripApplyEntryFollowsCreditMembership() {
        openTrainPage();
        View apply = view.findViewById(R.id.tv_trip_apply);
        // The trip-apply entry stays hidden until a credit-membership event arrives.
        assertEquals(View.GONE, apply.getVisibility());
        EventManager.post(EnumEventTag.CREDIT_MEMBLE.ordinal());
        assertEquals(View.VISIBLE, apply.getVisibility());
        // The private tab's form ignores that event, so its entry stays hidden.
        TrainHomeFragment privateForm = fragment(fragment(main.getSupportFragmentManager(), PrivateFragment.class)
                .getChildFragmentManager(), TrainHomeFragment.class);
        assertEquals(View.GONE, privateForm.getView().findViewById(R.id.tv_trip_apply).getVisibility());
        apply.performClick();
        started(main, BusinessApplyBookActivity.class);
        // Opening the apply screen records show_business_apply as false in the default
        // preferences.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(main).getBoolean("show_business_apply", true));
        // Logging out hides the entry again.
        EventManager.post(EnumEventTag.LOGOUT.ordinal());
        assertEquals(View.GONE, apply.getVisibility());
    }

    @Test
    public void searchHandedBackFromThePageFillsThePrivateForm() {
        startHome();
        SerachTrain back = new SerachTrain();
        back.setStartCity("南京");
        back.setEndCity("长沙");
        back.setDate("2100-02-03");
        back.setOnlyHSRail(true);
        // A new intent asking for tab 1 with a search condition is how the train page hands a
        // search back.
        mainController.newIntent(new Intent(main, com.fenlerex.thbao.modules.main.ui.MainActivity.class)
                .putExtra("current_tab", 1).putExtra("params", back));
        settle();
        View priv = fragment(main.getSupportFragmentManager(), PrivateFragment.class).getView();
        // The private tab's pager moves to page 2, and the form found there shows the handed-back
        // cities, month-day date and high-speed box.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) priv.findViewById(R.id.vp_business)).getCurrentItem());
        view = fragment(fragment(main.getSupportFragmentManager(), PrivateFragment.class).getChildFragmentManager(),
                TrainHomeFragment.class).getView();
        assertEquals("南京", text(R.id.tv_from));
        assertEquals("长沙", text(R.id.tv_to));
        assertEquals("02-03", text(R.id.tv_date_go));
        assertTrue(((CheckBox) view.findViewById(R.id.checkbox)).isChecked());
    }
}
