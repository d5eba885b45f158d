/*
 * Counts down a send-code button: constructing it disables the button and starts the timer at
 * once.
 */
package com.fenlerex.thbao.modules.login.ui;

import android.os.CountDownTimer;
import android.widget.Button;

import com.fenlerex.thbao.R;

/**
 * After a code is sent, the send button waits 60 seconds, counting down.
 */
class SendCodeTimer extends CountDownTimer {

    private final Button button;

    SendCodeTimer(Button button) {
        super(60000, 1000);
        this.button = button;
        button.setEnabled(false);
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds are cut to whole seconds: 59400 ms shows 59.
        button.setText(button.getContext().getString(R.string.resend_after, (int) (millisUntilFinished / 1000)));
    }

    @Override
    public void onFinish() {
        // After the last tick the button is enabled again with the get_code text.
        button.setEnabled(true);
        button.setText(R.string.get_code);
    }
}
