package com.fenlerex.thbao.book_hotel.ordermanager.ui;

import android.widget.TextView;

import com.fenlerex.thbao.R;
import com.fenlerex.thbao.modules.base.BaseActivity;

/**
 * The order screen in its plainest form: the title and the order it was opened for.
 */
public class HotelOrderDetailActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_plain_info;
    }

    @Override
    public void initView() {
        setBack();
        setTitleText(R.string.hotel_order_detail);
        ((TextView) findViewById(R.id.tv_info)).setText(String.valueOf(getIntent().getExtras().get("orderNo")));
    }
}
