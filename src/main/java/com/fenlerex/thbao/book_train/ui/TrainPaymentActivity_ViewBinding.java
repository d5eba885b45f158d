/*
 * Binds three text views of the payment screen to the activity's fields with ButterKnife. The
 * constructor looks each one up by id in the source view, which is the window's decor view by
 * default. unbind nulls those fields and drops the target.
 */
package com.fenlerex.thbao.book_train.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlerex.thbao.R;

public class TrainPaymentActivity_ViewBinding implements Unbinder {
    private TrainPaymentActivity target;

    public TrainPaymentActivity_ViewBinding(TrainPaymentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TrainPaymentActivity_ViewBinding(TrainPaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or is not a TextView, naming the field
        // in its message.
        target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
        target.tvOrderCountdown = Utils.findRequiredViewAsType(source, R.id.tv_order_countdown, "field 'tvOrderCountdown'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    }

    @Override
    public void unbind() {
        TrainPaymentActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvOrderStatus = null;
        target.tvOrderCountdown = null;
        target.tvOrderNo = null;
    }
}
