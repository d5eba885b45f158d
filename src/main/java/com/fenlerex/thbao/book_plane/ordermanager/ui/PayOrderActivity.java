/*
 * Reads the order from the intent, fills one summary line with its amount, and opens
 * TrainPayPopDialog when the pay button is tapped. The dialog's result listener is the only path
 * that posts the pay-result event and closes the screen. The order field is set in initView before
 * the button is wired, so pay() always works on the order that passed the null check.
 */
package com.fenlerex.thbao.book_plane.ordermanager.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_train.bean.pay.TrainOrderData;
import com.fenlerex.thbao.common.event.EnumEventTag;
import com.fenlerex.thbao.common.event.EventManager;
import com.fenlerex.thbao.modules.base.BaseActivity;
import com.fenlerex.thbao.widget.dialog.TrainPayPopDialog;

import java.text.DecimalFormat;

/**
 * Pays an order handed over by a page (extras "train_order", "order_type"): shows it and pays it
 * through the pay sheet; a payment posts TRAIN_PAY_RESULT and closes the screen.
 */
public class PayOrderActivity extends BaseActivity {

    /**
     * Set once in initView; pay() relies on it being non-null, because the click listener is
     * attached only after the null check has returned.
     */
    private TrainOrderData order;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.pay_order);
        order = (TrainOrderData) getIntent().getSerializableExtra("train_order");
        // Without an order there is nothing to show or pay, so the screen reports a data error and
        // closes before any view is filled.
        if (order == null) {
            showMessage(R.string.data_error);
            finish();
            return;
        }
        // A missing payment info shows 0 instead of failing. "0.##" keeps at most two decimals and
        // drops trailing zeros: 120.5 shows "120.5", 120.0 shows "120", and 99.999 rounds to
        // "100".
        double amount = order.getPaymentInfo() == null ? 0 : order.getPaymentInfo().getPayAmount();
        ((TextView) findViewById(R.id.tv_info)).setText(getString(R.string.pay_order_info, order.getOrderNo(),
                order.getTrainNo(), order.getFromStation(), order.getToStation(), order.getDepartTime(),
                new DecimalFormat("0.##").format(amount)));
        findViewById(R.id.tv_pay).setOnClickListener(v -> pay());
    }

    private void pay() {
        TrainPayPopDialog dialog = TrainPayPopDialog.newInstance(order);
        // A false result leaves the screen open so the user can pay again; only success posts the
        // event, by the tag's ordinal, and finishes.
        dialog.setPayResultListener(success -> {
            if (success) {
                EventManager.post(EnumEventTag.TRAIN_PAY_RESULT.ordinal());
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "train_pay_pop");
    }
}
