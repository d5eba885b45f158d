package com.fenlerex.thbao.book_plane.ordersubmit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.application.App;
import com.fenlerex.thbao.book_plane.ordersubmit.adapter.CabinGoBackSelectNewAdapter;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FlightBean;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.PlaneGoBackResult;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.AirCabinGoBackSelectActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.BusiConfirmOrderActivity;
import com.fenlerex.thbao.book_plane.ordersubmit.ui.ConfirmOrderActivity;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripLevel;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.business_trip.ui.AddTripApplyActivity;
import com.fenlerex.thbao.modules.accountinfo.bean.UserInfoResult;
import com.fenlerex.thbao.modules.entity.Tips;
import com.fenlerex.thbao.modules.entity.city.CityItem;
import com.fenlerex.thbao.utils.PreferenceUtils;
import com.fenlerex.thbao.widget.dialog.Codiv19RuleDialogActivity;
import com.fenlerex.thbao.widget.dialog.CommonDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The round-trip cabin screen, opened as the round-trip flight list opens it: the two flights of
 * the stand-in's flights.json for a day ahead, and the trip's extras.
 */
public class AirCabinGoBackSelectActivityTest extends AppTestBase {

    private final Gson gson = new Gson();
    /**
     * Relative to today so the flights never lie in the past.
     */
    private final LocalDate goDay = LocalDate.now().plusDays(3), backDay = goDay.plusDays(2);
    private AirCabinGoBackSelectActivity activity;

    @Before
    public void login() {
        server.sessions.put("tok1", "1001");
        App.getInstance().getDataManager().setToken("tok1");
        member("{model:0}");
        // The screen reads GO_BACK_RESULT from preferences; clearing it keeps one test's cached
        // fares out of the next.
        PreferenceUtils.clearObject(App.getInstance(), "GO_BACK_RESULT");
    }

    private void member(String data) {
        // Wraps the fragment as the data of a UserInfoResult, so "{model:0}" becomes
        // {data:{model:0}}; Gson's lenient string parsing accepts the unquoted keys.
        App.getInstance().getDataManager().saveUserMemberInfo(gson.fromJson("{data:" + data + "}", UserInfoResult.class));
    }

    private FlightBean flight(int index, LocalDate day) {
        // deepCopy keeps the server's shared JSON free of the date edits below.
        JsonObject f = server.obj("flights").getAsJsonArray("flights").get(index).getAsJsonObject().deepCopy();
        JsonObject e = f.getAsJsonObject("flightEntity");
        e.addProperty("date", day.toString());
        // getValue runs 1 for Monday to 7 for Sunday; % 7 turns Sunday into 0 and leaves Monday to
        // Saturday as 1 to 6.
        e.addProperty("week", day.getDayOfWeek().getValue() % 7);
        // Departure at 08:00 local time on that day, as epoch milliseconds.
        e.addProperty("depTimeLong", day.atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        return gson.fromJson(f, FlightBean.class);
    }

    /** The extras of the round-trip list; businessStatus null leaves it out (a private booking). */
    private Bundle extras(String businessStatus, String tripLevel) {
        Bundle b = new Bundle();
        b.putSerializable("GO_FLIGHT", flight(0, goDay));
        b.putSerializable("BACK_FLIGHT", flight(1, backDay));
        b.putSerializable("fromCityItem", new CityItem("上海", "SHA"));
        b.putSerializable("toCityItem", new CityItem("北京", "BJS"));
        b.putString("flighttime", "2");
        if (businessStatus != null) b.putString("businessStatus", businessStatus);
        // A level JSON also sets isTripLevel; with null neither extra is present.
        if (tripLevel != null) {
            b.putBoolean("isTripLevel", true);
            b.putSerializable("tripLevel", gson.fromJson(tripLevel, TripLevel.class));
        }
        return b;
    }

    private void open(Bundle extras) {
        Intent intent = new Intent(App.getInstance(), AirCabinGoBackSelectActivity.class).putExtras(extras);
        // setup() runs the activity up to resumed; settle then waits for its server replies.
        activity = Robolectric.buildActivity(AirCabinGoBackSelectActivity.class, intent).setup().get();
        settle();
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.recyclerView);
    }

