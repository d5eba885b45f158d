/*
 * Checks the business-trip apply form end to end: opening it from the Mine tab, editing trip rows,
 * picking cities, days and travellers, and submitting to the test server, whose stored trip_notes
 * array shows what was sent. Dates and cities come from screens started for a result and answered
 * through receiveResult, and days come from the calendar popup. idle() advances the main looper
 * past the click filter and settles pending work, and tap() also waits in real time before
 * clicking. Each test starts with a session token for user 1001 and an empty notes store.
 */
package com.fenlerex.thbao.business_trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.business_trip.ui.AddTripPersonActivity;
import com.fenlerex.thbao.common.data.db.entity.CreditEmployee;
import com.fenlerex.thbao.databinding.ItemTripBinding;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.conmon.ui.SelectTripCityActivity;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddTripApplyActivityTest extends AppTestBase {

    /**
     * Today at midnight, the base for the expected day strings and the millisecond dates sent to
     * the server.
     */
    private static final Date TODAY = DateUtil.formatDateToZero(new Date());

    /** ButterKnife's debounce flag stays off when an earlier test ended right after a bound click. */
    @Before
    public void enableBoundClicks() throws Exception {
        // The flag is static, so resetting it with reflection affects every ButterKnife-bound
        // click in this test.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    @Before
    public void login() {
        server.sessions.put("tok10", "1001");
        App.getInstance().getDataManager().setToken("tok10");
        // An empty notes array, so notes().size() counts only what the test submits.
        server.data.put("trip_notes", new JsonArray());
    }

    private static void idle() {
        // Moves the main looper's clock 600 ms ahead, which is more than the 500 ms click filter,
        // before settling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        settle();
    }

    private static AddTripApplyActivity open(TripBean note) {
        Intent intent = new Intent(App.getInstance(), AddTripApplyActivity.class);
        // A null note opens a new, empty form. A TripBean under "data" opens the form filled from
        // that note.
        if (note != null) intent.putExtra("data", note);
        AddTripApplyActivity activity = Robolectric.buildActivity(AddTripApplyActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ItemTripBinding row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_trip);
        // The row must be laid out, otherwise findViewHolderForAdapterPosition returns null and
        // this fails.
        return ItemTripBinding.bind(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap on a row's date, city, add or delete view: the click filter drops taps within 500 ms. */
    private static void tap(View view) {
        try {
            // The wait is real time, not the looper clock that idle() advances, so the filter on
            // these row views sees the gap too.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(view);
    }

    /** Taps the view, checks the screen it starts and answers for that screen. */
    private static void answer(Activity activity, View view, Class<?> screen, Intent result) {
        tap(view);
        // Returns the newest started intent, so the screen check applies to the tap just made.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        idle();
    }

    private static void pickCity(Activity activity, View cityView, String name, String code) {
        answer(activity, cityView, SelectTripCityActivity.class, new Intent().putExtra("city", new CityItem(name, code)));
    }

    private static void pickPersons(Activity activity, CreditEmployee... persons) {
        answer(activity, activity.findViewById(R.id.tv_trip_person), AddTripPersonActivity.class,
                new Intent().putExtra("data", new ArrayList<>(Arrays.asList(persons))));
    }

    /** Taps the calendar day (scrolling to it) in the shown date window. */
    private static void pickDay(int daysFromToday) {
        // The calendar lives in the latest popup window, not in the activity's own views.
        PopupWindow window = shadowOf(App.getInstance()).getLatestPopupWindow();
        RecyclerView rv = window.getContentView().findViewById(R.id.rv_calendar);
        String day = DateUtil.dateTostr(DateUtil.addDay(TODAY, daysFromToday));
        ArrayList<View> found = new ArrayList<>();
        // The loop scrolls the calendar 300 px at a time, idling after each try, for up to 20
        // tries. If the day is never found, found.get(0) fails the test.
        for (int i = 0; i < 20 && found.isEmpty(); i++, idle()) {
            // Day cells are found by a content description equal to the day string formatted by
            // DateUtil.dateTostr.
            rv.findViewsWithText(found, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (found.isEmpty()) rv.scrollBy(0, 300);
        }
        click(found.get(0));
    }

    /** The way's fields, by name, joined with spaces; absent ones left out. */
    private static String fields(JsonElement way, String keys) {
        StringBuilder out = new StringBuilder();
        for (String key : keys.split(" ")) {
            JsonElement value = way.getAsJsonObject().get(key);
            // Missing or JSON-null fields are skipped, so a way with tripWay 0, orgCity 上海 and no
            // arrCity gives "0 上海" for the keys "tripWay orgCity arrCity".
            if (value != null && !value.isJsonNull()) out.append(out.length() > 0 ? " " : "").append(value.getAsString());
        }
        return out.toString();
    }

    private static JsonArray notes() {
        return server.data.get("trip_notes").getAsJsonArray();
    }

    @Test
    public void mineTabOpensTheForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The form is reached from the Mine tab's travel-apply entry, and the form activity itself
        // is not built here.
        main.selectTab(MainActivity.MINE);
        idle();
        click(main.findViewById(R.id.rl_travel_apply));
        assertEquals(AddTripApplyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void twoTripsWithPlaneHotelCarAndTwoTravellersAreSubmittedAsANote() {
        AddTripApplyActivity activity = open(null);
        assertEquals("行程1", row(activity, 0).tvNo.getText().toString());
        pickCity(activity, row(activity, 0).tvDepartCity, "上海", "SHA");
        pickCity(activity, row(activity, 0).tvArriveCity, "杭州", "HGH");
        tap(row(activity, 0).tvDepartTime);
        pickDay(5);
        // Day 5 is picked as the go day. Day 3 comes before it, so it becomes the new go day, and
        // day 6 is then taken as the return day. The row shows day 3.
        pickDay(3); // before the go day: starts again from it
        pickDay(6);
        assertEquals(DateUtil.dateTostr(DateUtil.addDay(TODAY, 3)), row(activity, 0).tvDepartTime.getText().toString());
        // Round-trip plane, hotel and car with one extra go car; the second row then gets a train
        // and two travellers.
        click(row(activity, 0).cbPlane);
        click(row(activity, 0).rbRound);
        click(row(activity, 0).cbHotel);
        click(row(activity, 0).cbCar);
        click(row(activity, 0).tvPlusGo);
        tap(row(activity, 0).tvAdd);
        assertEquals("行程2", row(activity, 1).tvNo.getText().toString());
        click(row(activity, 1).cbTrain);
        pickPersons(activity, new CreditEmployee("e01", "张三"), new CreditEmployee("e03", "王五"));
        assertEquals("张三、王五", ((TextView) activity.findViewById(R.id.tv_trip_person)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_reason)).setText("客户拜访");
        click(activity.findViewById(R.id.tv_submit));
        // The submit goes to the test server in the background, so the test waits until the note
        // is stored.
        waitFor(() -> notes().size() == 1);

        JsonObject note = notes().get(0).getAsJsonObject();
        // The applicant, status 0, type 0, the reason and auditor 1002 as the server stored them.
        assertEquals("1001 0 0 客户拜访 [\"1002\"]", fields(note, "applicantId status noteType reason") + " " + note.get("auditorIds"));
        JsonArray ways = note.getAsJsonArray("tripWayList");
        String keys = "tripWay orgCity arrCity orgCityCode arrCityCode tripType tripNum applyCount";
        // The outbound plane carries city codes and tripType 1 for the round trip, and its tripNum
        // 1 is the row number.
        assertEquals("0 上海 杭州 SHA HGH 1 1 0", fields(ways.get(0), keys));
        assertEquals(DateUtil.addDay(TODAY, 3).getTime() + " " + DateUtil.addDay(TODAY, 6).getTime(), fields(ways.get(0), "depDate leaveDate"));
        // The return plane is tripWay 2 with the cities swapped and no city codes.
        assertEquals("2 杭州 上海 0 1 0", fields(ways.get(1), keys));
        // The car ways carry the counts: 2 going after one plus, 1 returning.
        assertEquals("5 上海 杭州 0 1 2", fields(ways.get(2), keys));
        assertEquals("5 杭州 上海 0 1 1", fields(ways.get(3), keys));
        // The second row's train is sent with tripNum 2 and that row's own cities, without codes.
        assertEquals("1 深圳 北京 0 2 0", fields(ways.get(4), keys));
        assertEquals(2, note.getAsJsonArray("tripPersonList").size()); // 张三 and 王五 have different levels
        waitFor(activity::isFinishing);
        assertEquals(App.getInstance().getString(R.string.trip_apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reappliedNoteOpensWithItsTripsDatesCarsAndInternationalRule() {
        long dep = DateUtil.addDay(TODAY, 10).getTime(), leave = DateUtil.addDay(TODAY, 12).getTime();
        // Gson accepts the single quotes. Each $ becomes the shared dates with tripNum 1, so the
        // first three ways share row 1 and the international plane, tripWay 3, forms row 2.
        String ways = "[{'tripWay':1,'orgCity':'上海','arrCity':'杭州',$},{'tripWay':5,'orgCity':'上海','arrCity':'杭州',$,'applyCount':2},"
                + "{'tripWay':5,'orgCity':'杭州','arrCity':'上海',$,'applyCount':1},{'tripWay':3,'orgCity':'上海','arrCity':'东京',"
                + "'orgCityCode':'SHA','arrCityCode':'TYO','depDate':" + dep + ",'leaveDate':" + leave + ",'tripNum':2}]";
        TripBean note = new Gson().fromJson(("{'id':7,'reason':'展会','tripWayList':" + ways + ",'tripPersonList':[{'id':1,"
                + "'tripPsgList':[{'id':'e01','employeeName':'张三'}]}]}").replace("$", "'depDate':" + dep + ",'leaveDate':" + leave + ",'tripNum':1"), TripBean.class);
        AddTripApplyActivity activity = open(note);

        ItemTripBinding first = row(activity, 0);
        assertEquals("上海 杭州", first.tvDepartCity.getText() + " " + first.tvArriveCity.getText());
        assertEquals(DateUtil.dateTostr(new Date(dep)) + DateUtil.dateTostr(new Date(leave)), first.tvDepartTime.getText() + "" + first.tvArriveTime.getText());
        // The train and both car ways merge into the first row, which shows the car counts 2 going
        // and 1 returning.
        assertTrue(first.cbTrain.isChecked() && first.cbCar.isChecked() && first.llCar.getVisibility() == View.VISIBLE);
        assertEquals("2 1", first.tvCountGo.getText() + " " + first.tvCountArr.getText());
        // The plane row from an international way shows no hotel option.
        assertTrue(row(activity, 1).cbPlane.isChecked() && row(activity, 1).cbHotel.getVisibility() == View.INVISIBLE);
        assertEquals("张三展会", ((TextView) activity.findViewById(R.id.tv_trip_person)).getText().toString()
                + ((EditText) activity.findViewById(R.id.et_reason)).getText());

        // A plane added to the train trip carries no codes of other cities.
        click(row(activity, 0).cbPlane);
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> notes().size() == 1);
        JsonElement plane = notes().get(0).getAsJsonObject().getAsJsonArray("tripWayList").get(0);
        // Checking the plane on the reopened train row sends a plane way with the row's cities but
        // no city codes.
        assertEquals("0 上海 杭州", fields(plane, "tripWay orgCity arrCity orgCityCode arrCityCode"));
    }

    @Test
    public void rowsAreAddedAndDeletedAndCarCountsNeverBothReachZero() {
        // A trip level whose canRsrvServer is '0,5' limits the services offered, and the hotel box
        // is hidden on a new row.
        UserInfoResult info = new Gson().fromJson("{'data':{'tripLevel':{'id':'1','canRsrvServer':'0,5'}}}", UserInfoResult.class);
        App.getInstance().getDataManager().saveUserMemberInfo(info);
        AddTripApplyActivity activity = open(null);
        assertEquals(View.INVISIBLE, row(activity, 0).ivDelete.getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 0).cbHotel.getVisibility());
        tap(row(activity, 0).tvAdd);
        tap(row(activity, 1).tvAdd);
        // Deleting the first of three rows leaves two. They are renumbered so the second shows
        // 行程2, and the first row no longer shows its add view.
        tap(row(activity, 0).ivDelete);
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_trip)).getAdapter().getItemCount());
        assertEquals("行程2", row(activity, 1).tvNo.getText().toString());
        assertEquals(View.GONE, row(activity, 0).tvAdd.getVisibility());

        click(row(activity, 1).cbCar);
        // Both counts start at 1. Reducing go gives 0 1, and the return reduction is then refused
        // because both would be zero.
        click(row(activity, 1).tvReduceGo);
        click(row(activity, 1).tvReduceArr);
        assertEquals("0 1", row(activity, 1).tvCountGo.getText() + " " + row(activity, 1).tvCountArr.getText());
        click(row(activity, 1).tvPlusGo);
        // After go is raised back to 1, the return count may drop, giving 1 0.
        click(row(activity, 1).tvReduceArr);
        assertEquals("1 0", row(activity, 1).tvCountGo.getText() + " " + row(activity, 1).tvCountArr.getText());
        // The member info is cleared so the restricted trip level does not carry into other tests.
        App.getInstance().getDataManager().saveUserMemberInfo(null);
    }

    @Test
    public void incompleteOrRefusedApplicationsAreNotStored() {
        AddTripApplyActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.et_reason)).setText("培训");
        // Submission checks travellers first, then each row's travel mode, and only then sends the
        // note.
        click(activity.findViewById(R.id.tv_submit));
        assertEquals(App.getInstance().getString(R.string.please_choose_trip_person), ShadowToast.getTextOfLatestToast());
        pickPersons(activity, new CreditEmployee("x99", "外人"));
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请为行程1选择出行方式", ShadowToast.getTextOfLatestToast());
        click(row(activity, 0).cbTrain);
        click(activity.findViewById(R.id.tv_submit));
        // Traveller x99 is unknown to the server, so the server refuses the note. The form shows
        // the server's message, stores nothing and stays open.
        waitFor(() -> "出行人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, notes().size());
        assertTrue(!activity.isFinishing());
    }
}
