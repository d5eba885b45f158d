/*
 * Books each row of passed note 3002 from its detail screen and checks what each route opens.
 * Before each test the note is opened from the DONE tab, and book taps a row's book button. The
 * route may then show an option popup with airports or stations on two pages (departure, then
 * arrival), a day list or a calendar, or it starts a screen or shows a toast at once. The calendar
 * window is not driven: tests call onSelectDate on the detail screen as the window would, then
 * take the started intent with nextStarted. The domestic flight test goes on through the
 * round-trip list and cabin selection to order confirmation.
 */
package com.fenlerex.thbao.business_trip;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_car.ui.UseCarActivity;
import com.fenlerex.thbao.book_hotel.orderquery.bean.HotelSearchResultBean;
import com.fenlerex.thbao.book_hotel.orderquery.ui.HotelListViewActivity;
import com.fenlerex.thbao.book_plane.internat.ui.InternatQueryActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightBean;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirCabinGoBackSelectActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketGoBackListActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirTicketQueryActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.BusiConfirmOrderActivity;
import com.fenlerex.thbao.book_train.ui.TrainWebActivity;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.dialog.SelectOptionFragment;
import com.fenlerex.thbao.business_trip.ui.TripApplicantDetailActivity;
import com.fenlerex.thbao.business_trip.ui.TripBookInfoActivity;
import com.fenlerex.thbao.modules.dealing.DealingPageFragment;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.fenlerex.thbao.widget.thcalendar.THSelectPlaneTimeWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.List;

import static com.fenlerex.thbao.business_trip.TripApplicantDetailActivityTest.nextStarted;
import static com.fenlerex.thbao.business_trip.TripApplicantDetailActivityTest.openNote;
import static com.fenlerex.thbao.business_trip.TripApplicantDetailActivityTest.rowButton;
import static com.fenlerex.thbao.business_trip.TripApplicantDetailActivityTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Booking the rows of a passed note (3002): its rows are 0 plane 北京⇄上海, 1 train 上海→杭州,
 * 2 hotel 杭州, 3 international plane 上海→东京, 4 hotel 东京, 5 car 北京, 6 plane 北京→昆山,
 * 7 train 上海→舟山, 8 car 上海 (ended).
 */
public class TripBookingTest extends TripTestBase {

    /**
     * Set before each test by openThePassedNote and used by the helpers below.
     */
    private TripApplicantDetailActivity activity;

    @Before
    public void openThePassedNote() {
        activity = openNote(DealingPageFragment.DONE, 3002);
    }

    private void book(int row) {
        // Row numbers follow the class comment; the button of the row's first passenger group is
        // tapped.
        rowButton(activity, row, R.id.tv_level_book).performClick();
        settle();
    }

    private View popup() {
        // The latest popup shown anywhere in the application, read through its content view.
        return shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
    }