    private List<List<FilterBean>> rows() {
        // The list is a ConcatAdapter with a header adapter first; index 1 is the pair adapter,
        // each row a go and a back FilterBean.
        return ((CabinGoBackSelectNewAdapter) ((ConcatAdapter) list().getAdapter()).getAdapters().get(1)).getData();
    }

    private String pairs() {
        StringBuilder s = new StringBuilder();
        for (List<FilterBean> row : rows()) {
            // Go Y with back C, a summed settle price of 4940 and go canUse 0 render as YC4940:0.
            s.append(row.get(0).getSeatEntity().getSeatCode()).append(row.get(1).getSeatEntity().getSeatCode())
                    .append(row.get(0).getSeatEntity().getSettlePrice() + row.get(1).getSeatEntity().getSettlePrice())
                    .append(':').append(row.get(0).getCanUse()).append(' ');
        }
        return s.toString().trim();
    }

    /** The view of a pair row (position in the pair list; the header comes first). */
    private View row(int position, int id) {
        // position + 1 skips the header; scrolling and settling first makes sure the row is bound,
        // since findViewHolderForAdapterPosition returns null for unbound rows.
        list().scrollToPosition(position + 1);
        settle();
        return list().findViewHolderForAdapterPosition(position + 1).itemView.findViewById(id);
    }

    private Intent started() {
        // peek leaves the intent in place, so repeated calls return the same one.
        return shadowOf(activity).peekNextStartedActivity();
    }

