/*
 * Builds one text block for a round trip's rules and shows it in a dialog that can be closed. For
 * each of up to two seats it adds a leg header with cities, seat name and code, followed by that
 * seat's refund and change rules. It then adds the package note when isMinPrice is set, and
 * finally the remark.
 */
package com.fenlerex.thbao.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.SeatEntity;

import java.util.List;

/**
 * The refund and change rules of a round trip's two cabins (go first), the booking remark, and
 * for a round-trip package fare the note that both legs are refunded or changed together.
 */
public class RulePopDialog2 extends Dialog {

    public RulePopDialog2(Context context, List<SeatEntity> seats, String remark, String fromCity, String toCity,
                          boolean isMinPrice) {
        super(context);
        setContentView(R.layout.dialog_rule_pop2);
        StringBuilder text = new StringBuilder();
        // Only the first two seats are used: any further seats are ignored, and a single seat
        // shows only the go leg.
        for (int i = 0; i < seats.size() && i < 2; i++) {
            SeatEntity seat = seats.get(i);
            // The back leg swaps the cities, so fromCity A and toCity B give A - B for the go leg
            // and B - A for the back leg.
            text.append(context.getString(i == 0 ? R.string.cabin_go_leg : R.string.cabin_back_leg)).append("  ")
                    .append(i == 0 ? fromCity : toCity).append(" - ").append(i == 0 ? toCity : fromCity)
                    .append("  ").append(seat.getSeatName()).append('(').append(seat.getSeatCode()).append(")\n")
                    .append(context.getString(R.string.cabin_refund_rule)).append(": ").append(seat.getRefundRule()).append('\n')
                    .append(context.getString(R.string.cabin_change_rule)).append(": ").append(seat.getChangeRule()).append("\n\n");
        }
        if (isMinPrice) {
            text.append(context.getString(R.string.cabin_package_rule)).append('\n');
        }
        // An empty or null remark adds nothing; the later trim removes the blank lines left after
        // the last leg.
        if (!TextUtils.isEmpty(remark)) {
            text.append(remark);
        }
        ((TextView) findViewById(R.id.tv_rule_content)).setText(text.toString().trim());
        findViewById(R.id.tv_rule_close).setOnClickListener(v -> dismiss());
    }
}