    /** Taps the row of a list whose text starts with the given text. */
    private static void tap(RecyclerView list, String text) {
        settle();
        // Only laid-out children are searched, so the wanted row must be on screen. A row is
        // either a bare TextView or holds a tv_text label, and the first whose text starts with
        // the given text is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView label = row instanceof TextView ? (TextView) row : row.findViewById(R.id.tv_text);
            if (label != null && label.getText().toString().startsWith(text)) {
                row.performClick();
                settle();
                return;
            }
        }
        // Reached only when no visible row matched.
        fail("no row " + text);
    }

    /** Taps an airport or station on a page of the option popup. */
    private void pick(int page, String name) {
        SelectOptionFragment options = (SelectOptionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.option_fragment);
        // A FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>. Page 0
        // holds departures and page 1 arrivals, as the PEK and PVG codes below confirm.
        tap(options.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + page)
                .getView().findViewById(R.id.rv_item), name);
    }

    private void confirmOptions() {
        popup().findViewById(R.id.tv_confirm).performClick();
        settle();
    }

    /** Taps the days (n days from today) in the date popup. */
    private void tapDays(int... fromToday) {
        RecyclerView list = popup().findViewById(R.id.rv_time_days);
        // Each day is matched by its FORMAT_YMD text as prefix and tapped in the given order, so
        // tapDays(6, 8) taps the day 6 days out, then the one 8 days out.
        for (int n : fromToday) tap(list, DateUtil.getFormatTimeString(day(n).getTime(), DateUtil.FORMAT_YMD));
    }

    private static Date day(int fromToday) {
        // The long literal keeps the product in long arithmetic: 6 days gives 6 × 86,400,000 =
        // 518,400,000 ms after now.
        return new Date(System.currentTimeMillis() + fromToday * 86400_000L);
    }

    @Test
    public void aDomesticFlightGoesThroughTheAirportsAndCalendarToTheFlightLists() {
        book(0);
        // Plane rows offer the round-trip switch.
        assertEquals(View.VISIBLE, popup().findViewById(R.id.ll_round_trip).getVisibility());
        // Confirming with no airports picked only shows the please_choose toast.
        confirmOptions();
        assertEquals(str(R.string.please_choose), ShadowToast.getTextOfLatestToast());
        pick(0, "北京首都");
        pick(1, "北京大兴");
        // Two airports of one city are refused with apply_city_select_tip.
        confirmOptions();
        assertEquals(str(R.string.apply_city_select_tip), ShadowToast.getTextOfLatestToast());
        // Replacing the arrival with a Shanghai airport makes the pair valid.
        pick(1, "上海浦东");
        confirmOptions();
        // The calendar opens; it hands its dates to onSelectDate.
        assertTrue(shadowOf(App.getInstance()).getLatestPopupWindow() instanceof THSelectPlaneTimeWindow);
        // A one-way pick passes null as the return date.
        activity.onSelectDate(day(6), null, day(6), 100);
        Intent oneWay = nextStarted();
        assertEquals(AirTicketQueryActivity.class.getName(), oneWay.getComponent().getClassName());
        assertEquals("PEK", ((CityItem) oneWay.getSerializableExtra("fromCityItem")).getCode());
        assertEquals("PVG", ((CityItem) oneWay.getSerializableExtra("toCityItem")).getCode());
        assertEquals("go", oneWay.getStringExtra("ticketType"));
        // gpFlag 1 matches the member info that login saved.
        assertEquals("1", oneWay.getStringExtra("gpFlag"));
        // The two passengers of the first group are handed on.
        assertEquals(2, ((List<?>) oneWay.getSerializableExtra("psgData")).size());
        // A round-trip query: each page offers one city.
        book(0);
        popup().findViewById(R.id.ll_round_trip).performClick();
        settle();
        pick(0, "北京大兴");
        pick(1, "上海虹桥");
        confirmOptions();
        // A return date 8 days out makes a round trip: the go-back list opens with backflighttime
        // and without gpFlag.
        activity.onSelectDate(day(6), day(8), day(6), 101);
        Intent round = nextStarted();
        assertEquals(AirTicketGoBackListActivity.class.getName(), round.getComponent().getClassName());
        assertEquals("goBack", round.getStringExtra("ticketType"));
        assertTrue(round.hasExtra("backflighttime"));
        assertNull(round.getStringExtra("gpFlag"));
        // The round-trip list pairs an outbound and a return flight for the cabin selection.
        AirTicketGoBackListActivity list = start(AirTicketGoBackListActivity.class, round);
        RecyclerView flights = list.findViewById(R.id.rv_flights);
        // The list first offers the outbound choice as a single row.
        waitFor(() -> flights.getAdapter().getItemCount() == 1 && flights.getChildCount() == 1);
        flights.getChildAt(0).performClick();
        // Picking it replaces the list with the return flights; waiting for 1501 proves the swap
        // took place.
        waitFor(() -> flights.getAdapter().getItemCount() == 1 && flights.getChildCount() == 1
                && ((TextView) flights.getChildAt(0).findViewById(android.R.id.text1)).getText().toString().contains("1501"));
        flights.getChildAt(0).performClick();
        Intent cabins = nextStarted();
        assertEquals(AirCabinGoBackSelectActivity.class.getName(), cabins.getComponent().getClassName());
        // The first pick became GO_FLIGHT and the second BACK_FLIGHT.
        assertEquals("1502", ((FlightBean) cabins.getSerializableExtra("GO_FLIGHT")).getFlightEntity().getFlightNo());
        assertEquals("1501", ((FlightBean) cabins.getSerializableExtra("BACK_FLIGHT")).getFlightEntity().getFlightNo());
        AirCabinGoBackSelectActivity select = start(AirCabinGoBackSelectActivity.class, cabins);
        assertTrue(((RecyclerView) select.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        // The search gave the route's notice: the cabin screen shows it.
        assertEquals("上海出行提示", ((TextView) select.findViewById(R.id.tv_tips_codiv)).getText().toString());
        assertEquals(View.VISIBLE, select.findViewById(R.id.tv_tips_codiv).getVisibility());
        // The cheapest pair: both fares changed since the search; confirming the prompt books it.
        RecyclerView pairs = select.findViewById(R.id.recyclerView);
        // Row 1 must be scrolled into view before its holder exists.
        pairs.scrollToPosition(1);
        settle();
        pairs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_book).performClick();
        // The price check answers asynchronously with a CommonDialog giving the new outbound and
        // return fares.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("价格已变动：去程票价¥920，返程票价¥1040，是否继续预订？",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // Confirming starts order confirmation from the cabin screen itself.
        assertEquals(BusiConfirmOrderActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCityWithoutAnAirportOrStationSaysSo() {
        book(6);
        // A flight whose destination has no airport toasts at once.
        assertEquals("昆山没有机场", ShadowToast.getTextOfLatestToast());
        book(7);
        // The train check needs a request, so its toast is waited for.
        waitFor(() -> "舟山没有火车站".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void anInternationalFlightGoesFromTheCalendarToTheQuery() {
        book(3);
        activity.onSelectDate(day(11), null, day(11), 100);
        Intent intent = nextStarted();
        assertEquals(InternatQueryActivity.class.getName(), intent.getComponent().getClassName());
        // The arrival code comes from row 3's destination. backDate is 0 for a one-way trip, and
        // the -1 default tells a missing extra apart from 0.
        assertEquals("TYO", intent.getStringExtra("arrCode"));
        assertEquals(0, intent.getLongExtra("backDate", -1));
    }

    @Test
    public void aTrainGetsTheSaleDaysStationsAndDateThenOpensTheTrainPage() {
        book(1);
        // The train popup opens only after the sale days and stations have loaded.
        waitFor(() -> shadowOf(App.getInstance()).getLatestPopupWindow() != null
                && shadowOf(App.getInstance()).getLatestPopupWindow().isShowing());
        // Trains offer no round-trip switch.
        assertEquals(View.GONE, popup().findViewById(R.id.ll_round_trip).getVisibility());
        pick(0, "上海虹桥");
        pick(1, "杭州东");
        confirmOptions();
        // Trains pick the day from the popup's own day list, not from the calendar.
        tapDays(6);
        Intent intent = nextStarted();
        assertEquals(TrainWebActivity.class.getName(), intent.getComponent().getClassName());
        String query = intent.getStringExtra("js_param");
        // Passing the query as the message shows the whole JSON on failure. The row's stations,
        // trip number and level id are checked.
        assertTrue(query, query.contains("\"startCity\":\"上海虹桥\"") && query.contains("\"endCity\":\"杭州东\""));
        assertTrue(query, query.contains("\"tripNo\":\"TA20243002\"") && query.contains("\"levelId\":\"1\""));
    }

    @Test
    public void aHotelSearchesWithinTheLevelsStandard() {
        book(2);
        // Check-in 6 days out, check-out 8 days out.
        tapDays(6, 8);
        // The hotel search runs before the list opens, so the test waits for the started intent.
        waitFor(() -> shadowOf(App.getInstance()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        assertEquals(HotelListViewActivity.class.getName(), intent.getComponent().getClassName());
        HotelSearchResultBean result = (HotelSearchResultBean) intent.getSerializableExtra("data");
        // Level 1 in 杭州: up to 500 a night, up to three stars.
        assertEquals(2, result.getData().getHotelList().size());
        assertEquals(260, result.getData().getHotelList().get(0).price);
        assertEquals("TA20243002", intent.getStringExtra("tripNo"));
    }

    @Test
    public void aCarOpensCarHailingUntilTheTripHasEnded() {
        book(5);
        Intent intent = nextStarted();
        assertEquals(UseCarActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("北京", intent.getStringExtra("city"));
        // Row 8's trip has ended, so only the trip_invalid toast appears.
        book(8);
        assertEquals(str(R.string.trip_invalid), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowTheRowsStandardAndWhoHasNotBooked() {
        rowButton(activity, 2, R.id.tv_level_des).performClick();
        Intent intent = nextStarted();
        // The details button hands over row 2's level, id 1.
        assertEquals("1", ((TripLevel) intent.getSerializableExtra("tripLevel")).getId());
        TripBookInfoActivity info = start(TripBookInfoActivity.class, intent);
        assertEquals(2, ((RecyclerView) info.findViewById(R.id.rv_order)).getAdapter().getItemCount());
        View standard = info.findViewById(R.id.ll_container);
        StringBuilder text = new StringBuilder();
        // ll_container holds one TextView per standard line; their texts are joined with newlines
        // and searched.
        for (int i = 0; i < ((android.view.ViewGroup) standard).getChildCount(); i++) {
            text.append(((TextView) ((android.view.ViewGroup) standard).getChildAt(i)).getText()).append('\n');
        }
        // The domestic standard of 杭州: up to 500 a night, up to three stars.
        assertTrue(text.toString(), text.toString().contains(str(R.string.hotel_price_rule, "0-500"))
                && text.toString().contains(str(R.string.three_star)) && !text.toString().contains(str(R.string.four_star)));
        // Booking from the details screen finishes it.
        info.findViewById(R.id.tv_book).performClick();
        assertTrue(info.isFinishing());
    }
}
