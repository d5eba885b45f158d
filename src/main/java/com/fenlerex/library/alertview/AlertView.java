/*
 * Builds a plain Dialog from the dialog_alert_list layout: a title and a ListView with one row per
 * given string. A tap on a row passes this AlertView and the row's position to the listener, with
 * 0 for the first item. show, dismiss and isShowing act on that one dialog.
 */
package com.fenlerex.library.alertview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fenlerex.thbao.R;

/**
 * A titled list of items; a tap reports the item and its position.
 */
public class AlertView {

    public interface OnItemClickListener {
        void onItemClick(Object o, int position);
    }

    private final Dialog dialog;

    public AlertView(Context context, String title, String[] items, OnItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_alert_list);
        ((TextView) dialog.findViewById(R.id.tv_alert_title)).setText(title);
        ListView listView = dialog.findViewById(R.id.lv_alert_items);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        // The tap only calls the listener and does not dismiss the dialog, so the caller decides
        // whether it closes.
        listView.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(this, position));
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
