package com.fenlerex.thbao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenlerex.thbao.R;

/**
 * A list of choices at the bottom of the screen; the caller listens to listView's item clicks.
 */
public class BottomDialog extends Dialog {

    public ListView listView;

    private BottomDialog(Context context, String[] items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_bottom_list);
        listView = findViewById(R.id.lv_bottom_list);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        findViewById(R.id.tv_bottom_cancel).setOnClickListener(v -> dismiss());
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The dialog with the items, not shown yet.
     */
    public static BottomDialog openDialog(Context context, String[] items) {
        return new BottomDialog(context, items);
    }
}
