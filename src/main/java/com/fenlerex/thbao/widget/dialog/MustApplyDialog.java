package com.fenlerex.thbao.widget.dialog;

import android.content.Context;
import android.view.View;

import com.fenlerex.thbao.R;

/**
 * Tells that booking the product needs an approved trip application first; offers the user's
 * applications (left) or a new application (right). Either button closes the dialog first.
 */
public class MustApplyDialog extends CommonDialog {

    public MustApplyDialog(Context context, String product, View.OnClickListener toNotes, View.OnClickListener toApply) {
        super(context);
        setMessage(context.getString(R.string.cabin_must_apply_tip, product));
        setLeftText(context.getString(R.string.cabin_apply_notes));
        setRightText(context.getString(R.string.cabin_to_apply));
        setLeftClick(v -> {
            dismiss();
            toNotes.onClick(v);
        });
        setRightClick(v -> {
            dismiss();
            toApply.onClick(v);
        });
    }

    public void showDialog() {
        show();
    }
}
