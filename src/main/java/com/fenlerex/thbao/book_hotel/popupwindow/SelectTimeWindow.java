/*
 * A bottom PopupWindow listing each day from the later of min and today through max. Each row
 * shows the date, the weekday and a mark for the current picks. In stay mode, a tap sets check-in
 * and switches the title to the check-out prompt; a later tap completes the stay and reports both
 * dates. In single mode, every tap dismisses the popup and reports that one day. The private
 * constructor builds the view and the day list, while the public ones set the mode, the limits and
 * the first picks.
 */
package com.fenlerex.thbao.book_hotel.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.TrainSaleDay;
import com.fenlerex.thbao.common.port.SelectTimeListener;
import com.fenlerex.thbao.utils.DateUtil;
import com.fenlerex.thbao.utils.WeekUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A bottom date popup listing the days from min to max (none before today): either a stay,
 * check-in then a later check-out, or one day, which for trains must also lie in the pre-sale
 * period. The picked dates go to the SelectTimeListener.
 */
public class SelectTimeWindow {

    private final PopupWindow popupWindow;
    private final TextView tvTitle;
    private final List<Date> days = new ArrayList<>();
    private final boolean stay;
    private final String inTitle, outTitle;
    private Date in, out;
    private SelectTimeListener listener;

    /** A stay: check-in and check-out between min and max; mode is the number of the kind (3). */
    public SelectTimeWindow(Context context, Date in, Date out, String inTitle, String outTitle, int mode, Date min, Date max) {
        this(context, true, inTitle, outTitle, min, max);
        // Both picks are normalised with formatDateToZero, as the list's start day is, because the
        // adapter places its marks by Date.equals.
        this.in = DateUtil.formatDateToZero(in);
        this.out = DateUtil.formatDateToZero(out);
    }

    /** One day between min and max within the pre-sale period. */
    public SelectTimeWindow(Context context, List<Date> selected, String title, Date min, Date max, TrainSaleDay.SaleDay saleDay) {
        // For trains, max is capped at the earlier of max and today plus grab minus 1 days. For
        // example, grab 15 caps it at 14 days ahead, even when max is 30 days ahead. A null
        // saleDay keeps max.
        this(context, false, title, title, min, saleDay == null ? max : earlier(max, DateUtil.addDay(new Date(), saleDay.getGrab() - 1)));
        // A null or empty selection marks nothing; otherwise only the first date is used.
        this.in = selected == null || selected.isEmpty() ? null : DateUtil.formatDateToZero(selected.get(0));
    }

    private SelectTimeWindow(Context context, boolean stay, String inTitle, String outTitle, Date min, Date max) {
        this.stay = stay;
        this.inTitle = inTitle;
        this.outTitle = outTitle;
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_select_time, null);
        tvTitle = view.findViewById(R.id.tv_time_title);
        tvTitle.setText(inTitle);
        view.findViewById(R.id.tv_time_cancel).setOnClickListener(v -> dismiss(true));
        Date today = DateUtil.formatDateToZero(new Date());
        // The list never starts before today. A min of yesterday starts it today, while a min
        // three days ahead starts it then.
        Date day = DateUtil.formatDateToZero(min).before(today) ? today : DateUtil.formatDateToZero(min);
        // Includes max itself. If the start is already after max, days stays empty and the popup
        // shows no rows.
        for (; !day.after(max); day = DateUtil.addDay(day, 1)) {
            days.add(day);
        }
        RecyclerView rvDays = view.findViewById(R.id.rv_time_days);
        rvDays.setLayoutManager(new LinearLayoutManager(context));
        rvDays.setAdapter(new DayAdapter());
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
    }

    private static Date earlier(Date a, Date b) {
        return a.before(b) ? a : b;
    }

    public void setSelectTimeListener(SelectTimeListener listener) {
        this.listener = listener;
    }

    public void showFromBottom(View anchor) {
        // A second call while the popup is open does nothing.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismiss(boolean immediately) {
        popupWindow.dismiss();
    }

    private void onPick(Date day, RecyclerView.Adapter<?> adapter) {
        if (!stay) {
            dismiss(true);
            // setSelectTimeListener must have been called before any tap reaches here, because the
            // listener is used unchecked.
            listener.onSelectTime(Collections.singletonList(day));
        } else if (out == null && in != null && day.after(in)) {
            out = day;
            dismiss(true);
            List<Date> dates = new ArrayList<>();
            dates.add(in);
            dates.add(out);
            listener.onSelectTime(dates);
        } else {
            in = day;
            out = null;
            tvTitle.setText(outTitle);
            adapter.notifyDataSetChanged();
        }
    }

    private class DayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Date day = days.get(position);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            // The title strings double as row marks, and check-in's mark wins when a day equals
            // both. In single mode out is never set.
            String mark = day.equals(in) ? "  " + inTitle : day.equals(out) ? "  " + outTitle : "";
            ((TextView) holder.itemView).setText(DateUtil.getFormatTimeString(day.getTime(), DateUtil.FORMAT_YMD) + " "
                    + WeekUtils.getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1) + mark);
            // The click listener is set again on every bind, so a recycled row reports the day it
            // now shows.
            holder.itemView.setOnClickListener(v -> onPick(day, this));
        }

        @Override
        public int getItemCount() {
            return days.size();
        }
    }
}
