/*
 * Binds each TripBean to a trip-note row. It maps the type and status codes to string-array
 * labels, summarizes the first leg of the route, and chooses which action buttons appear. Clicks
 * on those buttons are registered as child clicks for the adapter's listener.
 */
package com.fenlerex.thbao.modules.dealing;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.business_trip.bean.TripBean;
import com.fenlerex.thbao.business_trip.bean.TripWay;
import com.fenlerex.thbao.utils.ArrayUtils;
import com.fenlerex.thbao.utils.DateUtil;

import java.util.List;

/**
 * A trip-note row: type, reason, number, first trip and state. While a note is in approval its
 * applicant (noteState 0) may urge or revoke it and its current auditor (noteState 1) may pass
 * or reject it.
 */
public class DealingAdapter2 extends BaseQuickAdapter<TripBean, BaseViewHolder> {

    private final Context context;

    public DealingAdapter2(List<TripBean> data, Context context) {
        super(R.layout.item_dealing_note, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TripBean item) {
        String[] types = context.getResources().getStringArray(R.array.trip_note_types);
        String[] states = context.getResources().getStringArray(R.array.trip_note_status);
        int type = item.getNoteType();
        // A status that is null or not an integer becomes -1, which shows no state label and no
        // buttons.
        int status = parse(item.getStatus());
        // An out-of-range type falls back to the first label, while an out-of-range status shows
        // an empty label: with 3 status labels, status 5 shows blank.
        helper.setText(R.id.tv_note_type, types[type >= 0 && type < types.length ? type : 0])
                .setText(R.id.tv_note_status, status >= 0 && status < states.length ? states[status] : "")
                .setText(R.id.tv_note_reason, item.getReason())
                .setText(R.id.tv_note_no, item.getTripNo());
        String route = "";
        if (!ArrayUtils.isEmpty(item.getTripWayList())) {
            TripWay way = item.getTripWayList().get(0);
            // Only the first leg is shown, as origin, arrow and destination, then the dates. For
            // example, orgCity "A" and arrCity "B" give "A → B  <dep MMdd> ~ <leave MMdd>", and an
            // empty arrCity drops the arrow part.
            route = way.getOrgCity() + (TextUtils.isEmpty(way.getArrCity()) ? "" : " → " + way.getArrCity())
                    + "  " + DateUtil.getFormatTimeString(way.getDepDate(), DateUtil.FORMAT_MMDD)
                    + " ~ " + DateUtil.getFormatTimeString(way.getLeaveDate(), DateUtil.FORMAT_MMDD);
        }
        helper.setText(R.id.tv_note_route, route);
        boolean applying = status == 0;
        boolean mine = applying && item.getNoteState() == 0;
        boolean toApprove = applying && item.getNoteState() == 1;
        helper.getView(R.id.ll_note_btns).setVisibility(mine || toApprove ? View.VISIBLE : View.GONE);
        // setGone's boolean means visible: true shows the view, and false removes it from the
        // layout.
        helper.setGone(R.id.tv_urge, mine).setGone(R.id.tv_cancel, mine)
                .setGone(R.id.tv_approve, toApprove).setGone(R.id.tv_reject, toApprove);
        // All four buttons are registered on every row, hidden ones included.
        helper.addOnClickListener(R.id.tv_approve, R.id.tv_reject, R.id.tv_urge, R.id.tv_cancel);
    }

    private static int parse(String status) {
        try {
            return Integer.parseInt(status);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
