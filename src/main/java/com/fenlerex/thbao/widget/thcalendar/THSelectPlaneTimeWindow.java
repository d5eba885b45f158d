/*
 * Builds one flat list of cells covering each month from min's month through max's month, lays it
 * on a seven-column grid where month titles span the whole row, and binds each day with its label,
 * colour and click handler. Day clicks drive a small state held in goDate, backDate and
 * pickingBack. In one-date mode the first click reports and closes; in go/back mode a click sets
 * the go day and a later click on or after it sets the back day, reports both and closes. After a
 * click that does not close, the title and tip switch and the whole grid is rebound so the labels
 * move.
 */
package com.fenlerex.thbao.widget.thcalendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.utils.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A calendar shown from the bottom: the months from min to max with the days outside min..max
 * disabled. One-date mode (backType 0) reports the tapped day; go/back mode takes a go day and
 * then a back day on or after it and reports both. Selected days carry their title as a label.
 */
public class THSelectPlaneTimeWindow extends PopupWindow {

    /** endDate is null in one-date mode; date is the day tapped last. */
    public interface OnDateSelectListener {
        void onSelectDate(Date startDate, Date endDate, Date date, int requestCode);
    }

    /**
     * Labels for the go day, the back day and a day that is both; backTip only shows while the
     * back day is being picked.
     */
    private final String goTitle, backTitle, goBackTitle, backTip;
    /** The type of the second pick: 2 the back day; 0 means one-date mode (only the go pick, type 1). */
    private final int backType;
    /**
     * Day cells inherit min's time of day, so these bounds, passed through the same call as min,
     * compare day by day.
     */
    private final Date min, max;
    private Date goDate, backDate;
    /**
     * True once the go day is picked in go/back mode; the next click then becomes the back day
     * unless it lies before the go day.
     */
    private boolean pickingBack;
    private int requestCode;
    private OnDateSelectListener listener;
    private final TextView tvTitle, tvTip;
    /** The calendar's cells: a month title (its first day), null blanks, then the days. */
    private final List<Date> cells = new ArrayList<>();
    /**
     * Positions in cells that hold a month title; one set lookup serves both the span size and the
     * view type.
     */
    private final Set<Integer> monthTitles = new HashSet<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    public THSelectPlaneTimeWindow(Context context, String title, int selectType, Date selected, Date min, Date max) {
        // One-date mode: backType 0 and no back labels, so the tip stays hidden and the first tap
        // reports and closes.
        this(context, title, null, null, null, selectType, 0, selected, null, min, max);
    }

