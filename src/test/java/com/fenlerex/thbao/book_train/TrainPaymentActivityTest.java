/*
 * Checks that the train payment screen counts down its one-hour payment window on the main
 * looper's fake clock. Once the window runs out, the screen marks the order as timed out and
 * cancelled and greys its status text.
 */
package com.fenlerex.thbao.book_train;

import android.os.Looper;
import android.widget.TextView;

import com.fenlerex.thbao.AppTestBase;
import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.ui.TrainPaymentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class TrainPaymentActivityTest extends AppTestBase {

    @Test
    public void countdownRunsOutAndCancelsTheOrder() {
        // setup() runs the activity through its start lifecycle, so the countdown begins at the
        // full hour before any clock is advanced.
        TrainPaymentActivity activity = Robolectric.buildActivity(TrainPaymentActivity.class).setup().get();
        TextView status = activity.findViewById(R.id.tv_order_status);
        TextView countdown = activity.findViewById(R.id.tv_order_countdown);
        assertEquals("待支付", status.getText().toString());
        assertEquals("剩余支付时间：01:00:00", countdown.getText().toString());
        // Advancing the paused main looper by one second runs the countdown's first tick, dropping
        // the display from 01:00:00 to 00:59:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余支付时间：00:59:59", countdown.getText().toString());
        // An hour more passes the end of the window and lets the timeout handling run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("订单已超时", countdown.getText().toString());
        assertEquals("已取消", status.getText().toString());
        assertEquals(activity.getColor(R.color.color_999999), status.getCurrentTextColor());
    }
}
