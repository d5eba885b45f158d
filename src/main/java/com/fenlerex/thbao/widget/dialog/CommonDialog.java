/*
 * A message dialog with two buttons, each of which dismisses it by default. The setters change the
 * texts and replace the click listeners; a replacement listener does not dismiss the dialog unless
 * it does so itself. setSingleBtn hides the left button together with its divider.
 */
package com.fenlerex.thbao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenlerex.thbao.R;

/**
 * A message with a left (cancel) and a right (confirm) button, or one button.
 */
public class CommonDialog extends Dialog {

    private final TextView tvMessage;
    private final TextView tvLeft;
    private final TextView tvRight;
    private final View line;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        tvMessage = findViewById(R.id.tv_message);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        line = findViewById(R.id.view_btn_line);
        // Default actions, so the dialog still closes from either button when the caller sets no
        // listener.
        tvLeft.setOnClickListener(v -> dismiss());
        tvRight.setOnClickListener(v -> dismiss());
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * Replaces the default dismiss rather than adding to it.
     */
    public void setLeftClick(View.OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightClick(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * One button: only the right one shows.
     */
    public void setSingleBtn(boolean single) {
        // Passing false shows the left button and the divider again.
        tvLeft.setVisibility(single ? View.GONE : View.VISIBLE);
        line.setVisibility(single ? View.GONE : View.VISIBLE);
    }
}
