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
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddTripApplyActivityTest extends AppTestBase {

    private static final Date TODAY = DateUtil.formatDateToZero(new Date());

    @Before
    public void login() {
        server.sessions.put("tok10", "1001");
        App.getInstance().getDataManager().setToken("tok10");
        server.data.put("trip_notes", new JsonArray());
    }

    /** Runs the main looper past the click filters' 500 ms. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private static AddTripApplyActivity open(TripBean note) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTripApplyActivity.class);
        if (note != null) intent.putExtra("data", note);
        AddTripApplyActivity activity = Robolectric.buildActivity(AddTripApplyActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static ItemTripBinding row(Activity activity, int position) {
        RecyclerView rv = activity.findViewById(R.id.rv_trip);
        return ItemTripBinding.bind(rv.findViewHolderForAdapterPosition(position).itemView);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A tap on a row's date, city, add or delete view: the click filter drops taps within 500 ms. */
    private static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        click(view);
    }

    private static void pickCity(Activity activity, View cityView, String name, String code) {
        tap(cityView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectTripCityActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("city", new CityItem(name, code)));
        idle();
    }

    /** Taps the calendar day (scrolling to it) in the shown date window. */
    private static void pickDay(int daysFromToday) {
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = window.getContentView().findViewById(R.id.rv_calendar);
        String day = DateUtil.dateTostr(DateUtil.addDay(TODAY, daysFromToday));
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < 20 && found.isEmpty(); i++) {
            rv.findViewsWithText(found, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            if (found.isEmpty()) {
                rv.scrollBy(0, 300);
                idle();
            }
        }
        click(found.get(0));
    }

    private static void pickPersons(Activity activity, CreditEmployee... persons) {
        click(activity.findViewById(R.id.tv_trip_person));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTripPersonActivity.class.getName(), started.getComponent().getClassName());
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("data", new ArrayList<>(Arrays.asList(persons))));
        idle();
    }

    private static JsonArray notes() {
        return server.data.get("trip_notes").getAsJsonArray();
    }

    @Test
    public void mineTabOpensTheForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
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
        pickDay(3); // before the go day: starts again from it
        pickDay(6);
        assertEquals(DateUtil.dateTostr(DateUtil.addDay(TODAY, 3)), row(activity, 0).tvDepartTime.getText().toString());
        click(row(activity, 0).cbPlane);
        click(row(activity, 0).rbRound);
        click(row(activity, 0).cbHotel);
        click(row(activity, 0).cbCar);
        assertEquals("上海", row(activity, 0).tvCarCity1.getText().toString());
        click(row(activity, 0).tvPlusGo);
        tap(row(activity, 0).tvAdd);
        assertEquals("行程2", row(activity, 1).tvNo.getText().toString());
        click(row(activity, 1).cbTrain);
        pickPersons(activity, new CreditEmployee("e01", "张三"), new CreditEmployee("e03", "王五"));
        assertEquals("张三、王五", ((TextView) activity.findViewById(R.id.tv_trip_person)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_reason)).setText("客户拜访");
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> notes().size() == 1);

        JsonObject note = notes().get(0).getAsJsonObject();
        assertEquals("1001", note.get("applicantId").getAsString());
        assertEquals("[\"1002\"]", note.get("auditorIds").toString());
        assertEquals("0", note.get("status").getAsString());
        assertEquals(0, note.get("noteType").getAsInt());
        assertEquals("客户拜访", note.get("reason").getAsString());
        JsonArray ways = note.getAsJsonArray("tripWayList");
        assertEquals(5, ways.size());
        JsonObject plane = ways.get(0).getAsJsonObject();
        assertEquals("0 上海 杭州 SHA HGH 1 1", plane.get("tripWay") + " " + plane.get("orgCity").getAsString() + " "
                + plane.get("arrCity").getAsString() + " " + plane.get("orgCityCode").getAsString() + " "
                + plane.get("arrCityCode").getAsString() + " " + plane.get("tripType") + " " + plane.get("tripNum"));
        assertEquals(DateUtil.addDay(TODAY, 3).getTime(), plane.get("depDate").getAsLong());
        assertEquals(DateUtil.addDay(TODAY, 6).getTime(), plane.get("leaveDate").getAsLong());
        JsonObject hotel = ways.get(1).getAsJsonObject();
        assertEquals("2 杭州", hotel.get("tripWay") + " " + hotel.get("orgCity").getAsString());
        assertEquals("5 上海 2", ways.get(2).getAsJsonObject().get("tripWay") + " "
                + ways.get(2).getAsJsonObject().get("orgCity").getAsString() + " " + ways.get(2).getAsJsonObject().get("applyCount"));
        assertEquals("5 杭州 1", ways.get(3).getAsJsonObject().get("tripWay") + " "
                + ways.get(3).getAsJsonObject().get("orgCity").getAsString() + " " + ways.get(3).getAsJsonObject().get("applyCount"));
        assertEquals("1 2", ways.get(4).getAsJsonObject().get("tripWay") + " " + ways.get(4).getAsJsonObject().get("tripNum"));
        assertEquals(2, note.getAsJsonArray("tripPersonList").size()); // 张三 and 王五 have different levels
        waitFor(activity::isFinishing);
        assertEquals(App.getInstance().getString(R.string.trip_apply_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reappliedNoteOpensWithItsTripsDatesCarsAndInternationalRule() {
        long dep = DateUtil.addDay(TODAY, 10).getTime(), leave = DateUtil.addDay(TODAY, 12).getTime();
        String ways = "[{'tripWay':1,'orgCity':'上海','arrCity':'杭州','depDate':$D,'leaveDate':$L,'tripNum':1},"
                + "{'tripWay':5,'orgCity':'上海','arrCity':'杭州','depDate':$D,'leaveDate':$L,'tripNum':1,'applyCount':2},"
                + "{'tripWay':5,'orgCity':'杭州','arrCity':'上海','depDate':$D,'leaveDate':$L,'tripNum':1,'applyCount':1},"
                + "{'tripWay':3,'orgCity':'上海','arrCity':'东京','orgCityCode':'SHA','arrCityCode':'TYO','depDate':$D,'leaveDate':$L,'tripNum':2}]";
        TripBean note = new Gson().fromJson(("{'id':7,'reason':'展会','tripWayList':" + ways
                + ",'tripPersonList':[{'id':1,'tripPsgList':[{'id':'e01','employeeName':'张三'}]}]}")
                .replace("$D", String.valueOf(dep)).replace("$L", String.valueOf(leave)), TripBean.class);
        AddTripApplyActivity activity = open(note);

        ItemTripBinding first = row(activity, 0);
        assertEquals("上海 杭州", first.tvDepartCity.getText() + " " + first.tvArriveCity.getText());
        assertEquals(DateUtil.dateTostr(new Date(dep)), first.tvDepartTime.getText().toString());
        assertEquals(DateUtil.dateTostr(new Date(leave)), first.tvArriveTime.getText().toString());
        assertTrue(first.cbTrain.isChecked() && first.cbCar.isChecked());
        assertEquals(View.VISIBLE, first.llCar.getVisibility());
        assertEquals("2 1", first.tvCountGo.getText() + " " + first.tvCountArr.getText());
        ItemTripBinding second = row(activity, 1);
        assertTrue(second.cbPlane.isChecked());
        assertEquals(View.INVISIBLE, second.cbHotel.getVisibility());
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_trip_person)).getText().toString());
        assertEquals("展会", ((EditText) activity.findViewById(R.id.et_reason)).getText().toString());

        // A plane added to the train trip carries no codes of other cities.
        click(row(activity, 0).cbPlane);
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> notes().size() == 1);
        JsonObject plane = notes().get(0).getAsJsonObject().getAsJsonArray("tripWayList").get(0).getAsJsonObject();
        assertEquals("0 上海", plane.get("tripWay") + " " + plane.get("orgCity").getAsString());
        assertNull(plane.get("orgCityCode"));
    }

    @Test
    public void rowsAreAddedAndDeletedAndCarCountsNeverBothReachZero() {
        UserInfoResult info = new Gson().fromJson("{'data':{'tripLevel':{'id':'1','canRsrvServer':'0,5'}}}", UserInfoResult.class);
        App.getInstance().getDataManager().saveUserMemberInfo(info);
        AddTripApplyActivity activity = open(null);
        assertEquals(View.INVISIBLE, row(activity, 0).ivDelete.getVisibility());
        assertEquals(View.INVISIBLE, row(activity, 0).cbHotel.getVisibility());
        tap(row(activity, 0).tvAdd);
        tap(row(activity, 1).tvAdd);
        tap(row(activity, 0).ivDelete);
        RecyclerView rv = activity.findViewById(R.id.rv_trip);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertEquals("行程2", row(activity, 1).tvNo.getText().toString());
        assertEquals(View.GONE, row(activity, 0).tvAdd.getVisibility());

        click(row(activity, 1).cbCar);
        click(row(activity, 1).tvReduceGo);
        click(row(activity, 1).tvReduceArr);
        assertEquals("0 1", row(activity, 1).tvCountGo.getText() + " " + row(activity, 1).tvCountArr.getText());
        click(row(activity, 1).tvPlusGo);
        click(row(activity, 1).tvReduceArr);
        assertEquals("1 0", row(activity, 1).tvCountGo.getText() + " " + row(activity, 1).tvCountArr.getText());
        App.getInstance().getDataManager().saveUserMemberInfo(null);
    }

    @Test
    public void incompleteOrRefusedApplicationsAreNotStored() {
        AddTripApplyActivity activity = open(null);
        ((EditText) activity.findViewById(R.id.et_reason)).setText("培训");
        click(activity.findViewById(R.id.tv_submit));
        assertEquals(App.getInstance().getString(R.string.please_choose_trip_person), ShadowToast.getTextOfLatestToast());
        pickPersons(activity, new CreditEmployee("x99", "外人"));
        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请为行程1选择出行方式", ShadowToast.getTextOfLatestToast());
        click(row(activity, 0).cbTrain);
        click(activity.findViewById(R.id.tv_submit));
        waitFor(() -> "出行人不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, notes().size());
        assertTrue(!activity.isFinishing());
    }
}
