package com.fenlerex.thbao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;

import com.fenlerex.thbao.R;

/**
 * Asks for the reason of a rejection. Confirm hands the trimmed text to the listener and leaves
 * the dialog open; the caller dismisses it once the rejection went through.
 */
public class TripRejectDialog extends Dialog {

    private final EditText etReason;

    public TripRejectDialog(Context context, ConfirmClickListener listener) {
        super(context);
        setContentView(R.layout.dialog_trip_reject);
        etReason = findViewById(R.id.et_reject_reason);
        findViewById(R.id.tv_reject_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_reject_confirm).setOnClickListener(v ->
                listener.onConfirmClick(etReason.getText().toString().trim()));
    }

    /** Shows the dialog with an empty reason. */
    public void showDialog() {
        etReason.setText("");
        show();
    }

    public interface ConfirmClickListener {
        void onConfirmClick(String content);
    }
}