    public THSelectPlaneTimeWindow(Context context, String goTitle, String backTitle, String goBackTitle, String backTip,
                                   int goType, int backType, Date goDate, Date backDate, Date min, Date max) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_th_calendar, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.goTitle = goTitle;
        this.backTitle = backTitle;
        this.goBackTitle = goBackTitle;
        this.backTip = backTip;
        this.backType = backType;
        this.min = DateUtil.formatDateToZero(min);
        this.max = DateUtil.formatDateToZero(max);
        // Picks go through the same call as min, whose time of day every cell keeps, so labelOf's
        // equals can match a cell.
        this.goDate = goDate == null ? null : DateUtil.formatDateToZero(goDate);
        this.backDate = backDate == null ? null : DateUtil.formatDateToZero(backDate);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        View content = getContentView();
        tvTitle = content.findViewById(R.id.tv_calendar_title);
        tvTip = content.findViewById(R.id.tv_calendar_tip);
        LinearLayout week = content.findViewById(R.id.ll_week);
        // One equal-weight column per week_days entry, lining up with the seven grid columns
        // below.
        for (String day : context.getResources().getStringArray(R.array.week_days)) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setText(day);
            week.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        // The cells must exist before the adapter and the span lookup read them.
        buildCells();
        adapter = new CalendarAdapter();
        RecyclerView rv = content.findViewById(R.id.rv_calendar);
        GridLayoutManager manager = new GridLayoutManager(context, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A title fills a row of seven, so the blanks after it start the next row at the
                // first column.
                return isMonth(position) ? 7 : 1;
            }
        });
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        showTitle();
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void showFromBottom(View anchor) {
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /** Closes the window; immediately drops the closing animation. */
    public void dismiss(boolean immediately) {
        if (immediately) {
            // Animation style 0 means no animation, so the window goes at once; the style stays
            // set if the window is shown again.
            setAnimationStyle(0);
        }
        dismiss();
    }

    /** Each month: its title row, blanks up to the first day's weekday, then its days. */
    private void buildCells() {
        // Steps from the first of min's month while that first day is not after max, so max's
        // month is included even when max is mid-month; min on the 20th and max on the 3rd two
        // months later give three months.
        Calendar month = Calendar.getInstance();
        month.setTime(min);
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (!month.getTime().after(max)) {
            // The title's position is recorded before the title cell is added, so it is the
            // title's index.
            monthTitles.add(cells.size());
            cells.add(month.getTime());
            // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gets three
            // blanks and the first grid column is Sunday.
            for (int i = 1; i < month.get(Calendar.DAY_OF_WEEK); i++) {
                cells.add(null);
            }
            // The clone leaves month on its first day, so the add below steps by exactly one
            // month.
            Calendar day = (Calendar) month.clone();
            // getActualMaximum gives 28 to 31 as the month and leap year require.
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            for (int d = 1; d <= days; d++) {
                day.set(Calendar.DAY_OF_MONTH, d);
                cells.add(day.getTime());
            }
            month.add(Calendar.MONTH, 1);
        }
    }

    private boolean isMonth(int position) {
        return monthTitles.contains(position);
    }

    private void showTitle() {
        // The back title and tip only show in go/back mode after the go pick.
        boolean back = backType != 0 && pickingBack;
        tvTitle.setText(back ? backTitle : goTitle);
        tvTip.setText(backTip);
        tvTip.setVisibility(back && backTip != null ? View.VISIBLE : View.GONE);
    }

    private void onDayClick(Date day) {
        if (backType == 0) {
            goDate = day;
            dismiss();
            if (listener != null) listener.onSelectDate(day, null, day, requestCode);
            return;
        }
        // A click before the go day restarts the pair with that day as the new go day; before is
        // strict, so a back day equal to the go day is accepted and such a pair, passed in again,
        // is labelled goBackTitle.
        if (!pickingBack || day.before(goDate)) {
            goDate = day;
            backDate = null;
            pickingBack = true;
        } else {
            backDate = day;
            dismiss();
            if (listener != null) listener.onSelectDate(goDate, backDate, day, requestCode);
            return;
        }
        showTitle();
        // A full rebind, because the old and new labelled days can sit anywhere in the grid.
        adapter.notifyDataSetChanged();
    }

    private String labelOf(Date day) {
        // Date.equals compares milliseconds, so only cells at exactly the same instant as a pick
        // are labelled.
        boolean go = day.equals(goDate), back = day.equals(backDate);
        if (go && back) return goBackTitle;
        if (go) return goTitle;
        return back ? backTitle : null;
    }

    private class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return cells.size();
        }

        @Override
        public int getItemViewType(int position) {
            return isMonth(position) ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            // Titles get 36dp and days 48dp, converted by density: at density 2 that is 72 and 96
            // pixels.
            int height = (int) (parent.getResources().getDisplayMetrics().density * (viewType == 1 ? 36 : 48));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            Date day = cells.get(position);
            // Holders are recycled, so click, background and description are reset on every bind;
            // otherwise a blank could keep a day's click handler.
            tv.setOnClickListener(null);
            tv.setBackgroundColor(Color.TRANSPARENT);
            tv.setContentDescription(null);
            // Blanks are checked first; title cells are never null, so they reach the next branch.
            if (day == null) {
                tv.setText("");
            } else if (isMonth(position)) {
                tv.setText(DateUtil.getFormatTimeString(day.getTime(), "yyyy-MM"));
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), R.color.text_main));
            } else {
                Calendar c = Calendar.getInstance();
                c.setTime(day);
                String label = labelOf(day);
                // The label goes on a second line under the day number.
                tv.setText(label == null ? String.valueOf(c.get(Calendar.DAY_OF_MONTH)) : c.get(Calendar.DAY_OF_MONTH) + "\n" + label);
                tv.setContentDescription(DateUtil.dateTostr(day));
                // Days of the first and last month outside min..max get the line colour and no
                // click listener.
                boolean enabled = !day.before(min) && !day.after(max);
                tv.setTextColor(ContextCompat.getColor(tv.getContext(), enabled ? R.color.text_main : R.color.line));
                // A labelled day gets the primary background and white text over whatever colour
                // was set above.
                if (label != null) {
                    tv.setBackgroundColor(ContextCompat.getColor(tv.getContext(), R.color.colorPrimary));
                    tv.setTextColor(Color.WHITE);
                }
                if (enabled) {
                    tv.setOnClickListener(v -> onDayClick(day));
                }
            }
        }
    }
}
