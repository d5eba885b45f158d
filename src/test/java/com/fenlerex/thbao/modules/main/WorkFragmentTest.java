/*
 * Robolectric tests for WorkFragment, the trip list behind the home screen's plan tab. open
 * registers a session for a user, starts MainActivity and taps the plan tab. The helpers then read
 * the PlanAdapter's PlanBeanSection rows, bind single rows to collect their visible texts, and tap
 * rows to see which activity starts. The tests cover grouping under date headers, merged train
 * orders, the empty view, reloads on refresh, resume, re-attach and login, clearing on logout, and
 * the toast for trips that others booked. show feeds hand-written rows straight into getTripList
 * so that merging and ordering can be checked alone.
 */
package com.fenlerex.thbao.modules.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_hotel.ordermanager.ui.HotelOrderDetailActivity;
import com.fenlerex.thbao.book_plane.ordermanager.ui.OrderDesActivity;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.main.ui.MainActivity;
import com.fenlerex.thbao.modules.main.ui.fragment.WorkFragment;
import com.fenlerex.thbao.modules.plan.PlanAdapter;
import com.fenlerex.thbao.modules.plan.PlanBean;
import com.fenlerex.thbao.modules.plan.PlanBeanSection;
import com.fenlerex.thbao.modules.plan.PlanResult;
import com.fenlerex.thbao.modules.webview.ui.WebViewActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WorkFragmentTest extends AppTestBase {

    /**
     * Kept by open so that tests can drive the activity's lifecycle, as laterResumeReloadsSilently
     * does with pause and resume.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** Logs the user in by session, opens the home screen on the plan tab and waits for the load. */
    private WorkFragment open(String userId) {
        // In these tests user 1001's session loads a filled trip list, while 1002's leads to the
        // empty view.
        server.sessions.put("tok4", userId);
        App.getInstance().getDataManager().setToken("tok4");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        activity.findViewById(R.id.radio_btn3).performClick();
        settle();
        // Throws when no WorkFragment is attached, so a broken tab setup fails here rather than in
        // a later lookup.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkFragment) return (WorkFragment) f;
        }
        throw new AssertionError("no WorkFragment");
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_plan);
    }

    private List<PlanBeanSection> rows() {
        // Reads the adapter's data on each call, so it reflects the latest load; it throws if the
        // list has no adapter yet, which aViewBuiltAgainListsTheTripsAgain checks for first.
        return ((PlanAdapter) list().getAdapter()).getData();
    }

    private boolean emptyShown() {
        // Both must hold: the empty layout visible and the refresh layout gone; either one alone
        // counts as not empty.
        return activity.findViewById(R.id.layout_empty_view).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.ptr_rv_layout).getVisibility() == View.GONE;
    }

    /** The row at position, as the list's adapter creates and binds it. */
    private View row(int position) {
        RecyclerView rv = list();
        PlanAdapter adapter = (PlanAdapter) rv.getAdapter();
        // The holder is made and bound outside the RecyclerView's layout, so any row can be read
        // even when it is off screen.
        BaseViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** All visible texts of the row at position. */
    private String render(int position) {
        StringBuilder text = new StringBuilder();
        texts(row(position), text);
        return text.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Hidden views and all their children are skipped, so only what a user sees is collected.
        // Each TextView's text ends with '|', which the assertions use as a boundary; for example
        // "G101|" cannot match "G1010".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private int find(int orderType, int id) {
        for (int i = 0; i < rows().size(); i++) {
            PlanBeanSection row = rows().get(i);
            // Headers carry no trip, so isHeader is checked before row.t is read.
            if (!row.isHeader && row.t.getOrderType() == orderType && row.t.getId() == id) return i;
        }
        throw new AssertionError("no row " + orderType + "/" + id);
    }

    private Intent tap(int position) {
        // Returns null when the click starts no activity, which the tests use to check taps that
        // only toast.
        row(position).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tripsShowUnderDateHeadersOwnFirstWithMergedTrainOrders() {
        open("1001");
        waitFor(() -> !rows().isEmpty());
        List<String> headers = new ArrayList<>();
        // tips counts headers with the others-booked tip; firstOther is the index of the first
        // trip booked by someone else, and -1 until one is seen.
        int tips = 0, firstOther = -1;
        for (int i = 0; i < rows().size(); i++) {
            PlanBeanSection row = rows().get(i);
            if (row.isHeader) {
                headers.add(row.header);
                if (row.isShowOtherBookedTip()) {
                    tips++;
                    // A tip header must be followed by a trip whose isSelf is 0.
                    assertEquals(0, rows().get(i + 1).t.getIsSelf());
                }
            } else if (row.t.getIsSelf() == 0 && firstOther < 0) {
                firstOther = i;
            } else if (row.t.getIsSelf() == 1) {
                // Any own trip (isSelf 1) after firstOther has been set fails, so all own trips
                // must come first.
                assertTrue("own trip after others'", firstOther < 0);
            }
        }
        // User 1001's 15 rows are 7 date headers and 8 trips, with exactly one tip header.
        assertEquals(1, tips);
        assertEquals(7, headers.size());
        assertEquals(15, rows().size());
        assertTrue(headers.get(1), headers.get(1).startsWith("2030年03月10日 "));
        // The row just above the first other's trip is its tip header, whose text is checked here.
        assertTrue(render(firstOther - 1).contains("以下行程为他人为您预订"));

        // The transfer row shows both legs' train numbers, the first before the second, and the
        // total journey time.
        String transfer = render(find(PlanBean.TRAIN_TRANSFER, 302));
        assertTrue(transfer, transfer.contains("G101|") && transfer.contains("D3102|")
                && transfer.indexOf("G101") < transfer.indexOf("D3102") && transfer.contains("全程6时25分"));
        String train = render(find(PlanBean.TRAIN, 301));
        // A merged train row lists one seat line for each passenger.
        assertTrue(train, train.contains("张三 二等座 05车12A") && train.contains("李四 二等座 05车12B"));
        assertTrue(render(find(PlanBean.PLANE, 101)).contains("中国国航 CA1501|08:00|北京|首都机场T3|"));
        assertTrue(render(find(PlanBean.HOTEL, 201)).contains("上海虹桥商务酒店|"));
    }

    @Test
    public void emptyListShowsEmptyViewWhoseButtonOpensBusinessTab() {
        open("1002");
        waitFor(this::emptyShown);
        activity.findViewById(R.id.btn_go_book).performClick();
        settle();
        assertEquals(0, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void failedLoadShowsEmptyView() {
        // The expired token has no session on the server, so the load fails and the empty view is
        // expected.
        App.getInstance().getDataManager().setToken("expired");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.radio_btn3).performClick();
        waitFor(this::emptyShown);
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        open("1001");
        waitFor(() -> !rows().isEmpty());
        // Switching the session to 1002 makes the next load come back empty, so emptyShown proves
        // that a reload happened.
        server.sessions.put("tok4", "1002");
        SwipeRefreshLayout ptr = activity.findViewById(R.id.ptr_rv_layout);
        // The listener sits in the private mListener field; calling onRefresh on it acts as a
        // pull, and the spinner must be off once the load ends.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ptr.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(ptr)).onRefresh();
        waitFor(this::emptyShown);
        assertTrue(!ptr.isRefreshing());
    }

    @Test
    public void laterResumeReloadsSilently() {
        open("1001");
        waitFor(() -> !rows().isEmpty());
        server.sessions.put("tok4", "1002");
        controller.pause();
        // The reload on resume must empty the list without showing a dialog, hence the reset
        // before resume and the null check after it.
        ShadowDialog.reset();
        controller.resume();
        waitFor(this::emptyShown);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aViewBuiltAgainListsTheTripsAgain() {
        WorkFragment fragment = open("1001");
        waitFor(() -> !rows().isEmpty());
        // Detaching destroys the fragment's view and attaching builds it again; the new list must
        // be filled again with all 15 rows.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        waitFor(() -> list().getAdapter() != null && rows().size() == 15);
    }

    @Test
    public void tappingATripOpensItsOrder() throws Exception {
        open("1001");
        waitFor(() -> !rows().isEmpty());
        Intent plane = tap(find(PlanBean.PLANE, 101));
        // A plane row opens OrderDesActivity with its id as order_id, a hotel row opens
        // HotelOrderDetailActivity with its order number, and a train row opens WebViewActivity on
        // the H5 train order page.
        assertEquals(OrderDesActivity.class.getName(), plane.getComponent().getClassName());
        assertEquals("101", plane.getStringExtra("order_id"));
        Intent hotel = tap(find(PlanBean.HOTEL, 201));
        assertEquals(HotelOrderDetailActivity.class.getName(), hotel.getComponent().getClassName());
        assertEquals("H20300310001", hotel.getSerializableExtra("orderNo"));
        Intent train = tap(find(PlanBean.TRAIN, 301));
        assertEquals(WebViewActivity.class.getName(), train.getComponent().getClassName());
        String url = train.getStringExtra(WebViewActivity.KEY_URL);
        // The URL must start at the train order page under App.h5Host and end with the row's id;
        // fetching it checks that the test server serves that page.
        assertTrue(url, url.startsWith(App.h5Host + "train/order.html?") && url.endsWith("&orderId=301"));
        assertEquals("火车票订单详情", train.getStringExtra(WebViewActivity.KEY_TITLE));
        try (java.io.InputStream page = new URL(url).openStream()) {
            assertTrue(new String(page.readAllBytes(), "UTF-8").contains("orderId"));
        }
        // A transfer row starts nothing.
        assertNull(tap(find(PlanBean.TRAIN_TRANSFER, 302)));
    }

    @Test
    public void tappingOthersBookingShowsMessage() {
        open("1001");
        waitFor(() -> !rows().isEmpty());
        int other = find(PlanBean.PLANE, 102);
        // The other's trip and the header above it refuse with the same toast; ShadowToast.reset
        // between the two taps makes sure the second toast is a new one.
        assertNull(tap(other));
        assertEquals("抱歉, 他人为你预订的行程无法查看", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().get(other - 1).isHeader);
        ShadowToast.reset();
        assertNull(tap(other - 1));
        assertEquals("抱歉, 他人为你预订的行程无法查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotelOrderShowsItsState() {
        // Opened straight from an Intent with a hotel order number, outside the home screen, after
        // the same session setup that open does.
        Intent intent = new Intent(App.getInstance(), HotelOrderDetailActivity.class).putExtra("orderNo", "H20300318001");
        server.sessions.put("tok4", "1001");
        App.getInstance().getDataManager().setToken("tok4");
        HotelOrderDetailActivity hotel = Robolectric.buildActivity(HotelOrderDetailActivity.class, intent).setup().get();
        TextView state = hotel.findViewById(R.id.tv_state);
        waitFor(() -> state.getText().length() > 0);
        assertEquals("待支付", state.getText().toString());
        assertEquals("¥1280.00", ((TextView) hotel.findViewById(R.id.tv_hotel_price)).getText().toString());
    }

    @Test
    public void logoutClearsAndLoginReloadsAnEmptyList() {
        open("1002");
        waitFor(this::emptyShown);
        // The session is switched to 1001 before LOGIN_SUCCESS so that the reload returns trips;
        // LOGOUT must then empty the rows and show the empty view again.
        server.sessions.put("tok4", "1001");
        EventManager.post(EnumEventTag.LOGIN_SUCCESS.ordinal());
        waitFor(() -> !rows().isEmpty());
        EventManager.post(EnumEventTag.LOGOUT.ordinal());
        settle();
        assertTrue(rows().isEmpty());
        assertTrue(emptyShown());
    }

    /** rebuildPlanResult and getDataList, through getTripList with rows as the server sends them. */
    private List<PlanBeanSection> show(String rows) {
        // Opened as 1002 so the list starts empty; the rows are wrapped with error 0 into a
        // PlanResult and passed to getTripList with 1.
        WorkFragment fragment = open("1002");
        waitFor(this::emptyShown);
        fragment.getTripList(new Gson().fromJson("{\"error\":0,\"data\":" + rows + "}", PlanResult.class), 1);
        return rows();
    }

    @Test
    public void trainRowsMergeByOrderAndIdAndOwnTripsComeFirst() {
        // Trace: the rows with id 5 (a), id 3 (a) and id 5 (b) share order A and become one
        // transfer of type 9, with legs id 3 (a) and id 5 (a, b). B's two id-7 rows merge into one
        // train with c and d. The two id-8 rows have no order number and merge by id into e and f.
        // The rows are then a date header, the transfer, 7, 8, the tip header and the other's trip
        // 9, six in all.
        List<PlanBeanSection> rows = show("["
                + "{id:9,orderType:2,isSelf:0,startDate:'2030-05-01'},"
                + "{id:5,orderType:1,orderNo:'A',passenger:'a',isSelf:1,startDate:'2030-05-01'},"
                + "{id:3,orderType:1,orderNo:'A',passenger:'a',isSelf:1,startDate:'2030-05-01'},"
                + "{id:5,orderType:1,orderNo:'A',passenger:'b',isSelf:1,startDate:'2030-05-01'},"
                + "{id:7,orderType:1,orderNo:'B',passenger:'c',isSelf:1,startDate:'2030-05-01'},"
                + "{id:7,orderType:1,orderNo:'B',passenger:'d',isSelf:1,startDate:'2030-05-01'},"
                + "{id:8,orderType:1,passenger:'e',isSelf:1,startDate:'2030-05-01'},"
                + "{id:8,orderType:1,passenger:'f',isSelf:1,startDate:'2030-05-01'}]");
        assertEquals(6, rows.size());
        PlanBean transfer = rows.get(1).t;
        assertEquals(9, transfer.getOrderType());
        assertEquals(3, transfer.getTransferList().get(0).getId());
        assertEquals(1, transfer.getTransferList().get(0).getPassengers().size());
        assertEquals(2, transfer.getTransferList().get(1).getPassengers().size());
        assertEquals("d", rows.get(2).t.getPassengers().get(1).getPassenger());
        assertEquals(2, rows.get(2).t.getPassengers().size());
        assertEquals("f", rows.get(3).t.getPassengers().get(1).getPassenger());
        assertTrue(rows.get(4).isShowOtherBookedTip());
        assertEquals(9, rows.get(5).t.getId());
    }

    @Test
    public void headersMarkEachNewDateAndOnceTheOthersBookings() {
        // In the shape, H is a plain date header, T a header with the others-booked tip, and
        // digits are trip ids. 05-01 gets H, own trip 1, then T before the other's trip 2. 05-03
        // gets a new H with trips 3 and 4 and no second tip, giving H1T2H34.
        List<PlanBeanSection> rows = show("[{id:1,orderType:0,isSelf:1,startDate:'2030-05-01'},"
                + "{id:2,orderType:0,isSelf:0,startDate:'2030-05-01'},"
                + "{id:3,orderType:0,isSelf:0,startDate:'2030-05-03'},"
                + "{id:4,orderType:0,isSelf:0,startDate:'2030-05-03'}]");
        StringBuilder shape = new StringBuilder();
        for (PlanBeanSection row : rows) shape.append(row.isHeader ? (row.isShowOtherBookedTip() ? "T" : "H") : row.t.getId());
        assertEquals("H1T2H34", shape.toString());
        // Each header is the date followed by its weekday.
        assertEquals("2030年05月01日 周三", rows.get(0).header);
        assertEquals("2030年05月03日 周五", rows.get(4).header);
        // Once rows are shown, the empty view must be hidden again.
        assertTrue(!emptyShown());
    }
}
