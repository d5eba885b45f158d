/*
 * Shows a pending train order with a one-hour payment countdown that ticks once a second on a
 * Handler and marks the order cancelled when time runs out. initView sets the initial status and
 * time, then starts the ticks, and onDestroy removes any pending tick.
 */
package com.fenlerex.thbao.book_train.ui;

import android.os.Handler;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

public class TrainPaymentActivity extends BaseActivity {

    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.tv_order_countdown)
    TextView tvOrderCountdown;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;

    private Handler countdownHandler;
    /**
     * Milliseconds left to pay; it starts at 3,600,000 and drops by ONE_SECOND per tick.
     */
    private long remainingTime;
    private static final long ONE_SECOND = 1000L;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_train_payment;
    }

    @Override
    public void initView() {
        setUnBinder(ButterKnife.bind(this));
        setBack();
        setTitleText("订单支付");

        initOrderStatus();
        startCountdown();
    }

    /**
     * 初始化订单状态
     */
    private void initOrderStatus() {
        // 设置订单状态
        tvOrderStatus.setText("待支付");

        // 设置订单号
        tvOrderNo.setText("订单号：T202511031451121055153");

        // 设置倒计时
        // 1小时 = 60*60 * 1000 毫秒
        remainingTime = 60L * 60L * ONE_SECOND;
        // Shows 01:00:00 before the first tick, which comes one second later.
        updateCountdownDisplay();
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Created during initView, so it posts to the main thread's looper and the runnable may
        // touch the views.
        countdownHandler = new Handler();
        countdownHandler.postDelayed(countdownRunnable, ONE_SECOND);
    }

    /**
     * 倒计时Runnable
     */
    private final Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // At 1,000 ms left, a tick drops the time to 0 and updateCountdownDisplay does
            // nothing, so 00:00:01 stays on screen until the next tick shows the timeout text and
            // stops rescheduling.
            if (remainingTime > 0) {
                remainingTime -= ONE_SECOND;
                updateCountdownDisplay();

                // 继续下一秒的倒计时
                countdownHandler.postDelayed(this, ONE_SECOND);
            } else {
                // 倒计时结束
                tvOrderCountdown.setText("订单已超时");
                tvOrderStatus.setText("已取消");
                tvOrderStatus.setTextColor(getResources().getColor(R.color.color_999999));
            }
        }
    };

    /**
     * 更新倒计时显示
     */
    private void updateCountdownDisplay() {
        // Splits milliseconds into hours, minutes and seconds; 3,661,000 ms gives 1, 1 and 1,
        // shown as 01:01:01.
        if (remainingTime > 0) {
            long hours = remainingTime / (60L * 60L * ONE_SECOND);
            long minutes = (remainingTime % (60L * 60L * ONE_SECOND)) / (60L * ONE_SECOND);
            long seconds = (remainingTime % (60L * ONE_SECOND)) / ONE_SECOND;

            String countdownText = String.format("剩余支付时间：%02d:%02d:%02d",
                    hours, minutes, seconds);
            tvOrderCountdown.setText(countdownText);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清理Handler，防止内存泄漏
        if (countdownHandler != null) {
            // Removes the queued tick so it does not run after the activity is destroyed.
            countdownHandler.removeCallbacks(countdownRunnable);
        }
    }
}
