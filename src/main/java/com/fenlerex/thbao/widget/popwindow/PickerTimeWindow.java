/*
 * Shows a DatePicker in a focusable, full-width popup anchored at the bottom of the activity
 * window; confirm builds a Calendar from the picked year, month and day, closes the popup, then
 * passes that date and the tapped view to the listener, while cancel only closes it.
 */
package com.fenlerex.thbao.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.PopupWindow;

import com.fenlerex.thbao.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker at the bottom of the screen; confirm hands the date (at 00:00) to the listener.
 */
public class PickerTimeWindow extends PopupWindow {

    public interface OnPickerTimeListener {
        void onPickerTime(Date date, View v);
    }

    private final Context context;
    private final DatePicker datePicker;
    private OnPickerTimeListener listener;

    /**
     * type 1: a day up to today (a birthday).
     */
    public PickerTimeWindow(Context context, int type) {
        super(LayoutInflater.from(context).inflate(R.layout.popwindow_picker_time, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        datePicker = getContentView().findViewById(R.id.dp_picker);
        if (type == 1) {
            // Capping at the current moment makes later days unpickable; any other type leaves the
            // range open.
            datePicker.setMaxDate(System.currentTimeMillis());
        }
        getContentView().findViewById(R.id.tv_picker_cancel).setOnClickListener(v -> dismiss());
        getContentView().findViewById(R.id.tv_picker_confirm).setOnClickListener(v -> {
            Calendar calendar = Calendar.getInstance();
            // clear() zeroes every field first, so the result is the picked day at 00:00:00.000
            // local time instead of carrying the current time of day.
            calendar.clear();
            // DatePicker months are zero-based like Calendar's, so they pass through unchanged.
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // The popup closes before the listener runs, and a missing listener only closes it.
            dismiss();
            if (listener != null) {
                listener.onPickerTime(calendar.getTime(), v);
            }
        });
    }

    public void setPickerTimeListener(OnPickerTimeListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The context must be an Activity, since its decor view is the anchor; the cast fails for
        // any other context.
        showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
