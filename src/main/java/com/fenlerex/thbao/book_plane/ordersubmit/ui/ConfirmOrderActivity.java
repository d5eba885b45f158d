package com.fenlerex.thbao.book_plane.ordersubmit.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.book_plane.ordersubmit.bean.FilterBean;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The flight order form in its plainest form: the extras it was opened with, the chosen legs as
 * flight, cabin and price.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.cabin_confirm_order);
        StringBuilder info = new StringBuilder();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof FilterBean) {
                    FilterBean bean = (FilterBean) value;
                    value = bean.getFlightEntity().getAirlineCode() + bean.getFlightEntity().getFlightNo() + " "
                            + bean.getFlightEntity().getDate() + " " + bean.getSeatEntity().getSeatCode() + " "
                            + getString(R.string.cabin_price_yuan, bean.getSeatEntity().getSettlePrice());
                }
                info.append(key).append(": ").append(value).append('\n');
            }
        }
        ((TextView) findViewById(R.id.tv_info)).setText(info.toString().trim());
    }
}
