package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.modules.base.PlainInfoActivity;

/**
 * The flight order form in its plainest form: the extras it was opened with, the chosen legs as
 * flight, cabin and price.
 */
public class ConfirmOrderActivity extends PlainInfoActivity {

    @Override
    protected int getTitleRes() {
        return R.string.cabin_confirm_order;
    }

    @Override
    protected String describe(Object value) {
        if (!(value instanceof FilterBean)) {
            return super.describe(value);
        }
        FilterBean bean = (FilterBean) value;
        return bean.getFlightEntity().getAirlineCode() + bean.getFlightEntity().getFlightNo() + " "
                + bean.getFlightEntity().getDate() + " " + bean.getSeatEntity().getSeatCode() + " "
                + getString(R.string.cabin_price_yuan, bean.getSeatEntity().getSettlePrice());
    }
}