    private String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString();
    }

    @Test
    public void opensPairsSortedByTotalWithTheTripLevelRuleApplied() {
        open(extras("1", "{id:'7',priceLowestN:3,overproof:0}"));
        // 3 x 3 pairs by total price; equal totals keep go-major order (Y+C before C+Y); past the
        // lowest 3 the level (no over-standard) rules pairs out; Y+C is go 1 / back 2 -> 2.
        assertEquals("BM1960:1 YM2210:1 BY2330:1 YY2580:0 CM4570:0 BC4690:0 YC4940:0 CY4940:0 CC7300:0", pairs());
        // Position 3 is the fourth pair, YY2580, the first the level rules out.
        assertFalse(row(3, R.id.tv_book).isEnabled());
        assertEquals("不可订", ((TextView) row(3, R.id.tv_book)).getText().toString());
        TextView tip = activity.findViewById(R.id.tv_tips_overproof);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertTrue(tip.getText().toString().contains("起飞前后2小时内最低价前3个组合为标准内，超标不可预订"));
        assertEquals("上海", ((TextView) activity.findViewById(R.id.tv_title_left_close)).getText().toString());
        // Back at position 0 so the header with both flights' details is bound.
        list().scrollToPosition(0);
        settle();
        assertEquals("CA1501", ((TextView) activity.findViewById(R.id.tv_single_flightno_go)).getText().toString());
        assertEquals("东航MU5102", ((TextView) activity.findViewById(R.id.tv_company_real_back)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_tips_codiv).getVisibility());
    }

    @Test
    public void pairsCombineBothLegsStatusAndCabinFilterRulesCabinsOut() {
        // The level lets go and back be economy ("1") only: business cabins are gone.
        Bundle b = extras("1", null);
        b.putString("GO_CABIN_FILTER", "1");
        b.putString("BACK_CABIN_FILTER", "1");
        open(b);
        // With both filters only B, M and Y pairs remain, all bookable.
        assertEquals("BM1960:1 YM2210:1 BY2330:1 YY2580:1", pairs());
        // Booking for oneself on business: the legs' business status combines (back C is 0 -> 0,
        // go C is 2 -> 2); a private booking combines the general status (Y+C -> 2).
        open(extras("1", null));
        // The first four rows are as in the test above, so only the C rows' statuses are compared.
        assertTrue(pairs(), pairs().endsWith("CM4570:2 BC4690:0 YC4940:0 CY4940:2 CC7300:0"));
        open(extras(null, null));
        assertTrue(pairs(), pairs().endsWith("CM4570:2 BC4690:2 YC4940:2 CY4940:2 CC7300:2"));
    }

    @Test
    public void cachedRoundTripFaresReplaceTheirPairsAndBookWithoutRepricing() {
        // One leg of a cached fare, with a slot for the flight entity JSON.
        String leg = "{flightEntity:%s,seatEntity:{seatCode:'Y',seatName:'经济舱',parPrice:700,settlePrice:750,canUse:1,publicCanUse:1,goBackCheap:true}}";
        List<FilterBean> pair = new ArrayList<>();
        pair.add(gson.fromJson(String.format(leg, gson.toJson(flight(0, goDay).getFlightEntity())), FilterBean.class));
        pair.add(gson.fromJson(String.format(leg, gson.toJson(flight(1, backDay).getFlightEntity())), FilterBean.class));
        // The map key joins go flight number, go seat code, back flight number and back seat code,
        // the same form asserted later for the booked pair.
        PlaneGoBackResult cached = gson.fromJson("{data:{goBackMap:{'1501Y1502Y':" + gson.toJson(pair) + "}}}", PlaneGoBackResult.class);
        PreferenceUtils.saveObject(App.getInstance(), "GO_BACK_RESULT", cached);
        open(extras("1", null));
        // The cached YY pair (750 + 750 = 1500) replaces YY2580 and, being cheapest, sorts first.
        assertEquals("YY1500:1 BM1960:1 YM2210:1 BY2330:1 CM4570:2 BC4690:0 YC4940:0 CY4940:2 CC7300:0", pairs());
        assertEquals(View.VISIBLE, row(0, R.id.tv_package).getVisibility());
        row(0, R.id.tv_book).performClick();
        // Both legs are package fares: straight to the order form, no repricing.
        Intent next = started();
        assertEquals(BusiConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // Par price 700 is the cached fare unchanged, which shows no repricing took place.
        assertEquals(700, ((FilterBean) next.getSerializableExtra("airBeanBack")).getSeatEntity().getParPrice());
    }

    @Test
    public void mustApplyTipLeadsToAnApplicationForTheRoundTrip() {
        member("{model:0,mustApplyForBusi:true,tripLevel:{id:'7',canRsrvServer:'0,1',canRsrvServerStr:'机票、火车票'}}");
        open(extras("1", null));
        // The regex only matches when every pair token ends in :0, so nothing is bookable.
        assertTrue(pairs(), pairs().matches("(\\w+:0 ?)+"));
        assertTrue(dialogText().contains("预订机票需先提交出差申请"));
        // tv_right is the dialog's confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        Intent next;
        // The empty loop skips earlier started intents, each consumed by getNextStartedActivity,
        // until the application form's.
        while (!(next = shadowOf(activity).getNextStartedActivity()).getComponent().getClassName().equals(AddTripApplyActivity.class.getName())) {
        }
        TripWay way = ((TripBean) next.getSerializableExtra("data")).getTripWayList().get(0);
        // Cities, codes and both way fields checked in one string.
        assertEquals("上海-北京 SHA-BJS 0 1", way.getOrgCity() + "-" + way.getArrCity() + " " + way.getOrgCityCode() + "-"
                + way.getArrCityCode() + " " + way.getTripWay() + " " + way.getTripType());
        assertEquals(goDay.toString(), way.getDepDateStr());
        assertEquals(backDay.toString(), way.getLeaveDateStr());
        // A level that may not book planes gets the rule and its products instead.
        member("{model:0,mustApplyForBusi:true,tripLevel:{id:'7',canRsrvServer:'1,2',canRsrvServerStr:'火车票、酒店'}}");
        open(extras("1", null));
        assertTrue(dialogText().endsWith("可预订的产品：\n\u00b7\u2000火车票、酒店"));
    }

    @Test
    public void noticeBarOpensTheNotice() {
        Bundle b = extras("1", null);
        // Notice bar content, passed through to the notice screen below.
        b.putSerializable("tips", gson.fromJson("{title:'出行防疫提示',content:'请遵守目的地规定'}", Tips.class));
        open(b);
        TextView bar = activity.findViewById(R.id.tv_tips_codiv);
        assertEquals("出行防疫提示", bar.getText().toString());
        bar.performClick();
        assertEquals(Codiv19RuleDialogActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("请遵守目的地规定", ((Tips) started().getSerializableExtra("tips")).getContent());
    }

    @Test
    public void ruleButtonShowsBothCabinsRules() {
        open(extras("1", null));
        // Row 0 is the B + M pair, hence economy B going and M returning.
        row(0, R.id.tv_rule).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(R.id.tv_rule_content)).getText().toString();
        assertTrue(text, text.startsWith("去程  上海 - 北京  经济舱(B)\n退票规则: 起飞前收取20%手续费"));
        assertTrue(text, text.contains("返程  北京 - 上海  经济舱(M)\n退票规则: 起飞前收取30%手续费"));
    }

    @Test
    public void privateBookingRepricesBothLegsAndOpensTheOrderForm() {
        open(extras(null, null));
        row(3, R.id.tv_book).performClick();   // Y + Y: unchanged fares
        // Repricing replies asynchronously, so the test waits for the start.
        waitFor(() -> started() != null);
        Intent next = started();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1501Y1502Y", ((FilterBean) next.getSerializableExtra("airBean")).getFlightEntity().getFlightNo() + "Y"
                + ((FilterBean) next.getSerializableExtra("airBeanBack")).getFlightEntity().getFlightNo() + "Y");
        // The order form's success closes this screen with OK.
        shadowOf(activity).receiveResult(next, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void changedBackPriceIsConfirmedBeforeTheOrderForm() {
        open(extras("1", null));
        row(0, R.id.tv_book).performClick();   // B + M: B now costs 1040 instead of 990, M 920 instead of 870
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("价格已变动：去程票价¥1040，返程票价¥920，是否继续预订？", dialogText());
        // Nothing starts until the changed price is confirmed.
        assertNull(started());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        FilterBean back = (FilterBean) started().getSerializableExtra("airBeanBack");
        assertEquals(BusiConfirmOrderActivity.class.getName(), started().getComponent().getClassName());
        // The order form gets the new back fare, par 920 and settle 970.
        assertEquals("920 970", back.getSeatEntity().getParPrice() + " " + back.getSeatEntity().getSettlePrice());
    }

    @Test
    public void soldOutGoCabinStillShowsTheChangedBackPrice() {
        // Edits seat 1 of the go flight in the server's shared JSON; the finally block undoes it
        // so other tests see the original.
        JsonObject seatB = server.obj("flights").getAsJsonArray("flights").get(0).getAsJsonObject()
                .getAsJsonArray("seatList").get(1).getAsJsonObject();
        seatB.addProperty("soldOut", true);
        try {
            open(extras("1", null));
            row(0, R.id.tv_book).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
            // The go price stays 990 while the back leg still reports its change.
            assertEquals("价格已变动：去程票价¥990，返程票价¥920，是否继续预订？", dialogText());
        } finally {
            seatB.remove("soldOut");
        }
    }

    @Test
    public void departedFlightIsRefusedOnRepricing() {
        Bundle b = extras(null, null);
        // The go flight departs yesterday, which the repricing refuses.
        b.putSerializable("GO_FLIGHT", flight(0, LocalDate.now().minusDays(1)));
        open(b);
        row(3, R.id.tv_book).performClick();
        // String.valueOf copes with the null text before any toast.
        waitFor(() -> "航班已起飞".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(started());
    }

    @Test
    public void changeModeRulesOutLowerDiscountsAndReturnsThePick() {
        Bundle b = extras("1", null);
        b.putBoolean("isChange", true);
        // Discounts of the ticket being changed, 0.8 for each entry.
        b.putDoubleArray("disCounts", new double[]{0.8, 0.8});
        open(b);
        // The back M fare (0.7) is below the ticket's discount: no pair with it can be picked.
        assertTrue(pairs(), pairs().startsWith("BM1960:0 YM2210:0 BY2330:1 YY2580:1"));
        row(3, R.id.tv_book).performClick();
        // In change mode the pick is returned as the result instead of opening the order form.
        waitFor(() -> activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Row 3 is the Y + Y pair, so the returned go seat is Y.
        assertEquals("Y", ((FilterBean) shadowOf(activity).getResultIntent().getSerializableExtra("airBean")).getSeatEntity().getSeatCode());
    }
}
